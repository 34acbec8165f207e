/*
 * Holds one row of a multi-type list. The constructor that is called fixes the row type: a title
 * row with a title and class id, or a class row that wraps one live-list bean. On a row of the
 * other type, the getters return null or 0.
 */
package com.welmevia.androidapp.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmevia.androidapp.been.OpenClassResult;

/**
 * 公开课列表的一行：分组标题（类型 1，我的直播课中带班级 ID）或一节公开课（类型 0）。
 */
public class MyClassMultiItem implements MultiItemEntity {

    public static final int TYPE_CLASS = 0;
    public static final int TYPE_TITLE = 1;

    /**
     * Final, because getItemType drives the layout the adapter chooses for this row and must not
     * change after the row is built.
     */
    private final int itemType;
    private String title;
    private int classId;
    private OpenClassResult.InfoBean.LiveListsBean openClassBean;

    public MyClassMultiItem(String title, int classId) {
        this.itemType = TYPE_TITLE;
        this.title = title;
        this.classId = classId;
    }

    public MyClassMultiItem(OpenClassResult.InfoBean.LiveListsBean openClassBean) {
        this.itemType = TYPE_CLASS;
        this.openClassBean = openClassBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getClassId() {
        return classId;
    }

    public OpenClassResult.InfoBean.LiveListsBean getOpenClassBean() {
        return openClassBean;
    }
}
