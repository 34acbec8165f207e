package com.welmevia.androidapp.been;

/**
 * Body of api/ReApplyRead (applying to reread a class).
 */
public class ApplyRereadSubmitRequest {
}
