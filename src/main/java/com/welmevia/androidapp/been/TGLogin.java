package com.welmevia.androidapp.been;

/**
 * Gateway answer of the login. errMsg is non-empty when the login failed; the other fields are the
 * account data stored by LoginActivity. IsQianDingXieYi 1 = agreements still have to be signed.
 */
public class TGLogin {

    private String errMsg;
    private String IsVIP;
    private String ImgUrl;
    private String AuthKey;
    private String UserTableId;
    private String NicName;
    private String CloseDown;
    private String TelephoneNum;
    private int IsQianDingXieYi;

    public String geterrMsg() {
        return errMsg;
    }

    public String getIsVIP() {
        return IsVIP;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public String getUserTableId() {
        return UserTableId;
    }

    public String getNicName() {
        return NicName;
    }

    public String getCloseDown() {
        return CloseDown;
    }

    public String getTelephoneNum() {
        return TelephoneNum;
    }

    public int getIsQianDingXieYi() {
        return IsQianDingXieYi;
    }
}
