/*
 * Holds one row of a report's chapter tree: its depth, name, question counts, correct rate, time
 * spent and an expand flag, plus child rows of the same type, so the tree can nest to any depth.
 * Unlike the answer beans it has a setter for every field, so whoever builds the tree fills each
 * row and can change Expand later.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * A row of the chapter tree of a test report, built by ThreeListManager from
 * TestReportBean.InfoBean.LstTSpecialExamGroupBean and its SubClass levels. RightPer is the correct
 * rate in percent, UseTime the seconds spent.
 */
public class ReportItemData {

    private int Level;
    private String SpecialName;
    private int TotalNum;
    private int RightNum;
    /**
     * Set by the caller, not computed here from RightNum and TotalNum; 7 right of 10 becomes 70
     * only if the builder stores 70.
     */
    private int RightPer;
    private int UseTime;
    /**
     * Defaults to false until setExpand(true) is called.
     */
    private boolean Expand;
    /**
     * Null until setSubClass is called, so code walking the tree must check for null before
     * reading children.
     */
    private List<ReportItemData> SubClass;

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public void setSpecialName(String specialName) {
        SpecialName = specialName;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public int getRightNum() {
        return RightNum;
    }

    public void setRightNum(int rightNum) {
        RightNum = rightNum;
    }

    public int getRightPer() {
        return RightPer;
    }

    public void setRightPer(int rightPer) {
        RightPer = rightPer;
    }

    public int getUseTime() {
        return UseTime;
    }

    public void setUseTime(int useTime) {
        UseTime = useTime;
    }

    public boolean isExpand() {
        return Expand;
    }

    public void setExpand(boolean expand) {
        Expand = expand;
    }

    public List<ReportItemData> getSubClass() {
        return SubClass;
    }

    public void setSubClass(List<ReportItemData> subClass) {
        SubClass = subClass;
    }
}
