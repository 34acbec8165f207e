package com.welmevia.androidapp.been;

import java.util.List;

/**
 * A bought course package (gateway getUserPackageListByExamId) with its cover image and teachers.
 */
public class CoursePackageBean {

    private int PackageID;
    private String PackageTypeName;
    private String PackageImage;
    private List<TeacherBean> TeacherList;

    public int getPackageID() {
        return PackageID;
    }

    public String getPackageTypeName() {
        return PackageTypeName;
    }

    public String getPackageImage() {
        return PackageImage;
    }

    public List<TeacherBean> getTeacherList() {
        return TeacherList;
    }
}
