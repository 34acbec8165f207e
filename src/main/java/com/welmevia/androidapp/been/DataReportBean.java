/*
 * Holds one data-report response. MsgCode and ErrMsg give the outcome, and Info lists one InfoBean
 * per chapter with its counts. DataReportDes reuses InfoBean for sub-chapters.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Question-bank data report (api/Question): the user's figures per chapter under one parent chapter.
 * MsgCode "100" = login expired with ErrMsg as the message.
 */
public class DataReportBean {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    /** 一个章节：题数、做过的、正确率（%）；HasChild 1 有下级章节 */
    public static class InfoBean {
        private int SpecialID;
        private String SpecialName;
        private int Level;
        /**
         * HasChild is an int flag, so compare it with 1.
         */
        private int HasChild;
        private int TotalNum;
        private int DoneNum;
        /**
         * Percentage as a whole number, for example 75 for 75%. It is taken from the server as is,
         * not worked out here from DoneNum and TotalNum.
         */
        private int CorrectRate;

        public int getSpecialID() {
            return SpecialID;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public int getLevel() {
            return Level;
        }

        public int getHasChild() {
            return HasChild;
        }

        public int getTotalNum() {
            return TotalNum;
        }

        public int getDoneNum() {
            return DoneNum;
        }

        public int getCorrectRate() {
            return CorrectRate;
        }
    }
}
