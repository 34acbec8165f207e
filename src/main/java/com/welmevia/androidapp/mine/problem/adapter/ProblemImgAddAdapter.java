/*
 * Feeds a grid of up to three picked local images, followed by an add tile, on the question form.
 * getCount adds one extra cell while fewer than three images are held. getView shows the add tile
 * when the position equals the list size and a thumbnail with a delete button otherwise. Deleting
 * removes the item and refreshes the grid, which brings the add tile back. Taps on the add tile go
 * to the listener set by setOnAddClickListener. Tapping a thumbnail opens a preview of its
 * compressed file.
 */
package com.welmevia.androidapp.mine.problem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题添加图片集合
 */
public class ProblemImgAddAdapter extends BaseAdapter {

    private Context context;
    /**
     * The picked images, in display order; getDatas hands out this same list.
     */
    private List<LocalMedia> datas;

    /**
     * Set by the host screen to open the picker; it may be null, in which case a tap on the add
     * tile does nothing.
     */
    private View.OnClickListener onAddClickListener;


    public ProblemImgAddAdapter(Context context) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        this.context = context;
    }

    public  List<LocalMedia> getDatas() {
        return datas;
    }

    /**
     * Null or empty input adds nothing but still refreshes. The list is not capped here, so the
     * caller has to keep it at three or fewer if the add tile is to appear.
     */
    public void addDatas(List<LocalMedia> data) {
        if (ListUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole selection, for example when the picker returns the full set; null or
     * empty clears the grid.
     */
    public void setNewData(List<LocalMedia> data) {
        if (ListUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        this.datas.clear();
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 添加图片按钮点击
     * @param onAddClickListener
     */
    public void setOnAddClickListener(View.OnClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    @Override
    public int getCount() {
        // Example: 2 images give 3 cells, the last being the add tile; 3 images give 3 cells with
        // no add tile.
        int count = datas.size();
        if (count < 3) {
            return ++count;
        } else {
            return count;
        }
    }

    @Override
    public LocalMedia getItem(int i) {
        // The add tile's position has no image, so null is returned for it.
        return i < datas.size() ? datas.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Recycled cells keep their ViewHolder in the tag, so the views are looked up only once
        // per cell.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.recycler_item_problem_image,null,false);
            viewHolder = new ViewHolder();
            viewHolder.roundedImageView = view.findViewById(R.id.img_problem_url);
            viewHolder.flContentArea = view.findViewById(R.id.fl_content_area);
            viewHolder.imgAdd = view.findViewById(R.id.img_add);
            viewHolder.imgDelete = view.findViewById(R.id.img_delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The cell just past the last image is the add tile; the thumbnail and delete button are
        // hidden so a recycled image cell does not show through.
        if (datas.size() == i) {
            viewHolder.imgAdd.setVisibility(View.VISIBLE);
            viewHolder.roundedImageView.setVisibility(View.GONE);
            viewHolder.imgDelete.setVisibility(View.GONE);
            // The listener is set again on every bind because a recycled cell may have been an
            // image cell before.
            viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddClickListener != null) {
                        onAddClickListener.onClick(v);
                    }
                }
            });
        } else {
           // Final so the click listeners below keep the image this cell showed when it was bound.
           final LocalMedia media = getItem(i);
            viewHolder.imgAdd.setVisibility(View.GONE);
            viewHolder.roundedImageView.setVisibility(View.VISIBLE);
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.icon_problem_content_default).centerCrop();
            // The compressed file is what is shown and previewed.
            Glide.with(viewHolder.roundedImageView).load(media.getCompressPath()).apply(requestOptions).into(viewHolder.roundedImageView);
            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal is by object rather than by index, so it still hits the right image
                    // if positions have shifted since binding.
                    datas.remove(media);
                    notifyDataSetChanged();
                }
            });
            viewHolder.roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RichTextHelper.showDialog(v.getContext(), media.getCompressPath());
                }
            });
        }
        return view;
    }

    public static class ViewHolder {
        RoundedImageView roundedImageView;
        FrameLayout flContentArea;
        ImageView imgAdd;
        ImageView imgDelete;
    }

}
