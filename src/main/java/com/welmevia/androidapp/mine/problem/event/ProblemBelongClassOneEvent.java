package com.welmevia.androidapp.mine.problem.event;

/**
 * EventBus event: first and second course levels a question belongs to.
 */
public class ProblemBelongClassOneEvent {

    private int oneDirectoryId;
    private int twoDirectoryId;

    public ProblemBelongClassOneEvent(int oneDirectoryId, int twoDirectoryId) {
        this.oneDirectoryId = oneDirectoryId;
        this.twoDirectoryId = twoDirectoryId;
    }

    public int getOneDirectoryId() {
        return oneDirectoryId;
    }

    public int getTwoDirectoryId() {
        return twoDirectoryId;
    }
}
