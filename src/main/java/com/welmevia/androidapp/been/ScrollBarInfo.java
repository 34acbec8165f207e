package com.welmevia.androidapp.been;

/**
 * Payload of the scrolling hint bar on the main screen: Id tells a new hint from the one shown
 * before, Content is the text.
 */
public class ScrollBarInfo {

    private int Id;
    private String Content;

    public int getId() {
        return Id;
    }

    public String getContent() {
        return Content;
    }
}
