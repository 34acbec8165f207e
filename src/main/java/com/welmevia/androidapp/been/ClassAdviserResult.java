package com.welmevia.androidapp.been;

/**
 * Class adviser (api/banzhuren).
 */
public class ClassAdviserResult {
}
