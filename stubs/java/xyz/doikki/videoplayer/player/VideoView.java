/* Stand-in for the xyz.doikki.videoplayer API used by this app (the video view the app creates); not the library's own code. */
package xyz.doikki.videoplayer.player;

import android.content.Context;

/**
 * The video view the app creates; all playback is in BaseVideoView.
 */
public class VideoView extends BaseVideoView {

    public VideoView(Context context) {
        super(context);
    }
}
