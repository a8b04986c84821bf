// A stand-in for the view library: written for this project, so that the samples build and run.
package org.brarora.view;

import java.io.File;
import java.io.IOException;

import org.jsoup.Jsoup;

/**
 * テンプレートを読み込んでViewを生成するクラス。<br>
 * 
 *
 */
public class ViewFactory {

    /** テンプレートのホームを保持する領域 */
    private static String _templateHome;

    /** テンプレートの文字コードを保持する領域 */
    private static String _characterEncoding;

    /**
     * テンプレートのホームを設定します。
     * @param templateHome テンプレートのホーム
     */
    public static void setTemplateHome(String templateHome) {
        _templateHome = templateHome;
    }

    /**
     * テンプレートの文字コードを設定します。
     * @param characterEncoding 文字コード
     */
    public static void setCharacterEncoding(String characterEncoding) {
        _characterEncoding = characterEncoding;
    }

    /**
     * テンプレートのホームからテンプレートを読み込み、Viewを取得します。
     * @param name テンプレート名（例: /radio.html）
     * @return View
     * @throws HtmlException テンプレートを読み込めないとき
     */
    public static View getView(String name) throws HtmlException {
        try {
            return new View(name, Jsoup.parse(new File(_templateHome, name), _characterEncoding));
        } catch (IOException e) {
            throw new HtmlException(name, e);
        }
    }
}
