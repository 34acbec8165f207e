/*
 * Computes MD5 digests as 32-character lowercase hex strings for text, byte arrays and files. The
 * string overload encodes as UTF-8 and delegates to the byte overload. Files are read in 1024-byte
 * chunks and formatted by bytesToHexString. Each method returns null instead of throwing when
 * hashing or reading fails.
 */
package com.welmevia.androidapp.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class Md5Utils {

    private static final char HEXDIGITSCHAR[] = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String getMD5(String str) {
        String strDigest = null;
        try {
            strDigest = getMD5(str.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDigest;
    }

    public static String getMD5(byte[] bytes) {
        String strDigest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] byteDigest = messageDigest.digest();
            // An MD5 digest is always 16 bytes, so two hex characters per byte fill exactly 32
            // slots.
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = byteDigest[i];
                // The mask after the unsigned shift keeps only the high nibble of the
                // sign-extended byte, e.g. byte 0xA5 yields 'a' then '5'.
                str[k++] = HEXDIGITSCHAR[byte0 >>> 4 & 0xf];
                str[k++] = HEXDIGITSCHAR[byte0 & 0xf];
            }
            strDigest = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDigest;
    }

    public static String getFileMD5String(File file) {
        // A null file, a missing path or a directory returns null without opening anything.
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest;
        byte[] buffer = new byte[1024];
        int len;
        FileInputStream in = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            return bytesToHexString(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String bytesToHexString(byte[] bytes) {
        if (null == bytes || bytes.length <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int v;
        for (byte aByte : bytes) {
            // Masking removes sign extension, so negative bytes map into 0 to 255; a single-digit
            // result gets a leading 0, e.g. 0x0F becomes "0f".
            v = aByte & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }
        return builder.toString();
    }

}
