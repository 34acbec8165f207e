/*
 * Dialog offering five playback speeds, from 0.75x to 2x. BuildAndShow stores the listener and the
 * current speed before show, because onCreate builds the views and highlights the button matching
 * that speed. Tapping a button dismisses the dialog and reports that button's fixed speed to the
 * listener.
 */
package xyz.doikki.videocontroller.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.interfaces.OnVideoSpeedListener;

public class VideoPlaySpeedDialog extends Dialog implements View.OnClickListener {

    private TextView video_play_speed_075;
    private TextView video_play_speed_100;
    private TextView video_play_speed_125;
    private TextView video_play_speed_150;
    private TextView video_play_speed_200;
    private OnVideoSpeedListener onVideoSpeedListener;

    /**
     * Current speed, read only in initView to choose which button to highlight. It stays 0 unless
     * setSpeed is called, and 0 highlights no button.
     */
    private float speed;

    /**
     * Each constant is both the value reported on click and the exact value compared to decide
     * which button to highlight.
     */
    private static final float SPEED_075 = 0.75f;
    private static final float SPEED_100 = 1.0f;
    private static final float SPEED_125 = 1.25f;
    private static final float SPEED_150 = 1.5f;
    private static final float SPEED_200 = 2.0f;

    /**
     * 构建对象，并显示弹窗
     */
    public static void BuildAndShow(@NonNull Context context, float speed, OnVideoSpeedListener onVideoSpeedListener) {
        VideoPlaySpeedDialog dialog = new VideoPlaySpeedDialog(context);
        dialog.setOnVideoSpeedListener(onVideoSpeedListener);
        // Must come before show, because show triggers onCreate, whose initView reads speed.
        dialog.setSpeed(speed);
        dialog.show();
    }

    private VideoPlaySpeedDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_play_speed);
        initView();
    }

    private void initView() {
        video_play_speed_075 = findViewById(R.id.video_play_speed_075);
        video_play_speed_100 = findViewById(R.id.video_play_speed_100);
        video_play_speed_125 = findViewById(R.id.video_play_speed_125);
        video_play_speed_150 = findViewById(R.id.video_play_speed_150);
        video_play_speed_200 = findViewById(R.id.video_play_speed_200);
        video_play_speed_075.setOnClickListener(this);
        video_play_speed_100.setOnClickListener(this);
        video_play_speed_125.setOnClickListener(this);
        video_play_speed_150.setOnClickListener(this);
        video_play_speed_200.setOnClickListener(this);
        // The selected button gets this text color plus the bg_video_play_type background; the
        // other buttons keep their layout styling.
        int selectTextColor = Color.parseColor("#f05b48");
        // Matching uses exact float equality, so 1.0f highlights the 1x button while 1.1f
        // highlights none.
        if (SPEED_075 == speed) {
            video_play_speed_075.setBackgroundResource(R.drawable.bg_video_play_type);
            video_play_speed_075.setTextColor(selectTextColor);
        } else if (SPEED_100 == speed) {
            video_play_speed_100.setBackgroundResource(R.drawable.bg_video_play_type);
            video_play_speed_100.setTextColor(selectTextColor);
        } else if (SPEED_125 == speed) {
            video_play_speed_125.setBackgroundResource(R.drawable.bg_video_play_type);
            video_play_speed_125.setTextColor(selectTextColor);
        } else if (SPEED_150 == speed) {
            video_play_speed_150.setBackgroundResource(R.drawable.bg_video_play_type);
            video_play_speed_150.setTextColor(selectTextColor);
        } else if (SPEED_200 == speed) {
            video_play_speed_200.setBackgroundResource(R.drawable.bg_video_play_type);
            video_play_speed_200.setTextColor(selectTextColor);
        }
    }

    public void setOnVideoSpeedListener(OnVideoSpeedListener onVideoSpeedListener) {
        this.onVideoSpeedListener = onVideoSpeedListener;
    }


    public void setSpeed(float speed) {
        // Changing the speed after the dialog is first shown has no visible effect, since initView
        // runs only from onCreate.
        this.speed = speed;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it closes on any tap even when no listener is set.
        dismiss();
        int id = view.getId();
        if (id == R.id.video_play_speed_075) {
            if (onVideoSpeedListener != null) {
                // The listener gets the button's constant, not the speed passed in, so picking the
                // current speed again still fires the callback.
                onVideoSpeedListener.onSelectSpeed(SPEED_075);
            }
        } else if (id == R.id.video_play_speed_100) {
            if (onVideoSpeedListener != null) {
                onVideoSpeedListener.onSelectSpeed(SPEED_100);
            }
        } else if (id == R.id.video_play_speed_125) {
            if (onVideoSpeedListener != null) {
                onVideoSpeedListener.onSelectSpeed(SPEED_125);
            }
        } else if (id == R.id.video_play_speed_150) {
            if (onVideoSpeedListener != null) {
                onVideoSpeedListener.onSelectSpeed(SPEED_150);
            }
        } else if (id == R.id.video_play_speed_200) {
            if (onVideoSpeedListener != null) {
                onVideoSpeedListener.onSelectSpeed(SPEED_200);
            }
        }
    }

}
