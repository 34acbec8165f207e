/*
 * Converts between zero-based option indexes and letter labels, so getChoice(2) gives "C" and
 * getChoicePosition("c") gives 2.
 */
package com.welmevia.androidapp.utils;

import android.text.TextUtils;

/**
 * 选项序号和选项字母（A、B、C…）之间的转换
 */
public class ChoiceUtils {

    /**
     * 0 -> "A"，1 -> "B" …
     */
    public static String getChoice(int position) {
        return String.valueOf((char) ('A' + position));
    }

    /**
     * "A" -> 0，"B" -> 1 …；空或不是字母时返回 -1
     */
    public static int getChoicePosition(String choice) {
        if (TextUtils.isEmpty(choice)) {
            return -1;
        }
        // Only the first character after trimming counts, upper-cased, so " b2" gives 1; a string
        // of only spaces becomes ' ' and returns -1.
        char c = Character.toUpperCase(choice.trim().isEmpty() ? ' ' : choice.trim().charAt(0));
        if (c < 'A' || c > 'Z') {
            return -1;
        }
        return c - 'A';
    }
}
