package com.welmevia.androidapp.been;

import java.util.Observable;

/**
 * Network state changes as an Observable: observers (UpgradeDialog's NetworkWatcher) get the new
 * state as an Integer, the values of NetUtil.getNetWorkState (-1 none, 0 mobile, 1 wifi).
 */
public class NetworkChange extends Observable {

    private static NetworkChange instance;

    private NetworkChange() {
    }

    public static synchronized NetworkChange getInstance() {
        if (instance == null) {
            instance = new NetworkChange();
        }
        return instance;
    }

    /**
     * Tells every observer the new network state (-1 none, 0 mobile, 1 wifi).
     */
    public void notifyNetworkChange(int netState) {
        setChanged();
        notifyObservers(netState);
    }
}
