/* Stand-in for the BaseRecyclerViewAdapterHelper API used by this app (item whose children can be shown or hidden); not the library's own code. */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item with children: {@code BaseQuickAdapter.expand(int)} inserts them after it,
 * {@code collapse(int)} removes them again.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item in the tree, 0 for the top level. */
    int getLevel();
}
