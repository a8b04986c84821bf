package info;

/**
 * サンプルで共通の情報を保持するBeanクラス。<br>
 * 
 *
 */
public class InformationBean {
    
    /** 画面に表示する対処クラス名を保持する領域 */
    private String _className;
    
    /** 画面に表示する対処テンプレート名を保持する領域 */
    private String _templateName;
    
    /**
     * 対処クラス名を取得します。
     * @return 対処クラス名
     */
    public String getClassName() {
        return _className;
    }
    
    /**
     * 対処クラス名を設定します。
     * @param className 対処クラス名
     */
    public void setClassName(String className) {
        // The value is stored as given; forwardOutput passes the class name with its sample.
        // prefix removed and .java appended, such as RadioServlet.java.
        this._className = className;
    }
    
    /**
     * 対処テンプレート名を取得します。
     * @return 対処テンプレート名
     */
    public String getTemplateName() {
        return _templateName;
    }
    
    /**
     * 対処テンプレート名を設定します。
     * @param templateName 対処テンプレート名
     */
    public void setTemplateName(String templateName) {
        this._templateName = templateName;
    }
}
