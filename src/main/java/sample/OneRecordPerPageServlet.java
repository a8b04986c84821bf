/*
 * Shows OneRecordPerPage.html with a select, a radio group and a checkbox group that share one
 * five-entry option list, filled from the request parameters; GET goes through doPost. On a first
 * visit with no parameters, the map is replaced by one holding only "hidden1" = "1".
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
 * 1ページに1レコードのみ表示するサンプルを表示するサーブレットクラス。<br>
 * 
 *
 */
public class OneRecordPerPageServlet extends BaseServlet {
    
    /**
     * OneRecordPerPage.htmlに対してselect、checkbox、radioの
     * descriptionが混ざった場合のサンプルです。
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
     * OneRecordPerPage.htmlに対して画面を表示するための処理です。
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
            View view = ViewFactory.getView("/OneRecordPerPage.html");
            
            // getInputMap gives a String for each single parameter and a String[] for repeated
            // ones, such as several checked "checkbox2" boxes.
            Map map = getInputMap(req);
            if (map.size() == 0) {
                map = new HashMap();
                map.put("hidden1", "1");
            }
            
            List table = new ArrayList();
            Map record = null;
            
            for (int i = 1; i < 6; i++) {
                record = new HashMap();
                record.put("cd", Integer.toString(i));
                record.put("name", "項目" + i);
                table.add(record);
            }
            // The option lists for all three controls are set before display(map) is called with
            // the input values; their codes run from "1" to "5".
            view.selectTag("select1", table);
            view.radioTag("radio1", table);
            view.checkboxTag("checkbox2", table);
            view.display(map);
            
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            // The exception is only printed, so this servlet writes no response body in that case.
            e.printStackTrace();
        }
    }
}
