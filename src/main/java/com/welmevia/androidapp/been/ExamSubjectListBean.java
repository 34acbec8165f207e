package com.welmevia.androidapp.been;

/**
 * Chapters of an exam (gateway getExamSubjectList).
 */
public class ExamSubjectListBean {
}
