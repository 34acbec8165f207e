package com.welmevia.androidapp.been;

/**
 * Payload of the class adviser call: the head teacher of the user and the number to call.
 */
public class TeacherInfo {

    private String TeacherName;
    private String Telephone;

    public String getTeacherName() {
        return TeacherName;
    }

    public String getTelephone() {
        return Telephone;
    }
}
