package com.welmevia.androidapp.base;

import java.io.Serializable;

/**
 * Marker of the data beans of the app; Serializable so they can travel as intent extras (MiniInfo
 * is passed as a Serializable extra).
 */
public interface IBaseInfo extends Serializable {
}
