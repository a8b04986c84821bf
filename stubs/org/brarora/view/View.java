// A stand-in for the view library: written for this project, so that the samples build and run.
package org.brarora.view;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.brarora.data.ml.Freedom;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;

/**
 * テンプレートの内容を描画するViewクラス。<br>
 * テンプレートの定義は属性で示します: #if="キー"、#for="名前"、#tree="名前"と
 * その部品#part="子の名前"、#view="部品テンプレート名"。
 * テキストと属性値の${キー}は、描画する値に置き換えます。
 *
 */
public class View {

    /** View名を保持する領域 */
    private final String _name;

    /** 描画対象の要素を保持する領域 */
    private final Element _element;

    /** putで設定された描画内容を保持する領域 */
    private final Map<String, Object> _values = new HashMap<String, Object>();

    /**
     * 名前と描画対象の要素からViewを生成します。
     * @param name View名
     * @param element 描画対象の要素
     */
    View(String name, Element element) {
        _name = name;
        _element = element;
    }

    /**
     * View名を取得します。
     * @return View名（テンプレート名または定義名）
     */
    public String getName() {
        return _name;
    }

    /**
     * 描画内容を設定します。
     * @param key 要素のname属性
     * @param value 値（StringまたはString[]）
     */
    public void put(String key, Object value) {
        _values.put(key, value);
    }

    /**
     * putで設定された描画内容を描画します。
     */
    public void display() {
        display(_values);
    }

    /**
     * Mapの描画内容を描画します。
     * @param map 要素のname属性をキーとする値
     */
    public void display(Map<?, ?> map) {
        fill(_element, map);
    }

    /**
     * for定義をレコードごとに繰り返して描画します。
     * @param table レコード（Map）のList
     */
    public void display(List<?> table) {
        for (Object record : table) {
            Element copy = _element.clone().removeAttr("#for");
            fill(copy, (Map<?, ?>) record);
            _element.before(copy);
        }
        _element.remove();
    }

    /**
     * tree定義に子要素を部品ごとに入れ子にして描画します。
     * @param root ルート要素
     */
    public void display(Freedom root) {
        Map<String, Element> parts = new HashMap<String, Element>();
        for (Element part : _element.getElementsByAttribute("#part")) {
            parts.put(part.attr("#part"), part);
            part.remove();
        }
        draw(_element, root.getElement(), parts);
    }

    /**
     * 名前を指定してfor定義を取得します。
     * @param name for定義名
     * @return for定義のView
     */
    public View getFor(String name) {
        return new View(name, _element.getElementsByAttributeValue("#for", name).first());
    }

    /**
     * 最初のfor定義を取得します。
     * @return for定義のView
     */
    public View getFor() {
        Element element = _element.getElementsByAttribute("#for").first();
        return new View(element.attr("#for"), element);
    }

    /**
     * 名前を指定してtree定義を取得します。
     * @param name tree定義名
     * @return tree定義のView
     */
    public View getTree(String name) {
        return new View(name, _element.getElementsByAttributeValue("#tree", name).first());
    }

    /**
     * 部品テンプレートを読み込み、#viewで示された位置に組み込みます。
     * @param name 部品テンプレート名
     * @return 組み込んだ部品のView
     * @throws HtmlException 部品テンプレートを読み込めないとき
     */
    public View getView(String name) throws HtmlException {
        Element place = _element.getElementsByAttributeValue("#view", name).first();
        place.html(ViewFactory.getView(name).toString());
        return new View(name, place);
    }

    /**
     * 指定した属性値を持つ最初の要素を取得します。
     * @param tag 要素名
     * @param attribute 属性名
     * @param value 属性値
     * @return 該当する要素。ないときはnull
     */
    public Freedom select(String tag, String attribute, String value) {
        return new Freedom(_element).select(tag, attribute, value);
    }

    /**
     * 指定した属性値を持つ要素をすべて削除します。
     * @param tag 要素名
     * @param attribute 属性名
     * @param value 属性値
     */
    public void delete(String tag, String attribute, String value) {
        Freedom found;
        while ((found = select(tag, attribute, value)) != null) {
            found.getElement().remove();
        }
    }

    /**
     * 名前の要素をチェックボックスの並びに置き換えます。チェックはdisplayで行います。
     * @param name 要素のname属性
     * @param list cdとnameを持つレコード（Map）のList
     */
    public void checkboxTag(String name, List<?> list) {
        checkboxTag(name, list, null);
    }

    /**
     * 名前の要素をチェックボックスの並びに置き換えます。
     * @param name 要素のname属性
     * @param list cdとnameを持つレコード（Map）のList
     * @param checked チェックするcd
     */
    public void checkboxTag(String name, List<?> list, String[] checked) {
        boxTag(name, list);
        setValue(_element, name, checked);
    }

    /**
     * 名前の要素をラジオボタンの並びに置き換えます。選択はdisplayで行います。
     * @param name 要素のname属性
     * @param list cdとnameを持つレコード（Map）のList
     */
    public void radioTag(String name, List<?> list) {
        radioTag(name, list, null);
    }

    /**
     * 名前の要素をラジオボタンの並びに置き換えます。
     * @param name 要素のname属性
     * @param list cdとnameを持つレコード（Map）のList
     * @param selected 選択するcd
     */
    public void radioTag(String name, List<?> list, String selected) {
        boxTag(name, list);
        setValue(_element, name, selected);
    }

    /**
     * 名前のselect要素にoptionを設定します。選択はdisplayで行います。
     * @param name 要素のname属性
     * @param list cdとnameを持つレコード（Map）のList
     */
    public void selectTag(String name, List<?> list) {
        selectTag(name, list, null);
    }

    /**
     * 名前のselect要素にoptionを設定します。
     * @param name 要素のname属性
     * @param list cdとnameを持つレコード（Map）のList
     * @param selected 選択するcd
     */
    public void selectTag(String name, List<?> list, String selected) {
        for (Element select : _element.getElementsByAttributeValue("name", name)) {
            select.empty();
            for (Object item : list) {
                Map<?, ?> record = (Map<?, ?>) item;
                select.appendElement("option").val(String.valueOf(record.get("cd")))
                        .text(String.valueOf(record.get("name")));
            }
        }
        setValue(_element, name, selected);
    }

    /**
     * 描画内容のHTMLを返します。テンプレート全体のViewではbodyの内容を返します。
     * @return HTML
     */
    public String toString() {
        return _element instanceof Document ? ((Document) _element).body().html() : _element.outerHtml();
    }

    /**
     * 名前の要素を、レコードごとにラベル付きで複製した要素に置き換えます。
     * @param name 要素のname属性
     * @param list cdとnameを持つレコード（Map）のList
     */
    private void boxTag(String name, List<?> list) {
        for (Element box : _element.getElementsByAttributeValue("name", name)) {
            for (Object item : list) {
                Map<?, ?> record = (Map<?, ?>) item;
                box.before(new Element("label").appendChild(box.clone().val(String.valueOf(record.get("cd"))))
                        .appendText(String.valueOf(record.get("name"))));
            }
            box.remove();
        }
    }

    /**
     * 要素の${キー}を置き換え、#ifの要素を残すか削除し、name属性の要素に値を設定します。
     * @param root 描画対象の要素
     * @param values name属性をキーとする値
     */
    private static void fill(Element root, Map<?, ?> values) {
        for (Element element : root.getAllElements()) {
            for (Attribute attribute : element.attributes()) {
                attribute.setValue(substitute(attribute.getValue(), values));
            }
            for (TextNode text : element.textNodes()) {
                text.text(substitute(text.getWholeText(), values));
            }
        }
        for (Element block : root.getElementsByAttribute("#if")) {
            Object value = values.get(block.attr("#if"));
            if (value == null || "".equals(value)) {
                block.remove();
            } else {
                block.removeAttr("#if");
            }
        }
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            setValue(root, String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    /**
     * テキスト中の${キー}を文字列の値に置き換えます。
     * @param text テキスト
     * @param values キーと値
     * @return 置換後のテキスト
     */
    private static String substitute(String text, Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            if (entry.getValue() instanceof String) {
                text = text.replace("${" + entry.getKey() + "}", (String) entry.getValue());
            }
        }
        return text;
    }

    /**
     * name属性の要素に値を設定します。selectはoptionを選択し、checkboxとradioはチェックし、
     * inputとtextareaは値を、その他の要素はテキストを設定します。
     * @param root 描画対象の要素
     * @param name name属性
     * @param value 値（String、String[]またはnull）
     */
    private static void setValue(Element root, String name, Object value) {
        List<String> values = value instanceof String[] ? Arrays.asList((String[]) value)
                : value == null ? Collections.<String>emptyList() : Collections.singletonList(String.valueOf(value));
        String first = values.isEmpty() ? "" : values.get(0);
        for (Element element : root.getElementsByAttributeValue("name", name)) {
            if (element.normalName().equals("select")) {
                for (Element option : element.getElementsByTag("option")) {
                    option.attr("selected", values.contains(option.val()));
                }
            } else if (element.is("[type=checkbox], [type=radio]")) {
                element.attr("checked", values.contains(element.val()));
            } else if (element.normalName().equals("input") || element.normalName().equals("textarea")) {
                element.val(first);
            } else {
                element.text(first);
            }
        }
    }

    /**
     * ノードの子要素それぞれを、子の名前の部品を複製して属性値で描画し、孫要素を入れ子にして追加します。
     * @param into 追加先の要素
     * @param node ノード
     * @param parts 子の名前をキーとする部品
     */
    private static void draw(Element into, Element node, Map<String, Element> parts) {
        for (Element child : node.children()) {
            Map<String, String> values = new HashMap<String, String>();
            for (Attribute attribute : child.attributes()) {
                values.put(attribute.getKey(), attribute.getValue());
            }
            Element copy = parts.get(child.normalName()).clone().removeAttr("#part");
            fill(copy, values);
            into.appendChild(copy);
            draw(copy, child, parts);
        }
    }
}
