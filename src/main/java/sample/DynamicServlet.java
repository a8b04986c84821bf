/*
 * Loads dynamic.html and edits its element tree before forwarding: it appends a new anchor under
 * the element named "root", appends text to the div named "update", and removes the div named
 * "delete".
 */
package sample;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.brarora.data.ml.Freedom;
import org.brarora.view.HtmlException;
import org.brarora.view.View;
import org.brarora.view.ViewFactory;

/**
 * #定義されたViewを動的に書き換えて表示するサーブレットクラス。<br>
 * 
 *
 */
public class DynamicServlet extends BaseServlet {
    
    /**
     * dynamic.htmlを#定義情報から動的書き換えを行い表示します。
     * 
     * @param req リクエストオブジェクト
     * @param res レスポンスオブジェクト
     * @throws ServletException ServletExceptionがthrowさされたとき
     * @throws IOException IOExceptionがthrowされたとき
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {

        // initOutput comes first so the template home and encoding are set before getView is
        // called.
        initOutput(req, res);

        try {
        	// #定義されたViewを取得
            View view = ViewFactory.getView("/dynamic.html");
            
            // 新規要素の追加を行う
            Freedom root = view.select("body", "name", "root");
            // bodyノードの子要素末尾に新しく要素を追加する。
            Freedom child = root.newChild("a");
            child.set("href", "http://www.google.co.jp");
            // The target "_blank" makes browsers open the link in a new window or tab.
            child.set("target", "_blank");
            child.setNodeValue("追加される部分");
            
            // 既存要素の更新
            child = root.select("div", "name", "update");
            // 更新対象のノード値に"→更新"を追加する。
            child.setNodeValue(child.getNodeValue() + "→更新");
            
            // 要素の削除を行う
            // bodyノードから、name属性="delete"のdivノードを削除。
            view.delete("div", "name", "delete");
            // No display call is made here; the edited view itself is what forwardOutput hands to
            // the JSP.
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            // An HtmlException from any select, edit or delete skips the forward.
            e.printStackTrace();
        }
    }
}
