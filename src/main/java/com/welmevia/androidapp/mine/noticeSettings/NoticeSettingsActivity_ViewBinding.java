/*
 * Connects NoticeSettingsActivity to its layout by finding the switch by id in the given root
 * view, which is the window's decor view by default, and assigning it to the activity's field.
 * unbind clears that field and the stored target.
 */
package com.welmevia.androidapp.mine.noticeSettings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.suke.widget.SwitchButton;

public class NoticeSettingsActivity_ViewBinding implements Unbinder {
    private NoticeSettingsActivity target;

    @UiThread
    public NoticeSettingsActivity_ViewBinding(NoticeSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeSettingsActivity_ViewBinding(NoticeSettingsActivity target, View source) {
        this.target = target;

        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button_notice_settings, "field 'switchButton'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeSettingsActivity target = this.target;
        // Because target is cleared below, a second unbind call throws instead of quietly running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchButton = null;
    }
}
