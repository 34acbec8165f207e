package com.welmevia.androidapp.event;

/**
 * EventBus event: an interest course was saved locally. isTiku tells whether the choice belongs to
 * the question bank (true) or to the course tab (false).
 */
public class SaveLocalGanxinquEvent {

    private final int id;
    private final String name;
    private final boolean tiku;

    public SaveLocalGanxinquEvent(int id, String name, boolean tiku) {
        this.id = id;
        this.name = name;
        this.tiku = tiku;
    }

    public boolean isTiku() {
        return tiku;
    }
}
