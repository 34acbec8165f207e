package com.welmevia.androidapp.been;

import java.util.List;

/**
 * A row of the chapter (special) tree of the question bank, built by ThreeListManager from
 * ThreeBean.InfoBean and its SubClass levels. Expand is the open state of the row; DoneCount and
 * TotalNum are the questions done and in total.
 */
public class ItemData {

    private int Level;
    private int SpecialID;
    private String SpecialName;
    private int OperateStatus;
    private int DoneCount;
    private int TotalNum;
    private boolean Expand;
    private List<ItemData> SubClass;

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getSpecialID() {
        return SpecialID;
    }

    public void setSpecialID(int specialID) {
        SpecialID = specialID;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public void setSpecialName(String specialName) {
        SpecialName = specialName;
    }

    public int getOperateStatus() {
        return OperateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        OperateStatus = operateStatus;
    }

    public int getDoneCount() {
        return DoneCount;
    }

    public void setDoneCount(int doneCount) {
        DoneCount = doneCount;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public boolean isExpand() {
        return Expand;
    }

    public void setExpand(boolean expand) {
        Expand = expand;
    }

    public List<ItemData> getSubClass() {
        return SubClass;
    }

    public void setSubClass(List<ItemData> subClass) {
        SubClass = subClass;
    }
}
