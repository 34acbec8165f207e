package com.welmevia.androidapp.event;

/**
 * EventBus event: an interest course was picked in SelectInterestedFragment (id and name of the
 * directory).
 */
public class CourseSelectEvent {

    private int mId;
    private String mName;

    public CourseSelectEvent(int mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    public int getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }
}
