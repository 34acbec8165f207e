/*
 * Wraps the elective-course list response. Check MsgCode before reading Info, which lists the
 * packages by id and name.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Elective course packages (api/Elective): MsgCode "001" = ok; PackageId opens the package page.
 */
public class ElectiveListResult {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * PackageId is a String here, unlike the int package ids in other beans.
         */
        private String PackageId;
        private String PackageName;

        public String getPackageId() {
            return PackageId;
        }

        public String getPackageName() {
            return PackageName;
        }
    }
}
