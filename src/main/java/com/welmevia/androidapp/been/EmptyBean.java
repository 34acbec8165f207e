package com.welmevia.androidapp.been;

/**
 * Gateway answer with no payload (saving the interest courses); errMsg is the message to show.
 */
public class EmptyBean {

    public String errMsg;
}
