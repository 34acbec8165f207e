/*
 * Wraps one JSONObject that add fills. getJson and getKaoShiJson both serialize the JSONObject of
 * the instance passed in, not their own, so the receiver can be any instance.
 */
package com.welmevia.androidapp.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网关请求的参数，拼成 req 所用的 JSON 对象文本。同名参数后加的覆盖先加的；值为 null 的参数不发送。
 */
public class TGHttpParameters {

    private final JSONObject json = new JSONObject();

    /**
     * 添加一个参数（int、long、String、JSONArray 等），可链式调用。
     */
    public TGHttpParameters add(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // A JSONException, for example for a NaN or infinite double, is rethrown as an
            // unchecked IllegalArgumentException.
            throw new IllegalArgumentException("bad parameter " + key + ": " + value, e);
        }
        return this;
    }

    public String getJson(TGHttpParameters parameters) {
        return parameters.json.toString();
    }

    /**
     * 一道题的作答（错题练习上传时逐题转成 JSON 文本放进数组）。
     */
    public String getKaoShiJson(TGHttpParameters parameters) {
        return parameters.json.toString();
    }
}
