/* Stand-in for the BaseRecyclerViewAdapterHelper API used by this app (item that names its row type); not the library's own code. */
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
