/*
 * Shows live classes in a list, each row with its class name, play time, teacher avatar and two
 * buttons. On each bind the left button is reset to a fixed "not started" look. The right button
 * reflects a locally stored handout download record, looked up by class ID and shown through
 * updatePdfUI. The row and both buttons share this adapter's onClick, which reads the row position
 * from the clicked view's tag and passes it to the listener. Set the listener with
 * setOnItemClickListener before any click.
 */
package com.welmevia.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.LiveClassDetailBean;
import com.welmevia.androidapp.customView.CircleImageView;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.TGCommonUtils;

import java.util.ArrayList;

public class WaitLiveAdapter extends RecyclerView.Adapter<WaitLiveAdapter.ViewHolder> implements View.OnClickListener {

	/**
	 * Used for inflating rows, reading colors, querying the handout database and loading images
	 * with Glide.
	 */
	private Context context=null;
	private ArrayList<LiveClassDetailBean.ClassList> datas=null;
	/**
	 * Overwritten on every bind, so it holds only the row bound most recently.
	 */
	private LiveClassDetailBean.ClassList item = null;
	private OnRecyclerViewItemClickListener itemClickListener = null;
	
	public WaitLiveAdapter(Context mContext,
			ArrayList<LiveClassDetailBean.ClassList> mDatas) {
		this.context=mContext;
		this.datas=mDatas;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		
		// The view is not attached to the parent here because RecyclerView adds it itself. The
		// root's click goes to this adapter's onClick.
		View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail, parent, false);
		view.setOnClickListener(this);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		
		// An empty list skips binding, but the position tag below is still set.
		if (datas != null && datas.size() > 0) {
			businessLogic(position, holder, this.datas);
		}
		// The row root carries its position as an Integer tag, which onClick reads for row clicks.
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		// The count reads the caller's list directly, so a change to that list needs a notify from
		// the caller.
		return datas.size();
	}

	private void businessLogic(int position, ViewHolder holder, ArrayList<LiveClassDetailBean.ClassList> mDatas) {
		
		item = mDatas.get(position);
		//直播课名
		holder.tvClassName.setText(item.ClassName);
		//设置按钮点击事件
		holder.btnLeft.setTag(position);
		// The position tags let the single shared onClick tell which row's button was pressed.
		holder.btnLeft.setOnClickListener(this);
		holder.btnRight.setTag(position);
		holder.btnRight.setOnClickListener(this);
		//设置初始化数据
		holder.tvLeft.setText("暂未开始");
		// The left side is reset on every bind because holders are recycled and would otherwise
		// keep the previous row's look.
		holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
		holder.ivLeft.setBackgroundResource(R.drawable.download_grey);
		//数据库查找讲义的更新信息
		TgCourseData tgData = TgDataApi.getCursorData(context, Integer.parseInt(item.getClassId()));
		// The class ID string is parsed to an int for the lookup, so a non-numeric ID throws
		// NumberFormatException.
		if(tgData != null){
			updatePdfUI(holder, tgData);
		}else{
			// With no stored record, the row gets the same grey "no handout" state that
			// updatePdfUI gives an empty URL.
			holder.ivRightGif.setVisibility(View.INVISIBLE);
			holder.ivRight.setVisibility(View.VISIBLE);
			holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
			holder.ivRight.setBackgroundResource(R.drawable.download_grey);
			holder.tvRight.setText("暂无讲义");
		}
		//直播状态
		holder.tvZhiboZhuangtai.setText(item.PlayTime);
		// The avatar path is combined with a base URL inside showTeacher.
		showTeacher(item.TeacherImg,holder.civTeacher);
	}

	@Override
	public void onClick(View v) {
		// The handler is chosen by the clicked view's ID, and each branch casts that view's own
		// tag to Integer to get the position.
		switch (v.getId()) {
		case R.id.btn_left:
			itemClickListener.onLeftClick(v, (Integer)(v.getTag()));
			break;
		case R.id.btn_right:
			itemClickListener.onRightClick(v, (Integer)(v.getTag()));
			break;
		case R.id.item_class_detail:
			itemClickListener.onItemClick(v, (Integer) (v.getTag()));
			break;
		default:
			break;
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		CircleImageView civTeacher;
		TextView tvClassName, tvZhiboZhuangtai, tvLeft, tvRight;
		RelativeLayout btnLeft, btnRight;
		View lineMiddle, lineBottom;
		ImageView ivLeft, ivRight, ivLeftGif, ivRightGif;

		public ViewHolder(View itemView) {
			super(itemView);
			this.civTeacher = (CircleImageView) itemView.findViewById(R.id.civ_teacher);
			this.tvClassName = (TextView) itemView.findViewById(R.id.tv_class_name);
			this.tvZhiboZhuangtai = (TextView) itemView.findViewById(R.id.tv_zhibo_zhuangtai);
			
			this.ivLeft = (ImageView) itemView.findViewById(R.id.iv_left);
			this.ivLeftGif = (ImageView) itemView.findViewById(R.id.iv_left_gif);
			this.tvLeft = (TextView) itemView.findViewById(R.id.tv_left);
			this.btnLeft = (RelativeLayout) itemView.findViewById(R.id.btn_left);
			this.lineMiddle = itemView.findViewById(R.id.line_middle);
			this.ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
			this.ivRightGif = (ImageView) itemView.findViewById(R.id.iv_right_gif);
			this.tvRight = (TextView) itemView.findViewById(R.id.tv_right);
			this.btnRight = (RelativeLayout) itemView.findViewById(R.id.btn_right);
			this.lineBottom = itemView.findViewById(R.id.line_bottom);
		}
		
	}
	
	private void updatePdfUI(ViewHolder holder, TgCourseData mTgData){
		//讲义为空
		if(TGCommonUtils.isUrlEmpty(mTgData.downloadPdfUrl)){
			// An empty handout URL takes priority over any download status.
			holder.ivRightGif.setVisibility(View.INVISIBLE);
			holder.ivRight.setVisibility(View.VISIBLE);
			holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
			holder.ivRight.setBackgroundResource(R.drawable.download_grey);
			holder.tvRight.setText("暂无讲义");
		}else{
			//正在下载讲义
			if(mTgData.downloadPdfStatus == 1){
				// Status 1 swaps the static icon for the animated one but leaves the static icon's
				// background unchanged.
				holder.ivRightGif.setVisibility(View.VISIBLE);
				holder.ivRight.setVisibility(View.INVISIBLE);
				holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
				holder.tvRight.setText("正在下载");
			}else{
				holder.ivRightGif.setVisibility(View.INVISIBLE);
				// From here statuses 4, 0 and 3 set the text and icon. Any other status changes
				// only visibility and keeps the text from the previous binding.
				holder.ivRight.setVisibility(View.VISIBLE);
				//下载完成
				if(mTgData.downloadPdfStatus == 4) {
					holder.tvRight.setText("查看讲义");
					holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
					holder.ivRight.setBackgroundResource(R.drawable.download_finish);
				}else if(mTgData.downloadPdfStatus == 0){
					//未下载
					holder.tvRight.setText("下载讲义");
					holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
					holder.ivRight.setBackgroundResource(R.drawable.download_red);
				}else if(mTgData.downloadPdfStatus == 3){
					holder.ivRightGif.setVisibility(View.VISIBLE);
					// Status 3 switches back to the animated icon, so it looks like status 1 apart
					// from the red background set on the hidden icon.
					holder.ivRight.setVisibility(View.INVISIBLE);
					holder.tvRight.setText("正在下载");
					holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
					holder.ivRight.setBackgroundResource(R.drawable.download_red);
				}
			}
		}
	}
	
	/**
	 * 设置对RecycleView添加 item/item按钮 事件的监听接口
	 * 
	 * @param clickListener
	 */
	public void setOnItemClickListener(
			OnRecyclerViewItemClickListener clickListener) {
		// One listener serves row, left and right clicks. onClick dereferences it without a check.
		this.itemClickListener = clickListener;
	}

	/**
	 * RecycleView的item和item中的按钮设置点击事件接口
	 */
	public interface OnRecyclerViewItemClickListener {

		/**
		 * item 单击事件
		 * 
		 * @param v
		 * @param position
		 */
		void onItemClick(View v, int position);
		/**
		 * btn左点击事件
		 * 
		 * @param v
		 * @param position
		 */
		void onLeftClick(View v, int position);
		/**
		 * btn右点击事件
		 * 
		 * @param v
		 * @param position
		 */
		void onRightClick(View v, int position);
	}
	
	/**
	 * 显示老师头像
	 * @param imgUrl
	 * @param imageView
	 */
	private void showTeacher(final String imgUrl, final CircleImageView imageView) {
		// The tag holds the URL last requested for this view. The placeholder is reset only when the
		// URL changes, so rebinding the same teacher shows no default image in between.
		if (!TextUtils.equals(imgUrl, (String)imageView.getTag())) {
			imageView.setImageResource(R.drawable.defaul_teacher);
		}
		imageView.setTag(imgUrl);
		// Both the error image and the placeholder are the default teacher image, so a failed load
		// shows the same default.
		RequestOptions options = new RequestOptions();
		options.error(R.drawable.defaul_teacher);
		options.placeholder(R.drawable.defaul_teacher);
		options.fitCenter();
		// The image goes into a SimpleTarget, so the result is set as the view's background. The
		// tag is set when the request starts, and a result is applied only if the tag still matches.
		Glide.with(context).load(TGConsts.Imgs_URL + imgUrl).apply(options).into(new SimpleTarget<Drawable>() {
			@Override
			public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
				if (TextUtils.equals(imgUrl, (String) imageView.getTag())) {
					// The tag check drops a result that arrives after the view was rebound to a
					// different teacher.
					imageView.setBackgroundDrawable(resource);
				}
			}
		});
	}
}
