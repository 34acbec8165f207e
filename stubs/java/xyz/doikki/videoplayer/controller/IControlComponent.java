/* Stand-in for the xyz.doikki.videoplayer API used by this app (a layer of the player's controller); not the library's own code. */
package xyz.doikki.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * A layer of the player's controller. The controller adds getView() over the video and passes it
 * every change of the player.
 */
public interface IControlComponent {

    /** Gives the component the handle through which it drives the player and the controller. */
    void attach(ControlWrapper controlWrapper);

    View getView();

    /** The controller was shown (true) or hidden (false); anim is the fade to run. */
    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** One of the BaseVideoView.STATE_* values. */
    void onPlayStateChanged(int playState);

    /** BaseVideoView.PLAYER_NORMAL or PLAYER_FULL_SCREEN. */
    void onPlayerStateChanged(int playerState);

    /** Both in milliseconds. */
    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
