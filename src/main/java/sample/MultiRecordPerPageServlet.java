/*
 * Shows five records on one page through the template's repeat definition and redisplays what was
 * submitted. GET is routed to doPost, so both use one path: with no request parameters the records
 * get built-in defaults, and otherwise each field is read back from the request. Row keys carry
 * the row index as a suffix.
 */
package sample;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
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
 * 1ページに複数のレコードを表示するサンプルを表示するサーブレットクラス。<br>
 * 
 *
 */
public class MultiRecordPerPageServlet extends BaseServlet {
    
    /**
     * MultiRecordPerPage.htmlに対してfor定義を使った画面表示と再表示を行います。
     * 
     * @param req リクエストオブジェクト
     * @param res レスポンスオブジェクト
     * @throws ServletException ServletExceptionがthrowさされたとき
     * @throws IOException IOExceptionがthrowされたとき
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {

        doPost(req, res);
    }
    
    /**
     * MultiRecordPerPage.htmlに対してfor定義を使った画面表示と再表示を行います。
     * 
     * @param req リクエストオブジェクト
     * @param res レスポンスオブジェクト
     * @throws ServletException ServletExceptionがthrowさされたとき
     * @throws IOException IOExceptionがthrowされたとき
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {

        initOutput(req, res);

        try {
        	// #定義されたViewを取得
            View view = ViewFactory.getView("/MultiRecordPerPage.html");
            // for要素を取得
            View forView = view.getFor();
            
            List table = new ArrayList();
            List list = new ArrayList();
            Map record = null;
            Enumeration parameterNames = req.getParameterNames();
            // The test is on any parameter name at all, so a request that carries only an
            // unrelated parameter takes the redisplay branch, and the fields it lacks become null.
            if (!parameterNames.hasMoreElements()) {
                for (int i = 0; i < 5; i++) {
                    record = new HashMap();
                    record.put("row", Integer.toString(i));
                    record.put("text" + i, "テキスト" + i);
                    record.put("textarea" + i, "テキストエリア" + i);
                    record.put("checkbox1-" + i, "1");
                    // The defaults pick option code "0" for select and radio and check checkbox2
                    // with "0", one of the three option codes built below.
                    record.put("select" + i, Integer.toString(0));
                    record.put("radio" + i, Integer.toString(0));
                    record.put("checkbox2-" + i, Integer.toString(0));
                    table.add(record);
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    record = new HashMap();
                    record.put("row", Integer.toString(i));
                    record.put("text" + i, req.getParameter("text" + i));
                    record.put("textarea" + i, req.getParameter("textarea" + i));
                    record.put("checkbox1-" + i, req.getParameter("checkbox1-" + i));
                    record.put("select" + i, req.getParameter("select" + i));
                    record.put("radio" + i, req.getParameter("radio" + i));
                    // checkbox2 can have several checked boxes, so getParameterValues keeps them
                    // all as a String[] (null when none is checked), while getParameter keeps only
                    // the first value of the other fields.
                    record.put("checkbox2-" + i, req.getParameterValues("checkbox2-" + i));
                    table.add(record);
                }
            }
            
            for (int i = 0; i < 3; i++) {
                record = new HashMap();
                record.put("cd", Integer.toString(i));
                record.put("name", "項目" + i);
                list.add(record);
            }
            // Each record sets "row" to its index, the same name as the ${row} placeholder in
            // these field names, and its own keys, such as "select2", carry that index.
            forView.selectTag("select${row}", list);
            forView.radioTag("radio${row}", list);
            forView.checkboxTag("checkbox2-${row}", list);
            
            forView.display(table);
            
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            e.printStackTrace();
        }
    }
}
