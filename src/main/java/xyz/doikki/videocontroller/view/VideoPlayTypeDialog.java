/*
 * Dialog listing up to three quality options taken from definitionList, ordered low, mid, high by
 * index. BuildAndShow sets the current label, the list and the listener before show, because
 * onCreate fills and highlights the buttons from them. A tap dismisses the dialog and reports the
 * matching VideoQualityType with the label at that button's index.
 */
package xyz.doikki.videocontroller.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.enumeration.VideoQualityType;
import xyz.doikki.videocontroller.interfaces.OnVideoQualityListener;

public class VideoPlayTypeDialog extends Dialog implements View.OnClickListener {

    private TextView highText;
    private TextView midText;
    private TextView lowText;
    private String qualityText;
    /**
     * Index 0 is the low button, 1 is mid and 2 is high. The list must be set before the dialog is
     * first shown.
     */
    private List<String> definitionList;
    private OnVideoQualityListener onVideoQualityListener;


    /**
     * 构建对象，并显示弹窗
     */
    public static void BuildAndShow(@NonNull Context context, String qualityText, List<String> definitionList, OnVideoQualityListener onVideoQualityListener) {
        VideoPlayTypeDialog dialog = new VideoPlayTypeDialog(context);
        dialog.setQualityText(qualityText);
        dialog.setDefinitionList(definitionList);
        dialog.setOnVideoQualityListener(onVideoQualityListener);
        dialog.show();
    }

    private VideoPlayTypeDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_play_type);
        initView();
    }

    private void initView() {
        // This order maps list index to button, e.g. a two-entry list shows only the low and mid
        // buttons.
        List<TextView> textList = new ArrayList<>();
        highText = (TextView) findViewById(R.id.video_play_type_high);
        midText = (TextView) findViewById(R.id.video_play_type_mid);
        lowText = (TextView) findViewById(R.id.video_play_type_low);
        textList.add(lowText);
        textList.add(midText);
        textList.add(highText);
        // All buttons start hidden, and only those with a list entry are shown again below.
        lowText.setVisibility(View.GONE);
        midText.setVisibility(View.GONE);
        highText.setVisibility(View.GONE);
        for (int i = 0; i < definitionList.size(); i++) {
            // An empty entry still shows its button, which keeps the text from the layout.
            if (!TextUtils.isEmpty(definitionList.get(i))) {
                textList.get(i).setText(definitionList.get(i));
            }
            textList.get(i).setVisibility(View.VISIBLE);
        }
        highText.setOnClickListener(this);
        midText.setOnClickListener(this);
        lowText.setOnClickListener(this);
        int selectTextColor = Color.parseColor("#f05b48");
        // With no current label, no button is highlighted.
        if (TextUtils.isEmpty(qualityText)) {
            return;
        }
        for (int i = 0; i < definitionList.size(); i++) {
            // Each entry equal to the current label is highlighted, so duplicate labels highlight
            // several buttons; e.g. "高清" against ["标清", "高清"] highlights mid.
            if (TextUtils.equals(qualityText, definitionList.get(i))) {
                textList.get(i).setBackgroundResource(R.drawable.bg_video_play_type);
                textList.get(i).setTextColor(selectTextColor);
            }
        }
    }

    public void setOnVideoQualityListener(OnVideoQualityListener onVideoQualityListener) {
        this.onVideoQualityListener = onVideoQualityListener;
    }

    public void setQualityText(String qualityText) {
        this.qualityText = qualityText;
    }


    public void setDefinitionList(List<String> definitionList) {
        this.definitionList = definitionList;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        int id = view.getId();
        if (id == R.id.video_play_type_high) {
            if (onVideoQualityListener != null) {
                // get(2) is reached only through a visible high button, and initView shows that
                // button only when the list has at least three entries.
                onVideoQualityListener.onSelectQuality(VideoQualityType.High, definitionList.get(2));
            }
        } else if (id == R.id.video_play_type_mid) {
            if (onVideoQualityListener != null) {
                onVideoQualityListener.onSelectQuality(VideoQualityType.Mid, definitionList.get(1));
            }
        } else if (id == R.id.video_play_type_low) {
            if (onVideoQualityListener != null) {
                // Example: tapping low with the list ["标清", "高清"] reports (Low, "标清").
                onVideoQualityListener.onSelectQuality(VideoQualityType.Low, definitionList.get(0));
            }
        }
    }

}
