package com.welmevia.androidapp.been;

/**
 * A teacher of a course package; ImagePath is the head picture.
 */
public class TeacherBean {

    private String ImagePath;

    public String getImagePath() {
        return ImagePath;
    }
}
