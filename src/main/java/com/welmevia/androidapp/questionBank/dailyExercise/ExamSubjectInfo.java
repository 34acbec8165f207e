package com.welmevia.androidapp.questionBank.dailyExercise;

import com.welmevia.androidapp.base.IBaseInfo;

/**
 * func: 省份科目
 */
public class ExamSubjectInfo implements IBaseInfo {
}
