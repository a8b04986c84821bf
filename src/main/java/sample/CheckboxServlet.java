/*
 * Renders checkbox.html with the checkbox group "chk1", built from five code/name records with two
 * codes passed as selected, and forwards it to the shared template JSP.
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
 * Checkboxタグ変換のサンプルを表示するサーブレットクラス。<br>
 * 
 *
 */
public class CheckboxServlet extends BaseServlet {
    
    /**
     * checkbox.htmlに対してcheckboxTagを適用して表示します。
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
            View view = ViewFactory.getView("/checkbox.html");
            
            // Each record holds "cd" from "1" to "5" and "name" from "項目1" to "項目5"; the loop
            // bound 6 is exclusive.
            List table = new ArrayList();
            Map record = null;
            for (int i = 1; i < 6; i++) {
                record = new HashMap();
                record.put("cd", Integer.toString(i));
                record.put("name", "項目" + i);
                table.add(record);
            }
            // The selected values are given as strings, the same type stored under "cd", and both
            // are among the five generated codes.
            view.checkboxTag("chk1", table, new String[] {"2", "3"});
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            // On HtmlException nothing is forwarded; the trace is printed and the method returns.
            e.printStackTrace();
        }
    }
}
