package com.welmevia.androidapp.been;

/**
 * Answer of the api/... calls whose content nobody reads (submits, counters); UserLearn extends it
 * with its Info.
 */
public class BaseResultNew {
}
