/*
 * Parses the recorded and replay lists into ClassList items that carry each class's play fields
 * and handout URL.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Gateway answer of the recorded / replay lesson lists (errCode "100" = login expired).
 */
public class LuBoAndHuiFangListBean {

    private String errCode;
    private String errMsg;
    /**
     * Public and read directly. Unlike LiveClassDetailBean.ClassList, these items are not
     * Serializable.
     */
    public List<ClassList> ClassList;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public static class ClassList {

        public String ClassName;
        public String ClassId;
        public String TeacherImg;
        public String BoFangUrl;
        public String TsTopUrl;
        public String MidPath;
        public String HighPath;
        public String PdfUrl;

        public String getClassId() {
            return ClassId;
        }
    }
}
