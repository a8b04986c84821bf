/*
 * Shared plumbing for the sample servlets: a subclass calls initOutput first, builds a View, and
 * passes it to forwardOutput, which stores the view and an InformationBean as request attributes
 * and forwards to a JSP. initOutput makes static ViewFactory and Log settings on every request, so
 * they are global to the whole application. getInputMap turns the request parameters into a map
 * that the views can display.
 */
package sample;

import info.InformationBean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.brarora.common.ez.EzCharacter;
import org.brarora.common.log.Log;
import org.brarora.view.View;
import org.brarora.view.ViewFactory;

/**
 * サンプルのベースとなるサーブレットクラス。<br>
 * 
 *
 */
public abstract class BaseServlet extends HttpServlet {
    
    /**
     * 描画の初期化処理を行うメソッド。<br>
     * 
     * @param req リクエストオブジェクト
     * @param res レスポンスオブジェクト
     */
    protected void initOutput(HttpServletRequest req, HttpServletResponse res) {
        // テンプレートのホーム設定
        String templateHome = getServletContext().getRealPath("template");
        // The home is the filesystem path of the web application's "template" folder; getRealPath
        // returns null when that path cannot be mapped, as when the application runs from an
        // unexpanded archive.
        ViewFactory.setTemplateHome(templateHome);
        ViewFactory.setCharacterEncoding("UTF-8");
        
        //　Log出力設定
        Log.setLevel(3);
        
        try {
            // The encoding must be set before any parameter is read or it has no effect, so
            // subclasses call initOutput before getInputMap or getParameter.
            req.setCharacterEncoding("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 表示したいJSPにForwardする処理を行うクラス。<br>
     * 
     * @param path JSPのパス
     * @param view　画面表示するView
     * @param req リクエストオブジェクト
     * @param res レスポンスオブジェクト
     * @throws ServletException ServletExceotionがthrowしたとき
     * @throws IOException IOExceptionがthrowしたとき
     */
    protected void forwardOutput(String path, View view,
            HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {
        req.setAttribute("view", view);
        
        InformationBean bean = new InformationBean();
        // getClass() returns the runtime subclass, e.g. sample.CheckboxServlet; with "sample."
        // removed and ".java" appended, it becomes "CheckboxServlet.java".
        String className = getClass().getName();
        String templateName = view.getName();
        className = EzCharacter.substitute(className, "sample.", "");
        bean.setClassName(className + ".java");
        bean.setTemplateName(templateName);
        req.setAttribute("info", bean);
        
        ServletContext sc = this.getServletContext();
        RequestDispatcher rd = sc.getRequestDispatcher(path);
        rd.forward(req, res);
    }

    /**
     * リクエストの入力値をMapに詰める処理を行うメソッド。<br>
     * 
     * @param req リクエストオブジェクト
     * @return リクエストの情報を格納したMapオブジェクト
     */
    protected Map getInputMap(HttpServletRequest req) {
        Map map = new HashMap();
        Enumeration parameterNames = req.getParameterNames();
        String name = null;
        String[] values = null;
        while (parameterNames.hasMoreElements()) {
            name = (String) parameterNames.nextElement();
            values = req.getParameterValues(name);
            if (null == values) {
                continue;
            }
            // Repeated names, such as several checked checkboxes, are stored as String[] and
            // single ones as String, so readers of the map must handle both types.
            if (values.length > 1) {
                map.put(name, values);
            } else {
                map.put(name, values[0]);
            }
        }
        return map;
    }
}
