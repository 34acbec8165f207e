package com.welmevia.androidapp.been;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer of NetworkChange; subclasses override update and read the argument as the Integer
 * network state.
 */
public class NetworkWatcher implements Observer {

    @Override
    public void update(Observable observable, Object data) {
    }
}
