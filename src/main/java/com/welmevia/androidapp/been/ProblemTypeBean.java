/*
 * Holds the Q&A problem types: a message code and a list pairing each type's int id with its
 * display name. Nothing here sets a field, so a missing key stays null or 0.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Problem types of the Q&A (api/problemClassify): MsgCode "001" = ok.
 */
public class ProblemTypeBean {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int ProblemIdTypeId;
        private String ProblemTypeName;

        public int getProblemIdTypeId() {
            return ProblemIdTypeId;
        }

        public String getProblemTypeName() {
            return ProblemTypeName;
        }
    }
}
