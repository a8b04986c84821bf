// A stand-in for the view library: written for this project, so that the samples build and run.
package org.brarora.common.log;

/**
 * ログを標準出力に出力するクラス。<br>
 * 
 *
 */
public class Log {

    /** 出力レベルを保持する領域。0のときは何も出力しない */
    private static int _level;

    /**
     * 出力レベルを設定します。
     * @param level 出力レベル
     */
    public static void setLevel(int level) {
        _level = level;
    }

    /**
     * オブジェクトの文字列表現をログに出力します。
     * @param message 出力するオブジェクト
     */
    public static void out(Object message) {
        if (_level > 0) {
            System.out.println(message);
        }
    }
}
