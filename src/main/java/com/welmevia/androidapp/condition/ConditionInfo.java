package com.welmevia.androidapp.condition;

import java.util.List;

/**
 * A node of the course / problem-type tree the Q&A filters pick from (gateway DaYi trees). Children
 * is empty for a leaf.
 */
public class ConditionInfo {

    private int Id;
    private String Name;
    private List<ConditionInfo> Children;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<ConditionInfo> getChildren() {
        return Children;
    }
}
