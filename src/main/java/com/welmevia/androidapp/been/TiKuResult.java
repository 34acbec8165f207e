/*
 * Holds the outer message fields of a response and an element-untyped ListContainer that callers
 * narrow to the element type they expect.
 */
package com.welmevia.androidapp.been;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：返回数据最外层的信息解析
 */
public class TiKuResult implements Serializable{
    // 数据加载信息反馈
    private String MsgCode;
    private String MsgContent;
    private String ExtData;
    // 剥下这一层皮才是想要的数据
    private List<?> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    /**
     * The lower-case parameter differs from the field name, so the bare assignment targets the
     * field; renaming the parameter to MsgCode would make the line assign the parameter to itself.
     */
    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String extData) {
        ExtData = extData;
    }

    public List<?> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<?> listContainer) {
        ListContainer = listContainer;
    }

}
