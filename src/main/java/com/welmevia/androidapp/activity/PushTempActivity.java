/*
 * Handles an incoming data URI. If the URI has a PushType query parameter, openCustomActions maps
 * it to one of three screens, starts that screen and finishes this activity. Otherwise it shows a
 * short toast with the name and age parameters. onNewIntent and onResume only call through to the
 * superclass, so a new intent is not parsed again.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.welmevia.androidapp.base.BaseActivity;

public class PushTempActivity extends BaseActivity{

    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        Intent intent = getIntent();
        // Started without a data URI (or without "age") nothing is read; a PushType link is routed.
        if (intent!=null && intent.getData()!=null){
            Uri data = getIntent().getData();
            if (data.getQueryParameter("PushType") != null) {
                openCustomActions(data);
                return;
            }
            String name = data.getQueryParameter("name");
            String age = data.getQueryParameter("age");
            // Absent parameters appear as the text "null" in the toast.
            Toast.makeText(PushTempActivity.this, "name " + name + ",age " +age , Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // PushType 1：公开课列表；2：我的课程列表；3：活动页面（LinkUrl）
    private void openCustomActions(Uri extra) {
        String type = extra.getQueryParameter("PushType");
        String value = extra.getQueryParameter("LinkUrl");

        int nType = -1;
        // The numbering is swapped between the two switches: PushType "1" becomes 2
        // (OpenClassListActivity), "2" becomes 1 (MyClassListActivity), and "3" becomes 0
        // (ActivePageActivity). Any other value leaves -1, so no screen opens and the activity is
        // not finished.
        switch (type) {
            case "1":
                nType = 2;
                break;
            case "2":
                nType = 1;
                break;
            case "3":
                nType = 0;
                break;
        }

        switch (nType) {
            case 1:
                Intent mActivities = new Intent(context, MyClassListActivity.class);
                // Every route sets FLAG_ACTIVITY_NEW_TASK and the JPUSH_TAG extra set to true,
                // then finishes this activity.
                mActivities.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivities.putExtra("JPUSH_TAG", true);
                context.startActivity(mActivities);
                finish();
                break;
            case 2:
                Intent mOpen = new Intent(context, OpenClassListActivity.class);
                mOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mOpen.putExtra("JPUSH_TAG", true);
                context.startActivity(mOpen);
                finish();
                break;
            case 0:
                Intent mActive = new Intent(context, ActivePageActivity.class);
                mActive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // LinkUrl is passed under the extra key "3" and is null when the query has no
                // LinkUrl.
                mActive.putExtra("3", value);
                mActive.putExtra("JPUSH_TAG", true);
                context.startActivity(mActive);
                finish();
                break;
        }
    }
}
