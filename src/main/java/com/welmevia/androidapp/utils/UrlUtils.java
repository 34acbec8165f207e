/*
 * Percent-encodes a path segment by segment so its slashes stay as separators.
 */
package com.welmevia.androidapp.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 视频地址编码
 */
public class UrlUtils {

    /**
     * 对路径的每一段做 UTF-8 URL 编码，"/" 保留，空格编码为 %20。
     * 例如 "课程/第1讲 a.mp4" 为 "%E8%AF%BE%E7%A8%8B/%E7%AC%AC1%E8%AE%B2%20a.mp4"。null 为 ""。
     */
    public static String videoURLEncode(String path) {
        if (path == null) {
            return "";
        }
        // The -1 limit keeps empty segments, so leading, trailing and doubled slashes survive; for
        // example, "/a b/" gives "/a%20b/".
        String[] segments = path.split("/", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                sb.append('/');
            }
            sb.append(encodeSegment(segments[i]));
        }
        return sb.toString();
    }

    private static String encodeSegment(String segment) {
        try {
            // URLEncoder writes a space as "+" and a literal "+" as "%2B", so replacing "+"
            // afterwards only changes spaces.
            return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return segment;
        }
    }
}
