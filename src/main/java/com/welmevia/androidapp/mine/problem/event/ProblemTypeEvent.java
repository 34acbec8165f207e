package com.welmevia.androidapp.mine.problem.event;

/**
 * EventBus event: a problem type was picked (id and name).
 */
public class ProblemTypeEvent {

    private int id;
    private String name;

    public ProblemTypeEvent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
