package com.welmevia.androidapp.event;

/**
 * EventBus event: the stored play time of a lesson changed. Receivers match serverId against the
 * lesson id and read playTime in milliseconds.
 */
public class UpdatePlayTimeEvent {

    public int serverId;
    public long playTime;

    public UpdatePlayTimeEvent(int serverId) {
        this.serverId = serverId;
    }
}
