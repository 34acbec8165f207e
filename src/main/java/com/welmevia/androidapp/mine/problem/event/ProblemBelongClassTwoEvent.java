package com.welmevia.androidapp.mine.problem.event;

/**
 * EventBus event: third course level a question belongs to, with the name to show.
 */
public class ProblemBelongClassTwoEvent {

    private int threeDirectoryId;
    private String directoryName;

    public ProblemBelongClassTwoEvent(int threeDirectoryId, String directoryName) {
        this.threeDirectoryId = threeDirectoryId;
        this.directoryName = directoryName;
    }

    public int getThreeDirectoryId() {
        return threeDirectoryId;
    }

    public String getDirectoryName() {
        return directoryName;
    }
}
