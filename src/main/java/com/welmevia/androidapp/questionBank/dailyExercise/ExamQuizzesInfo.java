package com.welmevia.androidapp.questionBank.dailyExercise;

import com.welmevia.androidapp.base.IBaseInfo;

/**
 * func: 省份类
 */
public class ExamQuizzesInfo implements IBaseInfo {
}
