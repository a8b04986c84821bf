/*
 * Loads for.html, fills its two repeat definitions "for1" and "for2" from the same three-record
 * list, and forwards the page.
 */
package sample;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.brarora.view.HtmlException;
import org.brarora.view.View;
import org.brarora.view.ViewFactory;

/**
 * for要素表示のサンプルを表示するサーブレットクラス。<br>
 * 
 *
 */
public class ForServlet extends BaseServlet {
    
    /**
     * for.htmlのfor定義を繰り返し表示します。
     * 
     * @param req リクエストオブジェクト
     * @param res レスポンスオブジェクト
     * @throws ServletException ServletExceptionがthrowさされたとき
     * @throws IOException IOExceptionがthrowされたとき
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {

        initOutput(req, res);

        try {
        	// #定義されたViewを取得
            View view = ViewFactory.getView("/for.html");
            
            // for1定義を取得する。
            View forView1 = view.getFor("for1");
            // for2定義を取得する。
            View forView2 = view.getFor("for2");
            
            // Each record has only the key "value", giving "表示内容1-1" through "表示内容1-3"; the same
            // list object is passed to both repeat views.
            List table = new ArrayList();
            Map record = null;
            for (int i = 1; i < 4; i++) {
                record = new HashMap();
                record.put("value", "表示内容1-" + i);
                table.add(record);
            }
            // forView1 and forView2 are obtained from view, and the parent view is what gets
            // forwarded, so each display call comes before forwardOutput.
            forView1.display(table);
            forView2.display(table);
            
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            e.printStackTrace();
        }
    }
}
