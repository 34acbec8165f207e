package com.welmevia.androidapp.mine.problem.bean;

/**
 * EventBus event: ProblemActivity shows the tab with this index.
 */
public class SwitchTabEvent {

    private int tabIndex;

    public SwitchTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
