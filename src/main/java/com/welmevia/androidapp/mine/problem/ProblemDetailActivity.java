/*
 * A screen that shows one problem's thread of entries, and in teacher-reply mode lets the user
 * answer with text, up to three images and recorded voice clips. The list loads and pages through
 * the presenter, which calls back into the view methods here. A reply goes through a chain of
 * steps: it is checked, images are uploaded, then voices are uploaded, then it is submitted. Each
 * upload result lands in showUploadFiles, which starts the next step. The images and voices lists
 * carry the uploaded URLs between those calls.
 */
package com.welmevia.androidapp.mine.problem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarvislau.quickitemdecoration.ItemDivider;
import com.jarvislau.quickitemdecoration.QuickItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.mine.problem.adapter.ProblemImgAddAdapter;
import com.welmevia.androidapp.mine.problem.adapter.ProblemListAdapter;
import com.welmevia.androidapp.mine.problem.adapter.ProblemVoiceAdapter;
import com.welmevia.androidapp.mine.problem.bean.ProblemListInfo;
import com.welmevia.androidapp.mine.problem.bean.UploadFileInfo;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;
import com.welmevia.androidapp.mine.problem.contract.ProblemDetailContract;
import com.welmevia.androidapp.mine.problem.presenter.ProblemDetailPresenter;
import com.welmevia.androidapp.mine.problem.view.AudioPlayView;
import com.welmevia.androidapp.mine.problem.view.AudioRecordButton;
import com.welmevia.androidapp.mine.problem.view.CustomGridView;
import com.welmevia.androidapp.utils.DensityUtil;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.widget.HeadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProblemDetailActivity extends BaseActivity implements ProblemDetailContract.IProblemDetailView {

    /**
     * Intent extra keys; go writes them and initData reads them back.
     */
    private static final String ARGS_PROBLEM_ID = "args_problem_id";
    private static final String ARGS_TYPE = "args_type";
    /**
     * Caps the images in one reply; takePhoto subtracts the images already chosen from it.
     */
    private static final int MAX_SELECT = 3;
    /**
     * Request code for the questioning screen; onActivityResult reloads the detail when that
     * screen returns OK.
     */
    private static final int CODE_PROBLEM_QUESTION = 36865;

    @BindView(R.id.hv_head)
    HeadView headView;
    @BindView(R.id.rv_problem_list)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private TGCustomProgress mProgress;
    private ProblemDetailContract.IProblemDetailPresenter presenter;
    private ProblemListAdapter detailAdapter;

    private View footerView;
    private EditText etProblemDesc;
    private AudioPlayView audioPlayView;
    private CustomGridView gridProblemImage;

    private AudioRecordButton audioRecordButton;
    private RecyclerView rvProblemVoice;

    private ProblemImgAddAdapter imageAddAdapter;
    private ProblemVoiceAdapter voiceAddAdapter;
    private RecordResultListener recordResultListener;

    /**
     * Filled by showUploadFiles from upload responses and read by onSubmit; reset clears them
     * after a successful reply.
     */
    private List<VoiceInfo> voices = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    private int problemID;
    private int type;//1班主任回复问题

    /**
     * A null context returns without starting anything, so callers need no check of their own.
     */
    public static void go(Context context, int problemId, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ProblemDetailActivity.class);
        intent.putExtra(ARGS_PROBLEM_ID, problemId);
        intent.putExtra(ARGS_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the presenter must exist before requestDetail, and initData must set type
        // before initView and addFooterView read it. initView must create detailAdapter before
        // setListeners attaches to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);
        presenter = new ProblemDetailPresenter(this);
        initData();
        initView();
        initRecord();
        setListeners();
        requestDetail();
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing extras default to 0 for both values.
        problemID = intent.getIntExtra(ARGS_PROBLEM_ID, 0);
        type = intent.getIntExtra(ARGS_TYPE, 0);
    }

    private void initView() {
        String title = ProblemListFragment.TYPE_TEACHER_REPLY == type ? "班主任回复" : "问题详情";
        headView.setTitle(title);
        mProgress = new TGCustomProgress(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new ProblemListAdapter();
        // The adapter's type picks which detail layout the list items use: the reply layout in
        // teacher-reply mode, the problem layout otherwise.
        if (ProblemListFragment.TYPE_TEACHER_REPLY == type) {
            detailAdapter.setType(ProblemListFragment.TYPE_REPLAY_DETAIL);
        } else {
            detailAdapter.setType(ProblemListFragment.TYPE_PROBLEM_DETAIL);
        }
        recyclerView.setAdapter(detailAdapter);

        QuickItemDecoration decoration = new QuickItemDecoration();
        decoration.getUpdateConfig()
                .setItemDivider(new ItemDivider()
                        .setColor(Color.parseColor("#EEEEEE"))
                        .setWidth(DensityUtil.dip2px(TGApplication.mContext, 1f)));
        recyclerView.addItemDecoration(decoration);

        // Runs last so that detailAdapter exists to receive the footer.
        addFooterView();
    }

    private void initRecord() {
        // The recorder listener is built even outside teacher-reply mode. There the footer is
        // never inflated and audioRecordButton stays null, so onResult returns early.
        VoiceManager.getInstance().init();
        recordResultListener = new RecordResultListener() {
            @Override
            public void onResult(File result) {
                if (audioRecordButton == null) {
                    return;
                }
                VoiceInfo info = new VoiceInfo();
                info.setFile(result);
                // The duration is read from the button when the file arrives, so it belongs to the
                // clip just finished. The button then receives the new clip count.
                info.setTotalTime(audioRecordButton.getRecordTime());
                voiceAddAdapter.addData(info);
                audioRecordButton.setRecordSize(voiceAddAdapter.getData().size());
            }
        };
        RecordManager.getInstance().setRecordResultListener(recordResultListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RecordManager keeps one listener, which other problem screens replace with their own.
        RecordManager.getInstance().setRecordResultListener(recordResultListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The singleton must not keep this screen's listener; onResume sets it again.
        RecordManager.getInstance().setRecordResultListener(null);
    }

    private void addFooterView() {
        // Only teacher-reply mode gets the input footer. In other modes the footer fields and
        // adapters stay null, and the commit, reset and image-result paths are never reached.
        if (ProblemListFragment.TYPE_TEACHER_REPLY != type) {
            return;
        }
        footerView = LayoutInflater.from(this)
                .inflate(R.layout.recycler_problem_teacher_reply_footer, recyclerView, false);
        detailAdapter.addFooterView(footerView);

        etProblemDesc = (EditText) footerView.findViewById(R.id.et_problem_desc);
        audioPlayView = (AudioPlayView) footerView.findViewById(R.id.view_audio_play);
        gridProblemImage = (CustomGridView) footerView.findViewById(R.id.grid_problem_imgs);

        //录音设置
        audioRecordButton = (AudioRecordButton) footerView.findViewById(R.id.btn_problem_recording);
        rvProblemVoice = (RecyclerView) footerView.findViewById(R.id.rv_problem_voice);

        //图片添加布局
        imageAddAdapter = new ProblemImgAddAdapter(this);
        gridProblemImage.setAdapter(imageAddAdapter);

        //语音添加布局
        voiceAddAdapter = new ProblemVoiceAdapter();
        rvProblemVoice.setLayoutManager(new LinearLayoutManager(this));
        rvProblemVoice.setAdapter(voiceAddAdapter);

        imageAddAdapter.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        // Input is capped at 500 characters. For example, pasting text that brings the total to
        // 520 deletes characters 500 to 520. The delete fires afterTextChanged again, but the
        // length is then 500, so it does not loop.
        etProblemDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 500) {
                    ToastUtil.showShortoastBottom(ProblemDetailActivity.this, "最多输入500字");
                    s.delete(500, s.length());
                }
            }
        });

        // Tapping a clip plays its local file and starts the footer's play view only once the
        // player reports its duration in onPrepared.
        voiceAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VoiceInfo item = (VoiceInfo) adapter.getItem(position);
                MediaPlayerManager.getInstance().start(item.getFile(), new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        audioPlayView.setTotalTime(mp.getDuration());
                        audioPlayView.start();
                    }
                });
            }
        });

        voiceAddAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new CustomDialog.Builder(ProblemDetailActivity.this, 2)
                        .setBody("是否要删除该录音？")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (voiceAddAdapter == null) {
                                    return;
                                }
                                dialog.dismiss();
                                voiceAddAdapter.remove(position);
                                audioRecordButton.setRecordSize(voiceAddAdapter.getData().size());
                            }
                        })
                        .creatDialog().show();
                return true;
            }
        });

        // The record button calls this when it needs permissions, and this shows the explanatory
        // permission prompt.
        audioRecordButton.setPermissionRequestCallBack(() ->
                PermissionUtils.showPermissions(this, "录音、存储(如果不允许，您将无法正常语音提问)", PermissionUtils.PROBLEM_NECESSARY));

        footerView.findViewById(R.id.txt_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCommit();
            }
        });
    }

    /**
     * Validation: with at least one voice clip, any text, even empty, passes. Without voices the
     * trimmed text must be at least 5 characters, so "abc" is rejected. Routing then goes like
     * this. With no media, the reply is submitted at once. With only voices, the voice upload runs
     * first. With images, the image upload starts the full chain of images, then voices, then
     * submit.
     */
    void onClickCommit() {
        String content = etProblemDesc.getText().toString().trim();
        List<LocalMedia> medias = imageAddAdapter.getDatas();
        List<VoiceInfo> voiceList = voiceAddAdapter.getData();
        if (ListUtils.isEmpty(voiceList) && (TextUtils.isEmpty(content) || content.length() < 5)) {
            ToastUtil.showShortoastBottom(this, "请输入5-500字以内的问题");
            return;
        }

        if (ListUtils.isEmpty(medias) && ListUtils.isEmpty(voiceList)) {
            onSubmit();
            return;
        }

        if (ListUtils.isEmpty(medias) && !ListUtils.isEmpty(voiceList)) {
            uploadVoice();
            return;
        }

        uploadImage(medias);
    }

    private void uploadImage(List<LocalMedia> medias) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (LocalMedia media : medias) {
            // Only media the picker marked as compressed are sent, using their compressed path.
            // Others are left out of the upload.
            if (media.isCompressed()) {
                String compressPath = media.getCompressPath();
                File file = new File(compressPath);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                parts.add(part);
            }
        }
        // Upload type 1 tells showUploadFiles that these are images, so it goes on to voices or to
        // submit.
        presenter.uploadFiles(1, parts);
    }

    private void uploadVoice() {
        List<VoiceInfo> data = voiceAddAdapter.getData();

        List<MultipartBody.Part> parts = new ArrayList<>();
        for (VoiceInfo info : data) {
            File file = info.getFile();
            // Clips without a file are skipped, so the part count can be lower than the clip
            // count.
            if (file == null) {
                continue;
            }
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            parts.add(part);
        }
        // Upload type 2 marks a voice upload; its result goes straight to onSubmit.
        presenter.uploadFiles(2, parts);
    }

    private void onSubmit() {
        String content = etProblemDesc.getText().toString().trim();
        // Sends the URLs collected by earlier uploads. On the direct path with no media, both
        // lists are empty, since reset or the initial state left them that way.
        presenter.onSubmitProblem(problemID, content, images, voices);
    }

    private void takePhoto() {
        // Only the remaining slots are offered: with one image already added, maxSelect is 3 − 1 =
        // 2.
        int maxSelect = MAX_SELECT - imageAddAdapter.getDatas().size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(maxSelect)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .compress(true)
                .cropCompressQuality(80)
                .minimumCompressSize(400)// 小于400kb的图片不压缩
                .imageFormat(".png")
                .forResult(188);
    }

    private void setListeners() {
        detailAdapter.setOnClickUrlListener(new ProblemListAdapter.OnClickUrlListener() {
            // The parameter named type shadows the field, so the other listener below uses
            // ProblemDetailActivity.this.type to reach the screen mode.
            @Override
            public void onResult(int type, String url) {
                if (type == ProblemListAdapter.OnClickUrlListener.TYPE_IMAGE) {
                    // 图片地址不在此处处理
                } else if (type == ProblemListAdapter.OnClickUrlListener.TYPE_SOUND) {
                    MediaPlayerManager.getInstance().start(url);
                }
            }
        });
        detailAdapter.setOnLookDetailClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening the questioning screen is allowed only for the TYPE_MY mode. Its result
                // comes back under CODE_PROBLEM_QUESTION.
                if (ProblemDetailActivity.this.type == ProblemListFragment.TYPE_MY) {
                    ProblemListInfo item = (ProblemListInfo) adapter.getItem(position);
                    ProblemQuestioningActivity.go(ProblemDetailActivity.this, item.getProblemId(), CODE_PROBLEM_QUESTION);
                }
            }
        });
        // Pull-to-refresh reloads the detail from the start, and load-more asks the presenter for
        // the next page of the same problem.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ProblemDetailActivity.this.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ProblemDetailActivity.this.requestDetail();
            }
        });
    }

    private void requestDetail() {
        presenter.onLoadDetailProblem(problemID);
    }

    private void loadMore() {
        presenter.onLoadDetailProblemMore(problemID);
    }

    @Override
    public void showProgress() {
        if (mProgress != null) {
            mProgress.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void showInfo(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShortoastBottom(this, message);
        }
    }

    @Override
    public void exitLogin(String message) {
        TGConfig.exitToLogin(this, message, 1);
    }

    @Override
    public void onShowProblemListData(List<ProblemListInfo> datas, boolean isRefresh, boolean enableLoadMore) {
        // Returns if the bound views were cleared before the presenter answered.
        if (refreshLayout == null) {
            return;
        }
        // A refresh replaces the list and ends the refresh animation; a load-more appends and ends
        // the load-more animation. Either way, the presenter's flag decides whether more pages can
        // be loaded.
        if (isRefresh) {
            detailAdapter.setNewData(datas);
            refreshLayout.finishRefresh();
        } else {
            detailAdapter.addData(datas);
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setEnableLoadMore(enableLoadMore);
        // The footer is made visible once data has arrived.
        if (footerView != null && !footerView.isShown()) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears both the uploaded URLs and the inputs, so the next reply cannot resend a previous
     * reply's files.
     */
    private void reset() {
        images.clear();
        voices.clear();
        etProblemDesc.setText("");
        voiceAddAdapter.setNewData(new ArrayList<VoiceInfo>());
        imageAddAdapter.setNewData(new ArrayList<LocalMedia>());
    }

    @Override
    public void onSubmitProblemResult() {
        ToastUtil.showShortoastBottom(this, "问题回复成功");
        // After success, the form is cleared and the thread reloaded so the new reply shows up.
        reset();
        requestDetail();
    }

    @Override
    public void showUploadFiles(int uploadType, List<UploadFileInfo> files) {
        switch (uploadType) {
            case 1:
                // Replaces any URLs from an earlier attempt. If voice clips exist, the chain
                // continues to the voice upload instead of submitting.
                images.clear();
                for (UploadFileInfo file : files) {
                    images.add(file.getUrl());
                }
                if (!ListUtils.isEmpty(voiceAddAdapter.getData())) {
                    uploadVoice();
                    return;
                }
                onSubmit();
                break;
            case 2:
                voices.clear();
                List<VoiceInfo> data = voiceAddAdapter.getData();
                // Pairs by index: the i-th returned URL is joined with the i-th local clip's
                // duration. This expects the response to keep the order and count of the clips.
                for (int i = 0; i < data.size(); i++) {
                    voices.add(new VoiceInfo(data.get(i).getTotalTime(), files.get(i).getUrl()));
                }
                onSubmit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player and voice singletons that this screen used.
        MediaPlayerManager.getInstance().release();
        VoiceManager.getInstance().release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                imageAddAdapter.addDatas(list);
                // The adapter is told to redraw after the picked images are appended.
                imageAddAdapter.notifyDataSetChanged();
                break;
            case CODE_PROBLEM_QUESTION:
                requestDetail();
                break;
        }
    }
}
