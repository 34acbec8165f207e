package com.welmevia.androidapp.been;

import java.io.Serializable;
import java.util.List;

/**
 * Gateway answer of a live class room list (errCode "100" = login expired). ClassList items travel
 * as the Serializable "waitLiveList" extra.
 */
public class LiveClassDetailBean {

    private String errCode;
    private String errMsg;
    public List<ClassList> ClassList;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public static class ClassList implements Serializable {

        public String ClassName;
        public String ClassId;
        public String PlayTime;
        public String TeacherImg;
        /** The lesson's handout PDF. */
        public String PdfUrl;

        public String getClassId() {
            return ClassId;
        }
    }
}
