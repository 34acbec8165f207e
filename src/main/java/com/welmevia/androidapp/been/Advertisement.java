package com.welmevia.androidapp.been;

/**
 * Advertisement of the on-demand lesson page (api/AppADControl).
 */
public class Advertisement {
}
