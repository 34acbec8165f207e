/*
 * Overlay component for the video controller that shows a logo image in one corner of the player.
 * It inflates its layout into itself and keeps the logo ImageView. Its IControlComponent
 * player-state callbacks do nothing, so only setGravity changes what it shows, and getImgLogo
 * exposes the ImageView to callers.
 */
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class MarkView extends FrameLayout implements IControlComponent {

    //控制器
    private ControlWrapper mControlWrapper;
    private ImageView imgLogo;

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    public MarkView(@NonNull Context context) {
        this(context, null);
    }

    public MarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated layout to this view, so findViewById below searches
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_mark_view, this, true);
        imgLogo = findViewById(R.id.img_logo);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    public ImageView getImgLogo() {
        return imgLogo;
    }

    public void setImageUrl(){
    }

    /**
     * logoPosition picks the corner: 1 top start, 2 top end, 3 bottom start, 4 bottom end. The logo
     * shows only when logoPosition > 0 and logoImageUrl is non-empty; logoImageUrl is used for
     * nothing else.
     */
    public void setGravity(int logoPosition, String logoImageUrl) {
        // Guards against a layout without the img_logo view, where findViewById left the field
        // null.
        if (imgLogo == null) {
            return;
        }
        // Visibility is decided before the switch, so a position outside 1 to 4 with a URL still
        // shows the logo, at its previous gravity.
        imgLogo.setVisibility(logoPosition > 0 && !TextUtils.isEmpty(logoImageUrl) ? VISIBLE : GONE);
        // The cast relies on the logo's parent being a FrameLayout in the inflated layout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgLogo.getLayoutParams();
        switch (logoPosition) {
            case 1:
                // Without a vertical flag, a FrameLayout child sits at the top, so START alone
                // means top start.
                params.gravity = Gravity.START;
                break;
            case 2:
                params.gravity = Gravity.END;
                break;
            case 3:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case 4:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
        }
        // Setting the params back makes the view request a new layout with the changed gravity.
        imgLogo.setLayoutParams(params);
    }
}
