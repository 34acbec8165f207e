package com.welmevia.androidapp.been;

/**
 * Level of the user (api/UserLevel).
 */
public class MyGradeBean {
}
