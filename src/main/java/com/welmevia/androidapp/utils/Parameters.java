/*
 * Holds constants only: string keys and integer codes that other classes read by name, so changing
 * a value changes what every reader looks up.
 */
package com.welmevia.androidapp.utils;

public class Parameters {

    public static final String PARAS_LESSONID = "paras_lessonid";
    public static final String PARAS_TOTAL_TIME = "paras_total_time";
    public static final String PARAS_PLAY_TIME = "paras_play_time";
    /**
     * Keys are compared as exact text, so mixed-case values such as this one must be matched
     * exactly by any code that stores or reads them.
     */
    public static final String PARAS_ClassName = "PARAS_ClassName";
    public static final String PARAS_TITLE = "PARAS_TITLE";
    public static final String PARAS_ClassId = "PARAS_ClassId";
    public static final String PARAS_VIDEOTYPE = "paras_videotype";
    public static final String PARAS_PackageId = "PARAS_PackageId";

    public static final String PARAS_Position = "PARAS_Position";


    public static final String PAY_URL = "pay_url";


    public static final String PARAS_APPBANNERID = "paras_appbannerid";


    /**
     * 直播为1   录播为2
     */
    public static final int VIDEOTYPE_LIVE = 1;
    public static final int VIDEOTYPE_RECORD = 2;

    public static final String WEB_STATUES = "web_status";
    public static final String WEB_URL = "web_url";
    public static final String WEB_PID = "web_pid";
    public static final String WEB_UID = "web_uid";
    public static final String WEB_ORDERID = "web_orderid";
    public static final String WEB_NAME = "web_name";
    public static final String LOGISTICS="logistics";


    //。。。。。。。跳转页面的回调。。。。。。。
    public static final String PAGE_TYPE = "goToPageType";
    /**
     * Page-type codes are not sequential, so they must be compared by name rather than by range.
     */
    public static final int PAGE_TYPE_HTTP_BUY = 5;
    public static final int PAGE_TYPE_FINISHI = 0;
    public static final int PAGE_TYPE_REFRESH = 1;
    public static final int PAGE_TYPE_ACTIVE = 14;
    public static final int PAGE_TYPE_SEARCH = 15;

    public static final String WEB_PURCHASE = "Purchase";

}
