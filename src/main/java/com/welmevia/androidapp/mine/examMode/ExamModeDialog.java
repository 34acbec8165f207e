/*
 * Shows the three exam modes as radio buttons in a dialog, with the stored mode checked. A tap
 * closes the dialog and passes the chosen mode (1, 2 or 3) to the listener. The dialog does not
 * store the choice itself, so the listener must persist it if needed.
 */
package com.welmevia.androidapp.mine.examMode;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseDialog;
import com.welmevia.androidapp.base.OnItemObjectClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExamModeDialog extends BaseDialog {

    @BindView(R.id.rb_top)
    RadioButton rbTop;
    @BindView(R.id.rb_center)
    RadioButton rbCenter;
    @BindView(R.id.rb_bottom)
    RadioButton rbBottom;


    /**
     * A null or destroyed activity is ignored, because a fragment manager cannot be used there.
     */
    public static void buildAndShow(FragmentActivity activity, OnItemObjectClickListener listener) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        ExamModeDialog dialog = new ExamModeDialog();
        dialog.setOnItemObjectClickListener(listener);
        // The simple class name serves as the fragment tag.
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Override
    protected void initView() {
        super.initView();

        // List order matches the mode codes minus one, so index i stands for mode i + 1.
        List<RadioButton> buttonList = new ArrayList<>();
        buttonList.add(rbTop);
        buttonList.add(rbCenter);
        buttonList.add(rbBottom);

        // For example, a stored mode of 3 checks only rbBottom. A value outside 1 to 3 leaves all
        // three buttons unchecked.
        int selectId = ExamModelUtils.getExamModelValue() - 1;
        for (int i = 0; i < buttonList.size(); i++) {
            RadioButton button = buttonList.get(i);
            button.setChecked(selectId == i);
        }

        rbTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing with state loss allowed avoids an exception if the host has already
                // saved its state. The listener is called afterwards.
                dismissAllowingStateLoss();
                if (onItemObjectClickListener != null) {
                    // 1 is the exam mode in ExamModelType. The centre button sends 2 and the
                    // bottom button sends 3.
                    onItemObjectClickListener.onItemClick(view, 1, null);
                }
            }
        });

        rbCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (onItemObjectClickListener != null) {
                    onItemObjectClickListener.onItemClick(view, 2, null);
                }
            }
        });

        rbBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (onItemObjectClickListener != null) {
                    onItemObjectClickListener.onItemClick(view, 3, null);
                }
            }
        });
    }

    /**
     * Receives the chosen mode code as the position argument. The object argument is always null
     * here.
     */
    private OnItemObjectClickListener<Integer> onItemObjectClickListener;

    public void setOnItemObjectClickListener(OnItemObjectClickListener<Integer> onItemObjectClickListener) {
        this.onItemObjectClickListener = onItemObjectClickListener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_exam_mode;
    }
}
