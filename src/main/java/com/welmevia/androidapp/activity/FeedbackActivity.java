/*
 * Collects user feedback. The user picks one of three categories from the toggle rows and writes a
 * text limited to between MIN_NUM and MAX_NUM characters. The submit button passes the text and
 * the category to TGFeedBackPresenter, which is built with the saved phone number, or "anonymous"
 * when none is stored. The presenter drives the progress dialog through showProgress and
 * hideProgress and reports messages through showInfo. On success it calls showData, which opens
 * the success screen and closes this one.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.contract.TGFeedBackContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGFeedBackPresenter;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

public class FeedbackActivity extends BaseActivity implements TGFeedBackContract.IFeedBackView {

    private Context context ;
    private TGFeedBackPresenter presenter;
    private TGCustomProgress progress;


    /**
     * The chosen category, from 1 to 3. It starts at -1 so that the change(1) call in onCreate is
     * not skipped by the same-value guard.
     */
    private int selected = - 1 ;

    /**
     * Text limits: submit is ignored below MIN_NUM characters, and the watcher trims any input
     * beyond MAX_NUM.
     */
    private int MAX_NUM = 200  ;
    private int MIN_NUM = 5  ;


    @BindView(R.id.btn_back) ImageView btnBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.btn_kecheng_jianyi) LinearLayout btnKechengJianyi;
    @BindView(R.id.btn_gongneng_jianyi) LinearLayout btnGongnengJianyi;
    @BindView(R.id.btn_kadun_bengkui) LinearLayout btnKadunBengkui;
    @BindView(R.id.et_yijian) EditText etYijian;
    @BindView(R.id.btn_submit) TextView btnSubmit;
    @BindView(R.id.tv_zishu) TextView tvZishu;


    @BindView(R.id.iv_kecheng) ImageView ivKecheng;
    @BindView(R.id.iv_gongneng) ImageView ivGongneng;
    @BindView(R.id.iv_kadun) ImageView ivKadun;


    @BindView(R.id.tv_kecheng)
    TextView tvKecheng;
    @BindView(R.id.tv_gongneng)
    TextView tvGongneng;
    @BindView(R.id.tv_kadun)
    TextView tvKadun;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        context = this ;

        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView() ;
        // Selects the first category as the default.
        change(1);
    }

    private  void initView(){
        tvTitle.setText("反馈意见");


        etYijian.addTextChangedListener(watcher);


        progress = new TGCustomProgress(context);



        String userPhone = TGConfig.getUserPhone();
        if(TextUtils.isEmpty(userPhone)){
            userPhone = "anonymous" ;
        }
        presenter = new TGFeedBackPresenter( this , userPhone ) ;
    }

    @OnClick({R.id.btn_back ,R.id.btn_submit })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                String content = etYijian.getText().toString();
                // Text shorter than MIN_NUM, for example 4 characters, is dropped with no message.
                // The button colour set by the watcher is the only cue.
                if(TextUtils.isEmpty(content) || content.length() < MIN_NUM) {
                    break;
                }
                // The content and category are set on the presenter before sendYiJian sends them.
                // The category goes as its number in text, for example "2".
                presenter.setContent(content);
                presenter.setTypeID(String.valueOf(selected));
                presenter.sendYiJian() ;
                break;
        }
    }


    @OnClick({R.id.btn_kecheng_jianyi,
            R.id.btn_gongneng_jianyi,
            R.id.btn_kadun_bengkui})
    public void choose(View view){
        switch (view.getId()) {
            case R.id.btn_kecheng_jianyi:
                change(1);
                break;
            case R.id.btn_gongneng_jianyi:
                change(2);
                break;
            case R.id.btn_kadun_bengkui:
                change(3);
                break;
            default:
                break;
        }
    }






    /**
     * Recolours the submit button and updates the character counter after every edit.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void afterTextChanged(Editable editable) {
            // The button is gray below MIN_NUM and red from MIN_NUM upward, matching the submit
            // check in onClick.
            if(editable.length() < MIN_NUM){
                btnSubmit.setTextColor(getResources().getColor(R.color.color_999999));
            }else{
                btnSubmit.setTextColor(getResources().getColor(R.color.color_f05b48));
            }
            // Deleting the excess inside afterTextChanged triggers this callback again on the
            // trimmed text. A paste of 250 characters therefore ends at 200, and the counter shows
            // "200/200".
            if(editable.length() > MAX_NUM){
                editable.delete(MAX_NUM , editable.length()) ;
            }
            // The counter's maximum is written here as 200 and must be kept in step with MAX_NUM.
            tvZishu.setText(String.valueOf(editable.length()+"/200"));
        }
    };




    /**
     * Highlights the row for mark with a red background, red icon and red text, and resets the
     * other two rows to white with gray icons and dark text. A mark outside 1 to 3 changes no
     * views but is still stored in selected.
     */
    private void change(int mark) {
        // Tapping the row that is already selected returns early, so nothing is redrawn.
        if(selected == mark)return ;
        switch (mark) {
            case 1:
                btnKechengJianyi.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
                btnGongnengJianyi.setBackgroundColor(getResources().getColor(R.color.color_white));
                btnKadunBengkui.setBackgroundColor(getResources().getColor(R.color.color_white));
                ivKecheng.setImageResource(R.drawable.kechengjianyi_red);
                ivGongneng.setImageResource(R.drawable.gongnengjianyi_gray);
                ivKadun.setImageResource(R.drawable.kadun_gray);
                tvKecheng.setTextColor(getResources().getColor(R.color.color_f05b48));
                tvGongneng.setTextColor(getResources().getColor(R.color.color_222222));
                tvKadun.setTextColor(getResources().getColor(R.color.color_222222));
                break;
            case 2:
                btnKechengJianyi.setBackgroundColor(getResources().getColor(R.color.color_white));
                btnGongnengJianyi.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
                btnKadunBengkui.setBackgroundColor(getResources().getColor(R.color.color_white));
                ivKecheng.setImageResource(R.drawable.kechengjianyi_gray);
                ivGongneng.setImageResource(R.drawable.gongnengjianyi_red);
                ivKadun.setImageResource(R.drawable.kadun_gray);
                tvKecheng.setTextColor(getResources().getColor(R.color.color_222222));
                tvGongneng.setTextColor(getResources().getColor(R.color.color_f05b48));
                tvKadun.setTextColor(getResources().getColor(R.color.color_222222));
                break;
            case 3:
                btnKechengJianyi.setBackgroundColor(getResources().getColor(R.color.color_white));
                btnGongnengJianyi.setBackgroundColor(getResources().getColor(R.color.color_white));
                btnKadunBengkui.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
                ivKecheng.setImageResource(R.drawable.kechengjianyi_gray);
                ivGongneng.setImageResource(R.drawable.gongnengjianyi_gray);
                ivKadun.setImageResource(R.drawable.kadun_red);
                tvKecheng.setTextColor(getResources().getColor(R.color.color_222222));
                tvGongneng.setTextColor(getResources().getColor(R.color.color_222222));
                tvKadun.setTextColor(getResources().getColor(R.color.color_f05b48));
                break;
        }
        selected = mark ;
    }

    @Override
    public void showProgress() {
        progress.show(this , getString(R.string.progress_sending) , false , null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showInfo(String msg) {
        Toast.makeText(context ,msg , Toast.LENGTH_SHORT).show();
    }

    /**
     * The content of result is not read; any success opens FeedbackSucceedActivity and finishes
     * this screen.
     */
    @Override
    public void showData(BaseResult result) {

        context.startActivity(new Intent(context , FeedbackSucceedActivity.class));
        finish();}
}
