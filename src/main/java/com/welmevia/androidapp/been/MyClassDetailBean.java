package com.welmevia.androidapp.been;

/**
 * Detail of one of my classes (gateway getMyClassDetail).
 */
public class MyClassDetailBean {
}
