/*
 * Holds the app's fixed identifiers and the host URLs for API, web, payment, image and video
 * traffic, all computed once when the class initializes. Release hosts pass through server, so the
 * tg.server system property can redirect them together. IsDebug then picks test or release roots
 * inside the getters that fill the URL fields near the bottom.
 */
package com.welmevia.androidapp.http;

public class TGConsts {

    public static final int APP_ID = 3;
    public static final String APP_ROOT_DIRECTORY = "androidapp";
    public static final String APP_DOWNLOAD_DIRECTORY = "downloads";

    /**
     * 域名
     */
    public static final String HOST_ROOT_API_TEST = "https://testapi.platform.example";
    /**
     * Passed through server; the test hosts are not, so tg.server never affects them.
     */
    public static final String HOST_ROOT_API_RELEASE = server("https://api.platform.example");

    public static final String HOST_ROOT_TEST = "https://test.platform.example";
    public static final String HOST_ROOT_RELEASE = server("https://www.platform.example");

    public static final String NOTICE_SETTINGS_URL = HOST_ROOT_RELEASE;

    // 微信支付时的回复
    public static final String WEIXIN_RUL = HOST_ROOT_RELEASE + "/api";

    public static final String APP_DOWNLOAD = "http://m.vendor.example/share/download.html";
    public static final String APP_SHARE = HOST_ROOT_RELEASE + "/app/appdown/";

    public static final String SHARE_FREE_CLASS = "http://m.vendor.example/pages/freeplaying.html";

    // region App相关设置
    // It will be true, The URl is test address, else is Release Address.
    public static final Boolean IsDebug = false;
    public static final int CONFIG_PATH = 1;
    public static final int PAGE_SIZE = 20;// 默认分页大小
    public static final String UserAgreements_URL = HOST_ROOT_RELEASE + "/items/service/"; // 用户协议
    public static final String ARREEMENT_URL = HOST_ROOT_RELEASE + "/items/policy/"; // 隐私政策
    public static final String LEYU_URL = "http://chat.looyuoms.com/chat/chat/p.do?";

    /*** 物流下单 ***/
    public static final String LOGISTICS = "/pages/myorderdes.html?oid=";
    // region 支付协议
    public static final String PAY_COURSEDETAILS = "/course/coursedetails.aspx?pid="; // 课程购买成功跳转
    public static final String PAY_SUCCESS = "/pay/order_info.aspx?oid="; // 充值、课程购买成功跳转
    public static final String PAY_CANCLE = "/pay/a_pendpay.htm"; // 支付撤销跳转
    public static final String PAY_FAIL = "/pay/a_error.htm"; // 支付失败的回调地址
    public static final String PAY_WAIT = "/tgmobile/package/Android_order.aspx?oid="; // 等待支付跳转
    public static final String JOB_SHEARCH_URL = HOST_ROOT_RELEASE + "/jobsearch/search.html"; // 职位搜索
    public static final String PDFBASE_URL = server("https://images.platform.example/");
    public static final String MOCK_SHARE = "/bk/mk.html?paperId=";

    // region 支付协议url
    public static final String ALIPAY_URL = getAlipayUrl();
    /**
     * Keep these below IsDebug and the HOST_ROOT fields: static fields initialize in textual
     * order. IsDebug is a boxed Boolean, not a compile-time constant, so reading it earlier would
     * unbox null and throw.
     */
    public static final String API_URL = getApiUrl();
    public static final String Imgs_URL = getImgsUrl();
    public static final String Video_URL = getVideoUrl(); // 视频网站
    public static final String BASE_URL = getBaseUrl();
    public static final String WEB_PURCHASE_URL = getWebPurchaseUrl();
    public static final String MOCK_SHARE_URL = getMockShareUrl();
    public static final String SHARE_OPEN_LIVE = getOpenLiveUrl();

    /**
     * 系统属性 tg.server（如 http://127.0.0.1:8080）设置时，用它替换 API、网页、图片和视频的主机；
     * 原值以 "/" 结尾的，替换后同样以 "/" 结尾。未设置时保持原主机。
     */
    private static String server(String host) {
        String value = System.getProperty("tg.server");
        if (value == null || value.trim().isEmpty()) {
            return host;
        }
        value = value.trim();
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return host.endsWith("/") ? value + "/" : value;
    }

    public static String getAlipayUrl() {
        if (!IsDebug) {
            return HOST_ROOT_RELEASE;
        } else {
            return HOST_ROOT_TEST;
        }
    }

    private static String getApiUrl() {
        return getAlipayUrl() + "/api/";
    }

    /**
     * TGRequest hands this to Retrofit, which rejects a base URL not ending in "/".
     * HOST_ROOT_API_RELEASE never ends in one, so the slash is added here.
     */
    private static String getBaseUrl() {
        if (!IsDebug) {
            return HOST_ROOT_API_RELEASE + "/";
        } else {
            return HOST_ROOT_API_TEST + "/";
        }
    }

    private static String getImgsUrl() {
        return getBaseUrl();
    }

    private static String getWebPurchaseUrl() {
        return HOST_ROOT_RELEASE;
    }

    private static String getVideoUrl() {
        if (IsDebug) {
            return HOST_ROOT_TEST + ":2221/vod/";
        } else {
            return server("https://video.platform.example/");
        }
    }

    public static String getMockShareUrl() {
        return HOST_ROOT_RELEASE;
    }

    private static String getOpenLiveUrl() {
        return HOST_ROOT_RELEASE + "/live/MobileLive.html";
    }

}
