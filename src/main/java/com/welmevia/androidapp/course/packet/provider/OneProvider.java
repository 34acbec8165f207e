/*
 * Top node of the package class tree. It wraps one Level 1 row and collects TwoProvider children
 * through addSubItem while the presenter builds the tree. Item type 0 picks its row layout, and
 * level 0 marks the outermost expandable layer.
 */
package com.welmevia.androidapp.course.packet.provider;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmevia.androidapp.course.packet.CourseClassInfo;

/**
 * 课程包课程树的第一级（科目），可展开，子项为 TwoProvider。
 */
public class OneProvider extends AbstractExpandableItem<TwoProvider> implements MultiItemEntity {

    private final CourseClassInfo info;

    public OneProvider(CourseClassInfo info) {
        this.info = info;
    }

    public CourseClassInfo getInfo() {
        return info;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
