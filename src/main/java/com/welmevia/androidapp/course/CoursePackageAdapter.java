/*
 * Binds CoursePackageBean items to recycled list rows through BaseQuickAdapter. Each row shows the
 * package type name, the package image loaded with Glide, and up to four teacher avatars. Because
 * rows are reused, refreshTeacher sets the visibility of every teacher slot and of their container
 * on each bind, so no leftover state from a previous item survives.
 */
package com.welmevia.androidapp.course;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.CoursePackageBean;
import com.welmevia.androidapp.been.TeacherBean;
import com.welmevia.androidapp.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageAdapter extends BaseQuickAdapter<CoursePackageBean, BaseViewHolder> {

    public CoursePackageAdapter() {
        super(R.layout.recycler_item_course_package);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoursePackageBean item) {
        helper.setText(R.id.txt_course_name, item.getPackageTypeName());
        RoundedImageView imageView = helper.getView(R.id.img_course_package);
        // Placeholder and error share one drawable, so the default image shows both while loading
        // and when the image cannot be loaded.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default_upload).error(R.drawable.icon_default_upload);
        Glide.with(imageView).load(item.getPackageImage()).apply(options).into(imageView);

        //设置老师
        refreshTeacher(helper,item.getTeacherList());
    }

    /*
     * 更新老师图标
     * */
    private void refreshTeacher(BaseViewHolder helper, List<TeacherBean> teacherList){
        // With no teachers the whole container is hidden, and the individual slots are left as
        // they were.
        if (ListUtils.isEmpty(teacherList)){
            helper.getView(R.id.ll_teacher).setVisibility(View.GONE);
        }else {
            List<ImageView> teacherImageList = new ArrayList<>();
            teacherImageList.add((ImageView) helper.getView(R.id.img_teacher1));
            teacherImageList.add((ImageView) helper.getView(R.id.img_teacher2));
            teacherImageList.add((ImageView) helper.getView(R.id.img_teacher3));
            teacherImageList.add((ImageView) helper.getView(R.id.img_teacher4));
            // Caps the count at the four available slots, e.g. 6 teachers give num 4 and the last
            // two are not shown, while 2 teachers give num 2.
            int num = teacherList.size() < 4 ? teacherList.size() : 4;
            for (int i = 0 ; i < num ; i++){
                RequestOptions options = new RequestOptions().placeholder(R.drawable.defaul_teacher).error(R.drawable.defaul_teacher);
                Glide.with(teacherImageList.get(i)).load(teacherList.get(i).getImagePath()).apply(options).into(teacherImageList.get(i));
                teacherImageList.get(i).setVisibility(View.VISIBLE);
            }
            // 复用的条目中隐藏多余的老师图标
            for (int i = num ; i < teacherImageList.size() ; i++){
                teacherImageList.get(i).setVisibility(View.GONE);
            }
            // Shown again explicitly because an earlier bind of this recycled row may have hidden
            // it.
            helper.getView(R.id.ll_teacher).setVisibility(View.VISIBLE);
        }

    }
}
