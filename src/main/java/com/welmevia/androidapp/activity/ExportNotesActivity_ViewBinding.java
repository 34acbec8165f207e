/*
 * Connects ExportNotesActivity to its layout. It looks up the title, list and content views by id
 * and assigns them to the activity's fields, then routes clicks on btn_back to the activity's
 * onClick through a debouncing listener. unbind reverses all of this, clearing the fields and the
 * click listener, and can succeed only once.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class ExportNotesActivity_ViewBinding implements Unbinder {
  private ExportNotesActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view2131296404;

  @UiThread
  public ExportNotesActivity_ViewBinding(ExportNotesActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportNotesActivity_ViewBinding(final ExportNotesActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_notes, "field 'rlv'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportNotesActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlv = null;
    target.fl_content = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
