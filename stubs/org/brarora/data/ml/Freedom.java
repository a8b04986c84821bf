// A stand-in for the view library: written for this project, so that the samples build and run.
package org.brarora.data.ml;

import org.jsoup.nodes.Element;

/**
 * マークアップの要素を表すクラス。<br>
 * 
 *
 */
public class Freedom {

    /** 要素を保持する領域 */
    private final Element _element;

    /**
     * 名前を指定して新しい要素を生成します。
     * @param name 要素名
     */
    public Freedom(String name) {
        this(new Element(name));
    }

    /**
     * 既存の要素を扱うFreedomを生成します。
     * @param element 要素
     */
    public Freedom(Element element) {
        _element = element;
    }

    /**
     * 要素を取得します。
     * @return 要素
     */
    public Element getElement() {
        return _element;
    }

    /**
     * 子要素の末尾に新しい要素を追加します。
     * @param name 要素名
     * @return 追加した要素
     */
    public Freedom newChild(String name) {
        return new Freedom(_element.appendElement(name));
    }

    /**
     * 属性を設定します。
     * @param name 属性名
     * @param value 属性値
     */
    public void set(String name, String value) {
        _element.attr(name, value);
    }

    /**
     * ノード値（要素のテキスト）を取得します。
     * @return ノード値
     */
    public String getNodeValue() {
        return _element.text();
    }

    /**
     * ノード値（要素のテキスト）を設定します。
     * @param value ノード値
     */
    public void setNodeValue(String value) {
        _element.text(value);
    }

    /**
     * 指定した属性値を持つ最初の要素を取得します。
     * @param tag 要素名
     * @param attribute 属性名
     * @param value 属性値
     * @return 該当する要素。ないときはnull
     */
    public Freedom select(String tag, String attribute, String value) {
        for (Element element : _element.getElementsByAttributeValue(attribute, value)) {
            if (element.normalName().equals(tag)) {
                return new Freedom(element);
            }
        }
        return null;
    }

    /**
     * 要素のマークアップを返します。
     * @return マークアップ
     */
    public String toString() {
        return _element.outerHtml();
    }
}
