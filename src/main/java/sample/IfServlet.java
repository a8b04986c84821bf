/*
 * Renders if.html after putting the string "1" under "visible" for its if definition, then
 * forwards the view to the template JSP.
 */
package sample;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.brarora.view.HtmlException;
import org.brarora.view.View;
import org.brarora.view.ViewFactory;

/**
 * if要素表示のサンプルを表示するサーブレットクラス。<br>
 * 
 *
 */
public class IfServlet extends BaseServlet {
    
    /**
     * if.htmlに対してifTagを適用して表示します。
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
            View view = ViewFactory.getView("/if.html");
            
            // ifTagの動作確認
            view.put("visible", "1");
            // display() follows put because it takes no values of its own; the value given is a
            // String, not a number.
            view.display();
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            // An HtmlException from getView or display only prints a trace, and no forward
            // follows.
            e.printStackTrace();
        }
    }
}
