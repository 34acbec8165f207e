/*
 * Holds the answer of the province list: a message code, an error text and one item per province,
 * each read only through a getter. Nothing in the class sets a field, so a key missing from the
 * answer leaves strings and lists null and numbers 0, which also makes ModeType read as not 1.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Provinces with past papers (api/ProvinceSort). ModeType 1 = the province has subjects;
 * ProvinceSort is the id the next screens use.
 */
public class OverYearsProvincesBean {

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

    public static class InfoBean {

        private String RrovinceName;
        /**
         * PeopleNumber is kept as a String, so callers show it as text rather than count with it.
         */
        private String PeopleNumber;
        private int CoverCount;
        private int ModeType;
        private int ProvinceSort;

        public String getRrovinceName() {
            return RrovinceName;
        }

        public String getPeopleNumber() {
            return PeopleNumber;
        }

        public int getCoverCount() {
            return CoverCount;
        }

        public int getModeType() {
            return ModeType;
        }

        public int getProvinceSort() {
            return ProvinceSort;
        }
    }
}
