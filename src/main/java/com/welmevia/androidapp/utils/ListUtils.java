/*
 * Treats a null list and a zero-size list alike as empty.
 */
package com.welmevia.androidapp.utils;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List<?> dat) {
        return dat == null || dat.size() == 0;
    }

}
