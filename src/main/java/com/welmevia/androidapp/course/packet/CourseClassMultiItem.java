/*
 * Entity whose item type is always 0, CoursePackageAdapter's first layout.
 */
package com.welmevia.androidapp.course.packet;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseClassMultiItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
