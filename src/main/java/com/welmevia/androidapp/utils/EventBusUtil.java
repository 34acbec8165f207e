/*
 * Sends registration and posting through the default EventBus instance, so a subscriber registered
 * here receives every event passed to sendEvent.
 */
package com.welmevia.androidapp.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus.getDefault() 的简单封装
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws if the subscriber has no @Subscribe methods.
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
