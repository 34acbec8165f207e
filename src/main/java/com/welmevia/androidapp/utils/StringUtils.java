/*
 * Stateless string helpers for input checks, time and speed text, percentages and MD5 hex digests;
 * each result depends only on the arguments.
 */
package com.welmevia.androidapp.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 是否含有特殊字符：字母（含中文）和数字以外的任何字符，包括空格和标点。
     * 例如 "abc123"、"密码abc1" 为 false，"abc_123"、"abc 123" 为 true；null 为 false。
     */
    public static boolean isSpecialChar(String str) {
        if (str == null) {
            return false;
        }
        // Steps by code point rather than by char, so a letter outside the basic plane, stored as
        // two chars, is checked once as a whole. An empty string has nothing to check and gives
        // false.
        for (int i = 0; i < str.length(); ) {
            int codePoint = str.codePointAt(i);
            if (!Character.isLetterOrDigit(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * 秒数转成 "时:分:秒"，各两位。例如 3600 为 "01:00:00"，65 为 "00:01:05"。
     */
    public static String second2HD(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are not wrapped at 24; for example, 90061 gives "25:01:01". Negative input shows
        // as "00:00:00".
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 下载速度（字节/秒）转成文字，一位小数。例如 500000 为 "488.3KB/s"，512 为 "512.0B/s"。
     */
    public static String getFormatSpeed(double bytesPerSecond) {
        if (bytesPerSecond < 0 || Double.isNaN(bytesPerSecond) || Double.isInfinite(bytesPerSecond)) {
            bytesPerSecond = 0;
        }
        // Each unit switches at 1024: 1024 gives "1.0KB/s" and 2097152 gives "2.0MB/s". Negative,
        // NaN or infinite input shows as "0.0B/s".
        if (bytesPerSecond < 1024) {
            return String.format(Locale.US, "%.1fB/s", bytesPerSecond);
        }
        double kb = bytesPerSecond / 1024;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB/s", kb);
        }
        return String.format(Locale.US, "%.1fMB/s", kb / 1024);
    }

    /**
     * 小数转百分比文字。例如 (0.25, 0) 为 "25%"，(0.1234, 2) 为 "12.34%"。
     */
    public static String formattedDecimalToPercentage(double decimal, int fractionDigits) {
        // The percent format multiplies by 100 and rounds half-even, so (0.125, 0) gives "12%".
        // The US locale fixes the decimal point and the "%" placement.
        NumberFormat format = NumberFormat.getPercentInstance(Locale.US);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(decimal);
    }

    /**
     * UTF-8 编码后的 MD5，32 位小写十六进制。null 按 "" 计算。
     */
    public static String md5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from printing as sign-extended values, so
                // each byte is exactly two hex digits.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
