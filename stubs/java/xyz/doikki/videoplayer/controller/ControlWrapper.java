/* Stand-in for the xyz.doikki.videoplayer API used by this app (what the controller's layers may do with the player); not the library's own code. */
package xyz.doikki.videoplayer.controller;

import android.app.Activity;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Handle given to every control component: the player's own calls plus the controller's show/hide.
 */
public class ControlWrapper {

    private final BaseVideoView mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(BaseVideoView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    public void start() {
        mPlayer.start();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    /** Pauses a playing video, otherwise starts or resumes it. */
    public void togglePlay() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else if (mPlayer.getCurrentPlayState() == BaseVideoView.STATE_PAUSED) {
            mPlayer.resume();
        } else {
            mPlayer.start();
        }
    }

    public void replay(boolean resetPosition) {
        mPlayer.replay(resetPosition);
    }

    public void seekTo(long pos) {
        mPlayer.seekTo(pos);
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public float getSpeed() {
        return mPlayer.getSpeed();
    }

    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    /** The activity the player sits in, or null. */
    public Activity getActivity() {
        return BaseVideoView.scanForActivity(mPlayer.getContext());
    }

    public void toggleShowState() {
        mController.toggleShowState();
    }
}
