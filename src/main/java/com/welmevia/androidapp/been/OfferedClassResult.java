/*
 * Parses the reread answer into MsgCode and ErrMsg as Strings and Info as a list of packages, each
 * with an id and a name.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Classes that can be reread (api/ReApplyRead).
 */
public class OfferedClassResult {

    private String MsgCode;
    private String ErrMsg;
    /**
     * Null when the answer has no Info. Each item names one package by its PackageId.
     */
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

        private int PackageId;
        private String PackageName;

        public int getPackageId() {
            return PackageId;
        }

        public String getPackageName() {
            return PackageName;
        }
    }
}
