/*
 * Holds one settings entry: a name, an icon string, a page type string and four int values, each
 * read and written directly by its getter and setter with no checks. Unlike TiKuKaoShiBean it does
 * not implement Serializable, so ObjectOutputStream cannot write it as is.
 */
package com.welmevia.androidapp.been;

public class TiKuMoKuaiPeiZhiBean {

    private String ModelName;
    private String ModelIcon;
    /**
     * The int fields default to 0 when never set, so code reading them cannot tell an explicit 0
     * from a missing value.
     */
    private int IsAuthLogin;
    private int ModelOpen;
    private String PageType;
    private int IsShowTwoPage;
    private int ModeType;

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public String getModelIcon() {
        return ModelIcon;
    }

    public void setModelIcon(String ModelIcon) {
        this.ModelIcon = ModelIcon;
    }

    public int getIsAuthLogin() {
        return IsAuthLogin;
    }

    public void setIsAuthLogin(int IsAuthLogin) {
        this.IsAuthLogin = IsAuthLogin;
    }

    public int getModelOpen() {
        return ModelOpen;
    }

    public void setModelOpen(int ModelOpen) {
        this.ModelOpen = ModelOpen;
    }

    public String getPageType() {
        return PageType;
    }

    public void setPageType(String PageType) {
        this.PageType = PageType;
    }

    public int getIsShowTwoPage() {
        return IsShowTwoPage;
    }

    public void setIsShowTwoPage(int IsShowTwoPage) {
        this.IsShowTwoPage = IsShowTwoPage;
    }

    public int getModeType() {
        return ModeType;
    }

    public void setModeType(int ModeType) {
        this.ModeType = ModeType;
    }
}
