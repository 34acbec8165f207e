/*
 * Integer mode codes stored by ExamModelUtils. The list and the radio-button order follow them.
 */
package com.welmevia.androidapp.mine.examMode;

public interface ExamModelType {

    /** 考试模式*/
    int Type_Exam = 1;

    /** 练习模式*/
    int Type_Exercise = 2;

    /** 背题模式*/
    int Type_Recitation = 3;
}
