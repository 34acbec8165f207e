package com.welmevia.androidapp.event;

/**
 * EventBus event from a composite question's sub-pager: position is the sub-page just answered,
 * size the last sub-page index. KaoShiViewPagerAdapter moves the sub-pager on, or the outer pager
 * after the last one.
 */
public class ChangeSubPagerEvent {

    private boolean subChange;
    private int position;
    private int size;

    public ChangeSubPagerEvent(boolean subChange, int position, int size) {
        this.subChange = subChange;
        this.position = position;
        this.size = size;
    }

    public boolean isSubChange() {
        return subChange;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
