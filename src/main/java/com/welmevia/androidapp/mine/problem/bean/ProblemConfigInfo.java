package com.welmevia.androidapp.mine.problem.bean;

/**
 * Payload of getIsShowTeacher: IsTeacher 1 = the user answers questions (teacher tab shown),
 * IsXueYuan 1 = the user is an enrolled student.
 */
public class ProblemConfigInfo {

    private int IsTeacher;
    private int IsXueYuan;

    public int getIsTeacher() {
        return IsTeacher;
    }

    public int getIsXueYuan() {
        return IsXueYuan;
    }
}
