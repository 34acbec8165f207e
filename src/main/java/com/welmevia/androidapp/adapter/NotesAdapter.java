/*
 * Binds a list of handout entries to rows that each show a title, an export button, a view action
 * and a delete action. onBindViewHolder passes each position to businessLogic. businessLogic reads
 * the entry and checks whether the local PDF path from TGConfig.getPdf exists; that one check sets
 * both the export button's state and the delete action's visibility. The entry's online flag
 * decides whether the view action or the export button is shown. Export and delete events go to
 * the listener passed to setOnItemClickListener, while the view action opens TbsReaderActivity
 * directly.
 */
package com.welmevia.androidapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.NotesBean;
import com.welmevia.androidapp.customView.ExportButton;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.web.TbsReaderActivity;

import java.io.File;
import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changes made by the caller show on the next bind; getItemCount reads
     * its size, so it must not be null.
     */
    List<NotesBean.InfoBean> mDatas;

    public NotesAdapter(List<NotesBean.InfoBean> mDatas){
        this.mDatas = mDatas;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            // Rows are filled only when the list has entries, but the position tag below is set
            // either way.
            if(mDatas != null && mDatas.size()>0){
                businessLogic(position,(ItemViewHolder) holder, mDatas);
            }
            holder.itemView.setTag(position);
        }

    }

    private void businessLogic(final int position, final ItemViewHolder holder,
                               List<NotesBean.InfoBean> list) {
        final NotesBean.InfoBean infoBean = list.get(position);
        holder.tv_notes_title.setText(infoBean.getJiangyiTitle());
        // The local PDF path is derived from the entry's remote URL. The existence of that file
        // drives export state 3 versus 0 here and whether delete is shown below.
        final String pdf = TGConfig.getPdf(infoBean.getJiangyiUrl());
        final File file = new File(pdf);
        if(!TextUtils.isEmpty(pdf) && file.exists()) {
            holder.tv_export.setCurrentState(3);
        }else{
            holder.tv_export.setCurrentState(0);
        }
        // Only the value 1 shows the view action and hides export; any other value, including 0,
        // does the reverse.
        if(infoBean.getIsYunXuZaiXian() == 1){
            holder.tv_look.setVisibility(View.VISIBLE);
            holder.tv_export.setVisibility(View.GONE);
        }else{
            holder.tv_look.setVisibility(View.GONE);
            holder.tv_export.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(pdf) && file.exists()){
            holder.tv_delete.setVisibility(View.VISIBLE);
        }else{
            holder.tv_delete.setVisibility(View.GONE);
        }

        // Each bind replaces the button's listener, so a recycled row reports the position it was
        // last bound to. These callbacks call the listener without a null check, so it must be set
        // before the button changes state.
        holder.tv_export.setStateChangeListener(new ExportButton.StateChangeListener() {
            @Override
            public void onPauseTask() {
                itemClickListener.onPause(holder.tv_export, position);
            }

            @Override
            public void onFinishTask() {
                itemClickListener.onFinish(holder.tv_export, position);
            }

            @Override
            public void onLoadingTask() {
                itemClickListener.onExportClick(holder.tv_export, position);
            }
        });

        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reader receives the remote URL, not the local PDF path.
                TbsReaderActivity.go(view.getContext(), infoBean.getJiangyiUrl());
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is checked again at click time, since it may have been removed after
                // the row was bound; if the listener is unset or the file is gone, the click is
                // ignored.
                if (itemClickListener != null && !TextUtils.isEmpty(pdf) && file.exists()) {
                    itemClickListener.onShow(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does no further findViewById
     * calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_notes_title;
        private final ExportButton tv_export;
        private final TextView tv_look;
        private final TextView tv_delete;

        public ItemViewHolder(View view) {
            super(view);
            tv_notes_title = view.findViewById(R.id.tv_notes_title);
            tv_export =  view.findViewById(R.id.tv_export);
            tv_look = view.findViewById(R.id.tv_look);
            tv_delete = view.findViewById(R.id.tv_delete);
        }
    }

    /**
     * item的点击事件监听接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onExportClick(View view , int position);
        void onPause(View view , int position);
        void onFinish(View view , int position);

        void onShow(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called; only the delete click checks for that.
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
