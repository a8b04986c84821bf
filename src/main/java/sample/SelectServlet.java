/*
 * Renders select.html with the nineteen-option select "sel1", built from code/name records with
 * code "5" passed as the chosen value, and forwards to the template JSP.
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
 * Selectタグ変換のサンプルを表示するサーブレットクラス。<br>
 * 
 *
 */
public class SelectServlet extends BaseServlet {
    
    /**
     * select.htmlに対してselectTagを適用して表示します。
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
            View view = ViewFactory.getView("/select.html");
            
            List table = new ArrayList();
            Map record = null;
            // The exclusive bound 20 gives nineteen records with codes "1" to "19", built fresh in
            // a new list on each request.
            for (int i = 1; i < 20; i++) {
                record = new HashMap();
                record.put("cd", Integer.toString(i));
                record.put("name", "項目" + i);
                table.add(record);
            }
            // As in the radio and checkbox samples, the codes and the chosen value are strings,
            // and "5" lies within the generated range.
            view.selectTag("sel1", table, "5");
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            e.printStackTrace();
        }
    }
}
