/*
 * Middle node that wraps a Level 2 row, with ThreeProvider children added by the presenter. Item
 * type 1 selects its row layout, and level 1 places it one layer below OneProvider when the
 * adapter expands or collapses.
 */
package com.welmevia.androidapp.course.packet.provider;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmevia.androidapp.course.packet.CourseClassInfo;

/**
 * 课程包课程树的第二级：Type 为 1 时是可展开的分组（子项为 ThreeProvider），否则是班型。
 */
public class TwoProvider extends AbstractExpandableItem<ThreeProvider> implements MultiItemEntity {

    private final CourseClassInfo info;

    public TwoProvider(CourseClassInfo info) {
        this.info = info;
    }

    public CourseClassInfo getInfo() {
        return info;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
