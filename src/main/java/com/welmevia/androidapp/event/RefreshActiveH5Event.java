package com.welmevia.androidapp.event;

/**
 * RxBus event posted after a login started from an H5 activity page, so that page reloads itself.
 */
public class RefreshActiveH5Event {

    private final boolean refresh;

    public RefreshActiveH5Event(boolean refresh) {
        this.refresh = refresh;
    }
}
