package com.welmevia.androidapp.event;

/**
 * EventBus event posted after a successful login; subscribers reload their user data.
 */
public class LoginEvent {
}
