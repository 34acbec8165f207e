/*
 * Holds one course class entry as the package list request returns it, with fields named exactly
 * as the keys in the block comment below. CoursePackageAdapter and CoursePackageFragment read it
 * to draw rows and to open the next screen.
 */
package com.welmevia.androidapp.course.packet;

import com.welmevia.androidapp.base.IBaseInfo;

public class CourseClassInfo implements IBaseInfo {
    /**
     * ParentId : 1
     * Type : 0
     * Level : 1
     * ClassID : 16
     * ClassType : 1
     * ClassTypeName : 面授环节
     * LessonCount : 0
     * IsLearn : 1
     * ClassShowType : 1 （1录播，2实时直播）
     * HaveJiangYi : 1
     * ExamId : 0
     * ExamName : ce1688dc
     * HaveChildRen : 1
     */

    private int ParentId;
    /**
     * A value of 1 makes CoursePackageAdapter draw a level-two item as an expandable group; any
     * other value draws it as a leaf row.
     */
    private int Type;
    private int Level;
    /**
     * Passed to the notes screen together with ParentId.
     */
    private int ClassID;
    private int ClassType;
    /**
     * Title shown on leaf rows, and passed on to the lesson list and notes screens.
     */
    private String ClassTypeName;
    private int LessonCount;
    private int IsLearn;
    private int ClassShowType;
    /**
     * When 1, the row's download area is visible; otherwise it is hidden but keeps its space.
     */
    private int HaveJiangYi;
    private int ExamId;
    /**
     * Title shown on expandable group rows.
     */
    private String ExamName;
    private int HaveChildRen;

    /**
     * ParentId, not ClassID, is what the fragment passes as the first id when opening the lesson
     * list or the notes screen.
     */
    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public int getClassType() {
        return ClassType;
    }

    public void setClassType(int classType) {
        ClassType = classType;
    }

    public String getClassTypeName() {
        return ClassTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        ClassTypeName = classTypeName;
    }

    public int getLessonCount() {
        return LessonCount;
    }

    public void setLessonCount(int lessonCount) {
        LessonCount = lessonCount;
    }

    public int getIsLearn() {
        return IsLearn;
    }

    public void setIsLearn(int isLearn) {
        IsLearn = isLearn;
    }

    public int getClassShowType() {
        return ClassShowType;
    }

    public void setClassShowType(int classShowType) {
        ClassShowType = classShowType;
    }

    public int getHaveJiangYi() {
        return HaveJiangYi;
    }

    public void setHaveJiangYi(int haveJiangYi) {
        HaveJiangYi = haveJiangYi;
    }

    public int getExamId() {
        return ExamId;
    }

    public void setExamId(int examId) {
        ExamId = examId;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public int getHaveChildRen() {
        return HaveChildRen;
    }

    public void setHaveChildRen(int haveChildRen) {
        HaveChildRen = haveChildRen;
    }
}
