/*
 * Holds the string constants shared by download-related code, namely action names for video and
 * document download events and an argument key. Both the sending side and the receiving side refer
 * to these single definitions.
 */
package com.welmevia.androidapp.utils;

public class TgConfigUtil {
    /**
     * 下载服务
     **/
    public static final String ACTION_DOWNLOADING = "com.welmevia.androidapp.service.downloading";
    public static final String ACTION_DOWNLOADING_DONE = "com.welmevia.androidapp.service.downloading_done";
    public static final String ACTION_DOWNLOAD_STATUS = "com.welmevia.androidapp.service.downloadstatus";
    public static final String ARGS_DOWN_STATUS = "ARGS_DOWN_STATUS";

    /***
     * 资料下载服务
     *
     */
    public static final String ACTION_PDF_DOWNLOAD_STATUS = "com.welmevia.androidapp.service.pdfdownloadstatus";
    public static final String ACTION_PDF_DOWNLOAD_DONE = "com.welmevia.androidapp.service.pdfdownloaded";

}
