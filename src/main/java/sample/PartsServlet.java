/*
 * Loads main.html, calls getView("/sub.html") on it, and forwards the main view to the template
 * JSP.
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
 * 部品化したテンプレートを組み込んで表示するサンプルを表示するサーブレットクラス。<br>
 * 
 *
 */
public class PartsServlet extends BaseServlet {
    /**
     * main.htmlにsub.htmlを組み込ませて画面表示を行うサンプルです。
     * 
     * @param req リクエストオブジェクト
     * @param res レスポンスオブジェクト
     * @throws ServletException ServletExceptionがthrowさされたとき
     * @throws IOException サブレットでエラーが発生した場合
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {

        initOutput(req, res);

        try {
            View view = ViewFactory.getView("/main.html");
            // Both paths are relative to the template home set in initOutput, which is why
            // initOutput runs first.
            view.getView("/sub.html");
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            // An HtmlException from either load skips the forward.
            e.printStackTrace();
        }
    }

}
