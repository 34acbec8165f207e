package com.welmevia.androidapp.base;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.TGCustomProgress;

import java.util.List;

/**
 * 简单列表页（activity_plain_list）：标题栏和返回、一行一段文字的列表、空白提示、加载框。
 */
public abstract class PlainListActivity extends PlainPageActivity {

    protected ArrayAdapter<String> mAdapter;
    protected TextView mTvEmpty;
    protected TGCustomProgress mProgress;

    /** Shows the page with its title; the list shows the given texts. */
    protected ListView initList(String title, List<String> texts) {
        initPage(R.layout.activity_plain_list, title);
        mProgress = new TGCustomProgress(this);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.list_view);
        mAdapter = new ArrayAdapter<>(this, R.layout.item_plain_row, texts);
        listView.setAdapter(mAdapter);
        return listView;
    }

    /** After the texts changed: the list, with the empty text over it when there is nothing. */
    protected void showRows(boolean empty, String emptyText) {
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setText(emptyText);
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void showProgress() {
        if (!isFinishing()) {
            mProgress.show(this, getString(R.string.progress_loading), true, null);
        }
    }

    public void hideProgress() {
        mProgress.hide();
    }
}
