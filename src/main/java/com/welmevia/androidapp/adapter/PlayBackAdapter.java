/*
 * Binds playback class entries to rows showing a teacher avatar, class name, watch progress and
 * two actions: video download on the left and handout on the right. For each row, businessLogic
 * looks up stored course data by class id through TgDataApi.getCursorData and derives the
 * percentage watched. It then passes that data, or a fresh TgCourseData seeded with the item's
 * URLs, to updateVideoUI and updatePdfUI. Those two methods map download status codes to text,
 * colour, icon and whether the animated icon shows. The row and both buttons share
 * onClickListener, which reads the position from the clicked view's tag and forwards it to the
 * registered listener.
 */
package com.welmevia.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.LuBoAndHuiFangListBean;
import com.welmevia.androidapp.customView.CircleImageView;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.StringUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;

import java.util.ArrayList;

public class PlayBackAdapter extends RecyclerView.Adapter<PlayBackAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Used for inflation and for every colour lookup in the update methods.
     */
    private Context context = null;
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas = null;
    /**
     * Overwritten on every bind, so it only ever holds the entry bound most recently, whichever
     * row that was.
     */
    private LuBoAndHuiFangListBean.ClassList item = null;

    public PlayBackAdapter(Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> datas){
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail, parent, false);
        // The row itself shares the click listener; its id must be item_class_detail to reach
        // onItemClick, and its tag is set in onBindViewHolder.
        view.setOnClickListener(onClickListener);
        return new ViewHolder(view);
    }

    /**
     * Dispatches by view id and unboxes the view's tag as the position, so each wired view needs
     * an Integer tag set during binding; a null tag would fail on unboxing. The listener is called
     * without a null check, so it must be set before any click.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_left:
                    itemClickListener.onLeftClick(view, (Integer) view.getTag());
                    break;
                case R.id.btn_right:
                    itemClickListener.onRightClick(view, (Integer) view.getTag());
                    break;
                case R.id.item_class_detail:
                    itemClickListener.onItemClick(view, (Integer) view.getTag());
                    break;
            }
        }
    };


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are filled only when the list has entries; the row tag below is set either way and
        // is read by the click listener.
        if(datas != null && datas.size()>0){
            businessLogic(position,holder, datas);
        }

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void businessLogic(int position, ViewHolder holder,
            ArrayList<LuBoAndHuiFangListBean.ClassList> list) {
        item = list.get(position);
        holder.tvClassName.setText(item.ClassName);
        // Tags and listeners are set again on each bind, so a recycled row's buttons report its
        // current position.
        holder.btnLeft.setTag(position);
        holder.btnLeft.setOnClickListener(onClickListener);
        holder.btnRight.setTag(position);
        holder.btnRight.setOnClickListener(onClickListener);

       // The class id string is parsed as an int, so a non-numeric id throws NumberFormatException
       // here.
       TgCourseData cursorData = TgDataApi.getCursorData(context, Integer.parseInt(item.getClassId()));
        //更新左边的数据

        if(cursorData == null || cursorData.playTime == 0){
            // With no stored record, or a record with zero play time, the row shows the
            // not-watched label.
            holder.tvZhiboZhuangtai.setText("未观看");
        }else{

            // Dividing by a double makes this floating-point: 300 of 1200 gives 0.25 rather than
            // 0, which is then formatted with zero decimals. A zero totalTime gives an infinite
            // ratio rather than an exception.
            double i = (cursorData.playTime) / (double)cursorData.totalTime;
            String s = StringUtils.formattedDecimalToPercentage(i, 0);
            holder.tvZhiboZhuangtai.setText("观看"+s);

        }

        // This only ever falls back to the default image; it does not load the URL.
        showTeacher(item.TeacherImg, holder.civTeacher);

        // Without cursor data, the row shows the item's video and handout as not downloaded.
        if(cursorData == null){
            cursorData = new TgCourseData();
            cursorData.tsTopUrl = item.TsTopUrl;
            cursorData.downloadPdfUrl = item.PdfUrl;
        }
        // Both update methods only read cursorData, so the seeded instance above is never stored.
        updateVideoUI(holder, cursorData);
        updatePdfUI(holder, cursorData);
    }

    /**
     * 更新视频Video的状态
     * @param holder
     */
    private void updateVideoUI(ViewHolder holder, TgCourseData cursorData) {
        //更新左边
        if(TGCommonUtils.isUrlEmpty(cursorData.tsTopUrl)){
            // With no video URL, the static grey icon is shown whatever the download status.
            holder.ivLeftGif.setVisibility(View.INVISIBLE);
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivLeft.setBackgroundResource(R.drawable.download_grey);
            holder.tvLeft.setText("暂无视频");
        }else{
            // Status 1 is the only video status that shows the animated icon; every other status
            // hides it and shows the static one.
            if(cursorData.downloadStatus == 1){
                holder.ivLeftGif.setVisibility(View.VISIBLE);
                holder.ivLeft.setVisibility(View.INVISIBLE);
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.tvLeft.setText("正在下载");
            }else{
                holder.ivLeftGif.setVisibility(View.INVISIBLE);
                holder.ivLeft.setVisibility(View.VISIBLE);
                // Statuses 4, 0, 3 and 2 each set a label, colour and icon. Any other value leaves
                // those from the row's previous bind.
                if (cursorData.downloadStatus == 4) {
                    holder.tvLeft.setText("下载完成");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_finish);
                }else if (cursorData.downloadStatus == 0){
                    holder.tvLeft.setText("下载视频");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_red);
                }else if (cursorData.downloadStatus == 3){
                    holder.tvLeft.setText("等待下载");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_padding);
                }else if (cursorData.downloadStatus == 2){
                    holder.tvLeft.setText("已暂停");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_pause);

                }
            }
        }
    }

    /**
     * 更新PDF的 状态
     * @param holder
     */
    private void updatePdfUI(ViewHolder holder, TgCourseData cursorData) {
        //更新右边
        if(TGCommonUtils.isUrlEmpty(cursorData.downloadPdfUrl)){
            // With no handout URL, the animation is hidden and a grey icon with 暂无讲义 is shown.
            holder.ivRightGif.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivRight.setBackgroundResource(R.drawable.download_grey);
            holder.tvRight.setText("暂无讲义");
        }else{
            // Both status 1 and status 3 show the animated icon with the same downloading label,
            // unlike the video side, where 3 has its own waiting label.
            if(cursorData.downloadPdfStatus == 1){
                holder.ivRightGif.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.INVISIBLE);
                holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.tvRight.setText("正在下载");
            }else{
                holder.ivRightGif.setVisibility(View.INVISIBLE);
                holder.ivRight.setVisibility(View.VISIBLE);
                // Only statuses 4, 0 and 3 are mapped here. Status 2 or any other value keeps the
                // label and icon from the previous bind.
                if (cursorData.downloadPdfStatus == 4) {
                    holder.tvRight.setText("查看讲义");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                    holder.ivRight.setBackgroundResource(R.drawable.download_finish);
                }else if (cursorData.downloadPdfStatus == 0){
                    holder.tvRight.setText("下载讲义");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                    holder.ivRight.setBackgroundResource(R.drawable.download_red);
                }else if(cursorData.downloadPdfStatus == 3){
                    holder.ivRightGif.setVisibility(View.VISIBLE);
                    holder.ivRight.setVisibility(View.INVISIBLE);

                    holder.tvRight.setText("正在下载");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                    holder.ivRight.setBackgroundResource(R.drawable.download_red);
                }

            }
        }
    }

    /**
     * The views are looked up, and both animations started, once per inflated row. Binding then
     * only toggles visibility, so an animation that is shown is already running.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civTeacher;
        TextView tvClassName;
        TextView tvZhiboZhuangtai;
        ImageView ivLeft;
        TextView tvLeft;
        RelativeLayout btnLeft;
        View lineMiddle;
        ImageView ivRight;
        TextView tvRight;
        RelativeLayout btnRight;
        View lineBottom;
        private final ImageView ivLeftGif;
        private final ImageView ivRightGif;

        public ViewHolder(View itemView) {
            super(itemView);

            civTeacher = itemView.findViewById(R.id.civ_teacher);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            tvZhiboZhuangtai = itemView.findViewById(R.id.tv_zhibo_zhuangtai);
            ivLeft = itemView.findViewById(R.id.iv_left);
            ivLeftGif = itemView.findViewById(R.id.iv_left_gif);
            tvLeft = itemView.findViewById(R.id.tv_left);
            btnLeft = itemView.findViewById(R.id.btn_left);
            lineMiddle = itemView.findViewById(R.id.line_middle);
            ivRight = itemView.findViewById(R.id.iv_right);
            ivRightGif = itemView.findViewById(R.id.iv_right_gif);
            tvRight = itemView.findViewById(R.id.tv_right);
            btnRight = itemView.findViewById(R.id.btn_right);
            lineBottom = itemView.findViewById(R.id.line_bottom);

            // The background of each animated view must be an AnimationDrawable, or these casts
            // throw ClassCastException when the holder is created.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivLeftGif.getBackground();
            animationDrawable.start();
            AnimationDrawable animationDrawable1 = (AnimationDrawable) ivRightGif.getBackground();
            animationDrawable1.start();
        }
    }
    /**
     * Dispatches the same way as the onClickListener field, with an explicit default that ignores
     * other ids.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                itemClickListener.onLeftClick(view, (Integer) view.getTag());
                break;
            case R.id.btn_right:
                itemClickListener.onRightClick(view, (Integer) view.getTag());
                break;
            case R.id.item_class_detail:
                itemClickListener.onItemClick(view, (Integer) view.getTag());
                break;
            default:
                break;
        }
    }
    /**
     * item的点击事件监听接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onLeftClick(View view , int position);
        void onRightClick(View view , int position);
        void onItemClick(View view , int position);
    }



    /**
     * Null until setOnItemClickListener is called; neither click handler checks for that.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * 设置item点击事件监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }



    /**
     * 头像标签与地址不一致时显示默认老师头像
     * @param Pics
     * @param civTeacher
     */
    private void showTeacher(String Pics, CircleImageView civTeacher) {
        // TextUtils.equals treats two nulls as equal, so a null URL on an untagged view keeps its
        // current image; any mismatch resets to the default teacher image.
        String tag = (String) civTeacher.getTag();
        if(!TextUtils.equals(Pics,tag)){
            civTeacher.setImageResource(R.drawable.defaul_teacher);
        }
    }


}
