/*
 * Shows the lesson list of one class. go() puts a CourseClassInfo into the Intent as a
 * Serializable extra, and onCreate reads it back, titles the page with its class type name and
 * places a PacketRecordListFragment built from it into the container.
 */
package com.welmevia.androidapp.course.packetLiveList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.course.packet.CourseClassInfo;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

/**
 * 直播课包中一个班型的课节（回放）列表。
 */
public class PacketLiveListActivity extends BaseActivity {

    private static final String ARGS_CLASS_INFO = "ARGS_CLASS_INFO";

    public static void go(Context context, CourseClassInfo info) {
        Intent intent = new Intent(context, PacketLiveListActivity.class);
        intent.putExtra(ARGS_CLASS_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_container);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        CourseClassInfo info = (CourseClassInfo) getIntent().getSerializableExtra(ARGS_CLASS_INFO);
        TextView title = (TextView) findViewById(R.id.tv_title);
        // The back button is wired before the null check, so the screen can still be closed when
        // no class info came with the Intent.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without class info the page stays empty, with no title and no fragment.
        if (info == null) {
            return;
        }
        // The fragment added next receives the class's parent ID, class type and class ID, in that
        // order.
        title.setText(info.getClassTypeName());
        // 课节列表的参数只保存在 Fragment 字段里，所以每次都新建
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PacketRecordListFragment.newInstance(info.getParentId(), info.getClassType(), info.getClassID()))
                .commit();
    }
}
