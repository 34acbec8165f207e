/*
 * Leaf node that wraps a Level 3 row. It is not expandable and so has no sub-items; item type 2
 * selects its row layout in the adapter.
 */
package com.welmevia.androidapp.course.packet.provider;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmevia.androidapp.course.packet.CourseClassInfo;

/**
 * 课程包课程树的第三级：班型。
 */
public class ThreeProvider implements MultiItemEntity {

    private final CourseClassInfo info;

    public ThreeProvider(CourseClassInfo info) {
        this.info = info;
    }

    public CourseClassInfo getInfo() {
        return info;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
