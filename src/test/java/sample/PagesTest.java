/*
 * Starts one embedded Jetty server on a free port, serving src/main/webapp, and fetches each
 * sample servlet's page over HTTP with jsoup. Each test then checks the rendered HTML with CSS
 * selectors. The server and its base URL are static state shared by every test: start runs once
 * before them and stop once after them, and page builds every request from _url. Tests that post
 * form data check that the submitted values come back as selected, checked or filled fields.
 */
package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 各サンプル画面を、web.xml、サーブレット、JSPを載せたJettyから取得して確認するテストクラス。<br>
 * 
 *
 */
public class PagesTest {

    /** テスト用のサーバ */
    private static Server _server;

    /** サーバのURL */
    private static String _url;

    /**
     * src/main/webappをアプリケーションとしてサーバを起動します。
     * @throws Exception 起動できないとき
     */
    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the operating system pick a free port, so the actual port is known only
        // after start and is read back when _url is built.
        _server = new Server(0);
        WebAppContext context = new WebAppContext("src/main/webapp", "/");
        // Parent-first class loading lets the webapp use classes from the test run's classpath
        // before its own.
        context.setParentLoaderPriority(true);
        // Adds annotation scanning ahead of the jetty-web.xml step in the server's default
        // configuration list, so annotated servlets and container initializers are discovered.
        Configuration.ClassList.setServerDefault(_server).addBefore(
                "org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
                "org.eclipse.jetty.annotations.AnnotationConfiguration");
        // This pattern limits container jar scanning to apache-jsp jars, which is how JSP support
        // is picked up without scanning every jar.
        context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
                ".*/apache-jsp-[^/]*\\.jar$");
        _server.setHandler(context);
        _server.start();
        _url = "http://localhost:" + ((ServerConnector) _server.getConnectors()[0]).getLocalPort() + "/";
    }

    /**
     * サーバを停止します。
     * @throws Exception 停止できないとき
     */
    @AfterClass
    public static void stop() throws Exception {
        _server.stop();
    }

    /**
     * Callers add form data and choose get() or post(); the servlet path is resolved against the
     * root context.
     */
    private static Connection page(String servlet) {
        return Jsoup.connect(_url + servlet);
    }

    /**
     * Numbering starts at 1, so items("項目", 3) gives [項目1, 項目2, 項目3]; a count of 0 gives an empty
     * list.
     */
    private static List<String> items(String prefix, int count) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = prefix + (i + 1);
        }
        return Arrays.asList(items);
    }

    /** putとdisplay()で入力項目に値が入ることを確認します。 */
    @Test
    public void helloWorldPutThenDisplay() throws Exception {
        Document doc = page("HellowWorldServlet1").get();
        assertEquals("Hellow World 1", doc.select("input[name=dynamic]").val());
        assertTrue(doc.text().contains("HellowWorldServlet1.java : /HellowWorld.html"));
    }

    /** display(Map)で入力項目に値が入ることを確認します。 */
    @Test
    public void helloWorldDisplayMap() throws Exception {
        assertEquals("Hellow World 2", page("HellowWorldServlet2").get().select("input[name=dynamic]").val());
    }

    /** visibleに値があるときif定義が表示されることを確認します。 */
    @Test
    public void ifBlockShownWhenVisibleHasValue() throws Exception {
        assertTrue(page("IfServlet").get().text().contains("visibleに値があるときに表示されます。"));
    }

    /** for定義がレコードごとに繰り返されることを確認します。 */
    @Test
    public void forRepeatsEachDefinition() throws Exception {
        Document doc = page("ForServlet").get();
        List<String> expected = Arrays.asList("表示内容1-1", "表示内容1-2", "表示内容1-3");
        assertEquals(expected, doc.select("ul li").eachText());
        assertEquals(expected, doc.select("ol li").eachText());
        // No ${...} placeholder may remain unreplaced anywhere in the page.
        assertFalse(doc.html().contains("${"));
    }

    /** checkboxTagでチェックボックスが作られることを確認します。 */
    @Test
    public void checkboxTag() throws Exception {
        Document doc = page("CheckboxServlet").get();
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), doc.select("input[type=checkbox][name=chk1]").eachAttr("value"));
        assertEquals(items("項目", 5), doc.select("label").eachText());
        // Only values 2 and 3 may carry the checked attribute, listed in document order.
        assertEquals(Arrays.asList("2", "3"), doc.select("[name=chk1][checked]").eachAttr("value"));
    }

    /** radioTagでラジオボタンが作られることを確認します。 */
    @Test
    public void radioTag() throws Exception {
        Document doc = page("RadioServlet").get();
        assertEquals(5, doc.select("input[type=radio][name=rad1]").size());
        assertEquals(Arrays.asList("3"), doc.select("[name=rad1][checked]").eachAttr("value"));
    }

    /** selectTagでoptionが作られることを確認します。 */
    @Test
    public void selectTag() throws Exception {
        Document doc = page("SelectServlet").get();
        assertEquals(items("項目", 19), doc.select("select[name=sel1] option").eachText());
        assertEquals(Arrays.asList("5"), doc.select("[name=sel1] option[selected]").eachAttr("value"));
    }

    /** tree定義が入れ子で表示され、ログに出力されることを確認します。 */
    @Test
    public void treeNestsNodesAndIsLogged() throws Exception {
        // The server runs in this JVM, so swapping System.out captures anything the servlet prints
        // during the request.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Document doc;
        try {
            doc = page("TreeServlet").get();
        } finally {
            // Restoring in finally keeps later tests printing to the real console even when the
            // request throws.
            System.setOut(out);
        }
        assertTrue(log.toString("UTF-8").contains("<file value=\"file23\">"));
        assertEquals(12, doc.select("div.dir").size());
        assertEquals(9, doc.select("div.file").size());
        // Index 5 is the sixth file div in document order; it must sit in dir23 inside dir2, with
        // dir3 as dir2's next sibling, which proves the nodes are nested rather than flat.
        Element file = doc.select("div.file").get(5);
        assertEquals("file23", file.ownText());
        assertEquals("[dir23]", file.parent().ownText());
        assertEquals("[dir2]", file.parent().parent().ownText());
        assertEquals("[dir3]", file.parent().parent().nextElementSibling().ownText());
    }

    /** 要素の追加、更新、削除を確認します。 */
    @Test
    public void dynamicAddsUpdatesAndDeletes() throws Exception {
        Document doc = page("DynamicServlet").get();
        // The added link is expected as the very last child of body, after the updated and deleted
        // parts.
        Element link = doc.body().children().last();
        assertEquals("追加される部分", link.text());
        assertEquals("http://www.google.co.jp", link.attr("href"));
        assertEquals("_blank", link.attr("target"));
        assertEquals("更新される部分→更新", doc.select("div[name=update]").text());
        // The delete div must be gone entirely, not just emptied.
        assertTrue(doc.select("div[name=delete]").isEmpty());
    }

    /** sub.htmlがmain.htmlに組み込まれることを確認します。 */
    @Test
    public void partsBuildsSubIntoMain() throws Exception {
        Document doc = page("PartsServlet").get();
        // The selector takes paragraphs after an hr or inside a div after one; main's text must
        // come before sub's in document order.
        assertEquals(Arrays.asList("main.htmlの内容", "sub.htmlの内容"), doc.select("hr ~ p, hr ~ div p").eachText());
    }

    /** 初期表示と送信値の再表示を確認します。 */
    @Test
    public void oneRecordFirstVisitAndRedisplay() throws Exception {
        Document doc = page("OneRecordPerPageServlet").get();
        assertEquals("1", doc.select("[name=hidden1]").val());
        assertEquals(items("項目", 5), doc.select("[name=select1] option").eachText());
        assertEquals(items("項目", 5), doc.select("label:has([name=radio1])").eachText());
        assertEquals(5, doc.select("[name=checkbox2]").size());

        // Sending checkbox2 twice makes it a multi-valued parameter, so both 1 and 5 must come
        // back checked, while single values select exactly one option and radio.
        doc = page("OneRecordPerPageServlet").data("hidden1", "1").data("select1", "4").data("radio1", "2")
                .data("checkbox2", "1").data("checkbox2", "5").post();
        assertEquals(Arrays.asList("4"), doc.select("[name=select1] option[selected]").eachAttr("value"));
        assertEquals(Arrays.asList("2"), doc.select("[name=radio1][checked]").eachAttr("value"));
        assertEquals(Arrays.asList("1", "5"), doc.select("[name=checkbox2][checked]").eachAttr("value"));
    }

    /** 5行の初期表示を確認します。 */
    @Test
    public void multiRecordFirstVisit() throws Exception {
        Document doc = page("MultiRecordPerPageServlet").get();
        // Five rows are drawn even though nothing was submitted.
        assertEquals(5, doc.select("tr").size());
        assertEquals("テキスト4", doc.select("[name=text4]").val());
        assertEquals("テキストエリア4", doc.select("[name=textarea4]").text());
        // Every checkbox1-N box starts checked on the first visit.
        assertEquals(5, doc.select("[name^=checkbox1-][checked]").size());
        assertEquals(Arrays.asList("項目0", "項目1", "項目2"), doc.select("[name=select2] option").eachText());
        assertEquals(Arrays.asList("0"), doc.select("[name=radio2][checked]").eachAttr("value"));
        assertEquals(Arrays.asList("0"), doc.select("[name=checkbox2-2][checked]").eachAttr("value"));
    }

    /** 送信値が各行に再表示されることを確認します。 */
    @Test
    public void multiRecordRedisplaysEachRow() throws Exception {
        // Only some fields of some rows are posted, so each assertion also checks that unposted
        // rows stay unchecked, e.g. only radio4 is checked among all radioN.
        Document doc = page("MultiRecordPerPageServlet").data("text1", "日本語").data("textarea3", "テキスト")
                .data("checkbox1-2", "1").data("select0", "2").data("radio4", "1")
                .data("checkbox2-1", "0").data("checkbox2-1", "2").post();
        assertEquals("日本語", doc.select("[name=text1]").val());
        assertEquals("テキスト", doc.select("[name=textarea3]").text());
        assertEquals(Arrays.asList("checkbox1-2"), doc.select("[name^=checkbox1-][checked]").eachAttr("name"));
        assertEquals(Arrays.asList("2"), doc.select("[name=select0] option[selected]").eachAttr("value"));
        assertEquals(Arrays.asList("radio4"), doc.select("[name^=radio][checked]").eachAttr("name"));
        assertEquals(Arrays.asList("0", "2"), doc.select("[name^=checkbox2-][checked]").eachAttr("value"));
    }

    /** 使われないパラメータだけのとき空の5行が表示されることを確認します。 */
    @Test
    public void multiRecordUnusedParameterShowsEmptyRows() throws Exception {
        // A GET whose only parameter is unused is expected to show five empty rows with nothing
        // checked or selected, unlike the plain first visit, where all five checkbox1-N boxes
        // start checked.
        Document doc = page("MultiRecordPerPageServlet").data("unused", "1").get();
        assertEquals(5, doc.select("tr").size());
        assertEquals("", doc.select("[name=text0]").val());
        assertTrue(doc.select("[checked], [selected]").isEmpty());
    }
}
