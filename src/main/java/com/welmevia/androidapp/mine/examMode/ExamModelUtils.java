/*
 * Stores and reads the selected exam mode as one integer preference, shared by the list screen and
 * the dialog.
 */
package com.welmevia.androidapp.mine.examMode;

import com.welmevia.androidapp.utils.TGPreferences;

public class ExamModelUtils {
    public static void setExamModelValue(int value) {
        TGPreferences.setIntegerValue("sp_exam_mode", value);
    }

    public static int getExamModelValue() {
        return TGPreferences.getIntegerValue("sp_exam_mode");
    }

}
