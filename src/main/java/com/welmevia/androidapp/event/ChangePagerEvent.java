package com.welmevia.androidapp.event;

/**
 * EventBus event: a question page is finished and the exam pager should move on
 * (TiKuKaoShiActivity).
 */
public class ChangePagerEvent {

    private boolean change;

    public ChangePagerEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
