/* Stand-in for the com.yuyh.library.imgsel API used by this app (entry to the take-a-photo screen); not the library's own code. */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;

/**
 * Opens the take-a-photo screen. Its result reaches the caller's onActivityResult with the
 * saved photo's path in the "result" extra.
 */
public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader imageLoader;

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /**
     * The loader for the selector's image lists. The photo screen shows no list (the system
     * camera shows the shot), so it is only kept.
     */
    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    /** source: the Activity or support Fragment whose onActivityResult gets the photo. */
    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.startActivityForResult(intent(activity, config), requestCode);
        } else if (source instanceof Fragment) {
            Fragment fragment = (Fragment) source;
            Context context = fragment.getContext();
            if (context != null) {
                fragment.startActivityForResult(intent(context, config), requestCode);
            }
        } else {
            throw new IllegalArgumentException("source must be an Activity or a Fragment");
        }
    }

    private static Intent intent(Context context, ISCameraConfig config) {
        return new Intent(context, ISCameraActivity.class).putExtra(ISCameraActivity.EXTRA_CONFIG, config);
    }
}
