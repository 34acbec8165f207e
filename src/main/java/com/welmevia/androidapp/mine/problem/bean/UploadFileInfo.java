package com.welmevia.androidapp.mine.problem.bean;

/**
 * An uploaded file (payload element of TGAPIService.uploadFiles): Url is where the server keeps it.
 */
public class UploadFileInfo {

    private String Url;

    public String getUrl() {
        return Url;
    }
}
