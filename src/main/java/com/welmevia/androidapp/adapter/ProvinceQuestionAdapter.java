/*
 * Lists question papers in single-layout rows, each with a paper name, a start button and an
 * export button. convert first captures the row's adapter position. It then sets the export button
 * to state 3 when a local PDF exists for the paper id, and picks the start label and background
 * from the paper's operate status. Start clicks and export state changes go to the listener passed
 * to setOnItemClickListener together with the captured position; the listener is called without a
 * null check, so it must be set first.
 */
package com.welmevia.androidapp.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.ElectiveListResult;
import com.welmevia.androidapp.been.QuestionListBean;
import com.welmevia.androidapp.customView.ExportButton;
import com.welmevia.androidapp.utils.TGConfig;

import java.io.File;
import java.util.List;

public class ProvinceQuestionAdapter extends
        BaseQuickAdapter<QuestionListBean.ListContainerBean, BaseViewHolder> {

    public List<QuestionListBean.ListContainerBean> datas = null;

    public ElectiveListResult.InfoBean item = null;

    public ProvinceQuestionAdapter() {
        super(R.layout.province_set_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder,
            QuestionListBean.ListContainerBean data) {
        // The position is captured once per bind, and every callback below reports this value.
        final int index = holder.getAdapterPosition();
        TextView titleName = holder.getView(R.id.title_name);
        final TextView tvStart = holder.getView(R.id.tv_start);
        final ExportButton tvExport = holder.getView(R.id.tv_export);

        // The numeric paper id becomes a string for the path lookup. There is no else branch, so a
        // recycled row keeps the export state it had when no file exists.
        final String pdf = TGConfig.getPdf(data.getPaperID() + "");
        File file = new File(pdf);
        if (!TextUtils.isEmpty(pdf) && file.exists()) {
            tvExport.setCurrentState(3);
        }



        int status = data.getOperateStatus();
        // The paper name must not be null, since it is trimmed before display.
        titleName.setText(data.getPaperName().trim());
        // Status 0 starts, 1 continues, 2 submits and 3 redoes; any other value leaves the label
        // and background from the previous bind.
        switch (status) {
            case 0:
                tvStart.setText(R.string.start);
                tvStart.setBackgroundResource(R.drawable.item_start);
                break;
            case 1:
                tvStart.setText(R.string.continue_question);
                tvStart.setBackgroundResource(R.drawable.item_continue);
                break;
            case 2:
                tvStart.setText(R.string.jiaojuan);
                tvStart.setBackgroundResource(R.drawable.item_continue);
                break;
            case 3:
                tvStart.setText(R.string.redo);
                tvStart.setBackgroundResource(R.drawable.item_continue);
        }

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onStartClick(tvStart,index);
            }
        });
        if(TextUtils.isEmpty(data.getDownUrl())){
            tvExport.setVisibility(View.GONE);
        }else{
            tvExport.setVisibility(View.GONE);
        }

        tvExport.setStateChangeListener(new ExportButton.StateChangeListener() {
            @Override
            public void onPauseTask() {
                itemClickListener.onPause(tvExport, index);
            }

            @Override
            public void onFinishTask() {
                itemClickListener.onFinish(tvExport, index);
            }

            @Override
            public void onLoadingTask() {
                itemClickListener.onExportClick(tvExport, index);
            }
        });
    }


    /**
     * item的点击事件监听接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onStartClick(View view , int position);
        void onExportClick(View view , int position);
        void onPause(View view , int position);
        void onFinish(View view , int position);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * 设置item点击事件监听
     * @param itemClickListener 实现的监听接口对象
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
