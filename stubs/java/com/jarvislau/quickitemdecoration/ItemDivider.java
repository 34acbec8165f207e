/* Stand-in for the QuickItemDecoration API used by this app (colour and thickness of the gap between list rows); not the library's own code. */
package com.jarvislau.quickitemdecoration;

/** A divider: its colour and its thickness in pixels. */
public class ItemDivider {
    private int color;
    private int width;

    public ItemDivider setColor(int color) {
        this.color = color;
        return this;
    }

    /** Thickness in pixels. */
    public ItemDivider setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
