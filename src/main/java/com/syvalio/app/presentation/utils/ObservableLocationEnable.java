package com.syvalio.app.presentation.utils;

import java.util.Observable;

/**
 * Tells its observers, with a Boolean, when the app may use the device's location and when not.
 */
public class ObservableLocationEnable extends Observable {

    private static ObservableLocationEnable sInstance;

    public static synchronized ObservableLocationEnable getInstance() {
        if (sInstance == null) {
            sInstance = new ObservableLocationEnable();
        }
        return sInstance;
    }

    public void setLocationEnable(boolean enable) {
        setChanged();
        notifyObservers(enable);
    }
}
