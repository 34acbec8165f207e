/*
 * Adds to BaseResult the fields describing an update package: two int values, IsUpdate and
 * Mandatoryupdating, plus download URL, version string, change text, an MD5 string and a size
 * string, each with a direct getter and setter.
 */
package com.welmevia.androidapp.been;

/**
 * Description:更新apk版本的实体类
 */
public class VersionBeen extends BaseResult {

    private int IsUpdate;
    private String DownloadUrl;// 下载地址
    private String Edition;//安装包版本
    private String Contents;//更新内容
    private int Mandatoryupdating;
    /**
     * Stored as text only; nothing in this class hashes or compares it.
     */
    private String FileMD5;// apk md5

    public String getFileMD5() {
        return FileMD5;
    }

    public void setFileMD5(String fileMD5) {
        FileMD5 = fileMD5;
    }

    public int getMandatoryupdating() {
        return Mandatoryupdating;
    }

    public void setMandatoryupdating(int mandatoryupdating) {
        Mandatoryupdating = mandatoryupdating;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }


    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    /**
     * Declared after its accessors; field order in a Java class does not affect access, so moving
     * it changes nothing for callers.
     */
    private String FileSize;

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String edition) {
        Edition = edition;
    }

    public int getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        IsUpdate = isUpdate;
    }

}
