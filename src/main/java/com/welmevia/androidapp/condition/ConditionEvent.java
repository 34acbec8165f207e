package com.welmevia.androidapp.condition;

/**
 * EventBus event posted by ConditionFragment when a leaf is picked: skillTag is one of SKillTag's
 * constants, id and name are the picked item's.
 */
public class ConditionEvent {

    private int skillTag;
    private int id;
    private String name;

    public ConditionEvent(int skillTag, int id, String name) {
        this.skillTag = skillTag;
        this.id = id;
        this.name = name;
    }

    public int getSkillTag() {
        return skillTag;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
