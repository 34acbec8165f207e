/* Stand-in for the QuickItemDecoration API used by this app (solid-colour gaps between the rows of a vertical list); not the library's own code. */
package com.jarvislau.quickitemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the divider's thickness below every row of a vertical list except the last, and
 * fills it with the divider's colour. A new decoration starts from the global settings
 * ({@link #setGlobalConfig}); {@link #getUpdateConfig()} changes its own copy.
 */
public class QuickItemDecoration extends RecyclerView.ItemDecoration {

    private static ItemDecorationConfig.GlobalConfig globalConfig;

    private final ItemDecorationConfig config;
    private final Paint paint = new Paint();

    public QuickItemDecoration() {
        config = globalConfig != null ? globalConfig.getConfig().copy() : new ItemDecorationConfig();
    }

    public static void setGlobalConfig(ItemDecorationConfig.GlobalConfig config) {
        globalConfig = config;
    }

    /** An editor on this decoration's own settings; changes show at the next layout. */
    public ItemDecorationConfig.Builder getUpdateConfig() {
        return config.create();
    }

    private boolean hasGapBelow(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ItemDivider divider = config.getItemDivider();
        if (divider != null && hasGapBelow(view, parent)) {
            outRect.bottom = divider.getWidth();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        ItemDivider divider = config.getItemDivider();
        if (divider == null || divider.getWidth() <= 0) {
            return;
        }
        paint.setColor(divider.getColor());
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasGapBelow(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + divider.getWidth(), paint);
        }
    }
}
