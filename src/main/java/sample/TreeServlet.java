/*
 * Renders the "tree1" definition of tree.html from a three-level tree built in memory: three "dir"
 * nodes under a root, each with three "dir" children that hold one "file" node apiece. The tree is
 * logged, displayed into the tree view, and the parent view is forwarded.
 */
package sample;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.brarora.common.log.Log;
import org.brarora.data.ml.Freedom;
import org.brarora.view.HtmlException;
import org.brarora.view.View;
import org.brarora.view.ViewFactory;

/**
 * ツリー要素表示のサンプルを表示するサーブレットクラス。<br>
 * 
 *
 */
public class TreeServlet extends BaseServlet {
    
    /**
     * tree.htmlのtree定義を表示します。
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
            View view = ViewFactory.getView("/tree.html");
            
            // tree定義を取得
            View treeView1 = view.getTree("tree1");
            
            Freedom root = new Freedom("root");
            Freedom child1 = null;
            Freedom child2 = null;
            Freedom child3 = null;
            // Values are concatenated digits, so i = 2 and j = 3 give "dir23" and "file23"; the
            // finished tree has 3 top dirs, 9 sub dirs and 9 files.
            for (int i = 1; i < 4; i++) {
                child1 = root.newChild("dir");
                child1.set("value", "dir" + i);
                for (int j = 1; j < 4; j++) {
                    child2 = child1.newChild("dir");
                    child2.set("value", "dir" + i + j);
                    child3 = child2.newChild("file");
                    child3.set("value", "file" + i + j);
                }
            }
            Log.out(root);
            // display is given the root node itself rather than a list of records.
            treeView1.display(root);
            
            forwardOutput("/jsp/template.jsp", view, req, res);
        } catch (HtmlException e) {
            e.printStackTrace();
        }
    }
}
