// A stand-in for the view library: written for this project, so that the samples build and run.
package org.brarora.view;

/**
 * テンプレートを読み込めないときに発生する例外クラス。<br>
 * 
 *
 */
public class HtmlException extends Exception {

    /**
     * 原因となった例外から例外を生成します。
     * @param message メッセージ
     * @param cause 原因となった例外
     */
    public HtmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
