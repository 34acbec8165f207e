package com.welmevia.androidapp.been;

/**
 * Body of api/LiveRoom (the phone number left in a live room).
 */
public class MultipleRequest {
}
