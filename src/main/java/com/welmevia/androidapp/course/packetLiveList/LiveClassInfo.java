package com.welmevia.androidapp.course.packetLiveList;

/**
 * A live class of a course (element of getUserLiveClassListByClassID).
 */
public class LiveClassInfo {
}
