package com.welmevia.androidapp.been;

/**
 * My classes (gateway getMyClassList).
 */
public class MyClassListBean {
}
