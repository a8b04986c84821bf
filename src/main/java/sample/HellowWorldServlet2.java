/*
 * Renders HellowWorld.html like HellowWorldServlet1, but supplies the "dynamic" value through a
 * map passed to display rather than through put.
 */
package sample;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.brarora.view.HtmlException;
import org.brarora.view.View;
import org.brarora.view.ViewFactory;

/**
 * DefaultのViewを取得して入力項目にMapを使って値を設定し、表示するサーブレットクラス。<br>
 * 
 *
 */
public class HellowWorldServlet2 extends BaseServlet {
    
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
        
        // ViewをMapを使って描画内容設定して表示
        try {
            View view = ViewFactory.getView("/HellowWorld.html");
            // A fresh map is built on each request, so no value carries over between requests; its
            // key "dynamic" matches the one used with put in HellowWorldServlet1.
            Map map = new HashMap();
            map.put("dynamic", "Hellow World 2");
            view.display(map);
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            // On HtmlException the forward is skipped and only the stack trace is printed.
            e.printStackTrace();
        }
    }
}
