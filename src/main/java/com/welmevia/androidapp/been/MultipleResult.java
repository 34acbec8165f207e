package com.welmevia.androidapp.been;

/**
 * Live room figures (api/LiveClassMultiple).
 */
public class MultipleResult {
}
