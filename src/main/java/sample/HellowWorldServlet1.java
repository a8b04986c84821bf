/*
 * Renders HellowWorld.html after setting the value for "dynamic" with put and calling display with
 * no arguments, then forwards the view to the template JSP.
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
 * DefaultのViewを取得して入力項目に値を設定し、表示するサーブレットクラス。<br>
 * 
 *
 */
public class HellowWorldServlet1 extends BaseServlet {
    
    /**
     * HellowWorld.htmlを表示します。
     * 
     * @param req リクエストオブジェクト
     * @param res レスポンスオブジェクト
     * @throws ServletException ServletExceptionがthrowさされたとき
     * @throws IOException IOExceptionがthrowされたとき
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {

        initOutput(req, res);
        
        // Viewにputで描画内容設定して表示
        try {
            View view = ViewFactory.getView("/HellowWorld.html");
            // display() takes no values of its own, so the key is set beforehand with put;
            // HellowWorldServlet2 supplies the same key through a map instead.
            view.put("dynamic", "Hellow World 1");
            view.display();
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            e.printStackTrace();
        }
    }
}
