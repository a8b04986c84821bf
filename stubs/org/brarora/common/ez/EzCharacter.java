// A stand-in for the view library: written for this project, so that the samples build and run.
package org.brarora.common.ez;

/**
 * 文字列操作を行うクラス。<br>
 * 
 *
 */
public class EzCharacter {

    /**
     * 文字列中のすべての置換対象を置換文字列に置き換えます。
     * @param text 対象文字列
     * @param from 置換対象
     * @param to 置換文字列
     * @return 置換後の文字列
     */
    public static String substitute(String text, String from, String to) {
        return text.replace(from, to);
    }
}
