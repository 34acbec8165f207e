/*
 * Lets the user write a question with text, up to three gallery images and recorded voice clips,
 * then uploads the media and submits the question through ProblemPresenter. Commit runs a chain.
 * Images upload first, and their result in showUploadFiles starts the voice upload if any clips
 * exist; the voice result, or the image result when there are no clips, calls onSubmit with the
 * collected URLs. Text-only and voice-only questions start the chain further along. The images and
 * voices fields are filled only by those upload results and are read by onSubmit, while recorded
 * files arrive through a listener set on the RecordManager singleton.
 */
package com.welmevia.androidapp.mine.problem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.mine.problem.adapter.ProblemImgAddAdapter;
import com.welmevia.androidapp.mine.problem.adapter.ProblemVoiceAdapter;
import com.welmevia.androidapp.mine.problem.bean.SwitchTabEvent;
import com.welmevia.androidapp.mine.problem.bean.UploadFileInfo;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;
import com.welmevia.androidapp.mine.problem.contract.ProblemContract;
import com.welmevia.androidapp.mine.problem.presenter.ProblemPresenter;
import com.welmevia.androidapp.mine.problem.view.AudioPlayView;
import com.welmevia.androidapp.mine.problem.view.AudioRecordButton;
import com.welmevia.androidapp.mine.problem.view.CustomGridView;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 问题提问界面
 */
public class ProblemQuestioningActivity extends BaseActivity implements ProblemContract.IProblemView {

    @BindView(R.id.et_problem_desc)
    EditText et_problem_desc;
    @BindView(R.id.view_audio_play)
    AudioPlayView audioPlayView;
    @BindView(R.id.grid_problem_imgs)
    CustomGridView grid_problem_imgs;
    @BindView(R.id.rv_problem_voice)
    RecyclerView rv_problem_voice;
    @BindView(R.id.btn_problem_recording)
    AudioRecordButton audioRecordButton;

    /**
     * Cap on attached images; takePhoto subtracts the ones already chosen.
     */
    private static final int MAX_SELECT = 3;
    private static final String ARGS_PROBLEM_ID = "args_problem_id";
    // 问题id
    private int problemID;
    private ProblemContract.IProblemPresenter presenter;
    private TGCustomProgress mProgress;
    private ProblemImgAddAdapter adapter;
    private ProblemVoiceAdapter voiceAdapter;
    private RecordResultListener recordResultListener;
    /**
     * Uploaded image URLs, and voice entries with server URLs, filled by showUploadFiles and sent
     * by onSubmit; both stay empty for a text-only question.
     */
    private List<String> images = new ArrayList<>();
    private List<VoiceInfo> voices = new ArrayList<>();

    /**
     * Opens this screen for a result, so the caller receives RESULT_OK after a successful submit;
     * a null activity does nothing.
     */
    public static void go(Activity activity, int problemId, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ProblemQuestioningActivity.class);
        intent.putExtra(ARGS_PROBLEM_ID, problemId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_questioning);
        initData();
        initView();
        setListeners();
    }

    private void initData() {
        // A missing extra gives problem id 0, which is passed to the presenter unchanged.
        problemID = getIntent().getIntExtra(ARGS_PROBLEM_ID, 0);
    }

    private void initView() {
        mProgress = new TGCustomProgress(this);
        presenter = new ProblemPresenter(this);
        adapter = new ProblemImgAddAdapter(this);
        grid_problem_imgs.setAdapter(adapter);

        voiceAdapter = new ProblemVoiceAdapter();
        rv_problem_voice.setLayoutManager(new LinearLayoutManager(this));
        rv_problem_voice.setAdapter(voiceAdapter);

        initRecord();
    }

    private void setListeners() {
        adapter.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        et_problem_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text past 500 characters is cut off. The delete fires this watcher again, but
                // the length is then 500, so it stops there; pasting 520 characters keeps the
                // first 500.
                if (s.length() > 500) {
                    ToastUtil.showShortoastBottom(ProblemQuestioningActivity.this, "最多输入500字");
                    s.delete(500, s.length());
                }
            }
        });

        voiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                VoiceInfo info = (VoiceInfo) adapter.getItem(position);
                // 播放指定离线录音
                MediaPlayerManager.getInstance().start(info.getFile(), new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The play view gets the clip's duration only once the player is prepared,
                        // and the row animation runs from then until playback completes.
                        audioPlayView.setTotalTime(mp.getDuration());
                        audioPlayView.start();
                        voiceAdapter.startAnim(position);
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        voiceAdapter.stopAnim(position);
                    }
                });
            }
        });

        voiceAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                new CustomDialog.Builder(ProblemQuestioningActivity.this, 2)
                        .setBody("是否要删除该录音？")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removing the clip from the adapter also drops it from the list
                                // that uploadVoice and the commit check read; the record button is
                                // then given the new count.
                                baseQuickAdapter.remove(position);
                                audioRecordButton.setRecordSize(baseQuickAdapter.getItemCount());
                            }
                        })
                        .creatDialog()
                        .show();
                return true;
            }
        });
        audioRecordButton.setPermissionRequestCallBack(new AudioRecordButton.PermissionRequestCallBack() {
            @Override
            @SuppressLint("CheckResult")
            public void applyPermission() {
                PermissionUtils.showPermissions(ProblemQuestioningActivity.this,
                        "录音、存储(如果不允许，您将无法正常语音提问)",
                        PermissionUtils.PROBLEM_NECESSARY);
            }
        });
    }

    private void initRecord() {
        VoiceManager.getInstance().init();
        recordResultListener = new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // A result can arrive after the views are unbound, when audioRecordButton is null,
                // and is then dropped.
                if (audioRecordButton == null) {
                    return;
                }
                VoiceInfo info = new VoiceInfo();
                info.setFile(result);
                // The clip's length is taken from the button's timer when the file arrives, and is
                // later sent alongside the clip's URL.
                info.setTotalTime(audioRecordButton.getRecordTime());
                voiceAdapter.addData(info);
                audioRecordButton.setRecordSize(voiceAdapter.getData().size());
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

    void onClickCommit() {
        String inputDesc = et_problem_desc.getText().toString().trim();
        List<LocalMedia> imgs = adapter.getDatas();
        List<VoiceInfo> voiceInfos = voiceAdapter.getData();

        // A question needs a voice clip or at least 5 characters of trimmed text. For example,
        // "abc" with no clip is rejected, empty text with one clip passes, and images alone do not
        // count.
        if (ListUtils.isEmpty(voiceInfos) && (TextUtils.isEmpty(inputDesc) || inputDesc.length() < 5)) {
            ToastUtil.showShortoastBottom(ProblemQuestioningActivity.this, "请输入5-500字以内的问题");
            return;
        }

        // Chooses where the chain starts: no media submits at once, voice only skips the image
        // step, and any images start with uploadImage, whose result then leads on to voice.
        if (ListUtils.isEmpty(imgs) && ListUtils.isEmpty(voiceInfos)) {// 纯文字
            onSubmit();
            return;
        } else if (ListUtils.isEmpty(imgs) && !ListUtils.isEmpty(voiceInfos)) {// 仅语音
            uploadVoice();
            return;
        }
        uploadImage(imgs);
    }

    // 上传问答图片
    private void uploadImage(List<LocalMedia> imgs) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (LocalMedia media : imgs) {
            // Only images with a compressed copy are sent, read from the compressed path; the
            // others are left out of the parts.
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                File file = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
            }
        }
        // Type 1 marks an image upload, and showUploadFiles switches on the same number.
        presenter.uploadFiles(1, parts);
    }

    // 上传问答语音文件
    private void uploadVoice() {
        List<VoiceInfo> voices = voiceAdapter.getData();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (VoiceInfo info : voices) {
            File file = info.getFile();
            // Clips without a file are skipped.
            if (file == null) {
                continue;
            }
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        // Type 2 marks a voice upload.
        presenter.uploadFiles(2, parts);
    }

    private void onSubmit() {
        String inputDesc = et_problem_desc.getText().toString().trim();
        // Sends the trimmed text with the URL lists built by showUploadFiles.
        presenter.onSubmitProblem(problemID, 0, 0, 0, 0, inputDesc, images, voices);
    }

    /**
     * 拍照或选取照片
     */
    private void takePhoto() {
        // Room left under the cap: with one image already attached, the gallery allows up to two
        // more. Request code 188 is matched in onActivityResult.
        int maxNum = MAX_SELECT - adapter.getDatas().size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题样式设置
                .maxSelectNum(maxNum)//最大图片选择数量
                .minSelectNum(1)//最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(2)// 多选
                .compress(true)//是否压缩
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(400)// 小于不压缩
                .imageFormat(".png")
                .forResult(188);
    }

    @OnClick(R.id.txt_commit)
    void onClick(View v) {
        onClickCommit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the gallery request from takePhoto, and the chosen images are appended to
                // those already attached.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.addDatas(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                default:
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.showShortoastBottom(this, error);
    }

    @Override
    public void onSubmitProblemResult() {
        // RESULT_OK reaches the activity that called go, and the posted event asks the tab screen
        // to show the user's own questions.
        setResult(RESULT_OK);
        ToastUtil.showShortoastBottom(this, "问题提交成功");
        EventBus.getDefault().post(new SwitchTabEvent(ProblemActivity.TAB_PROBLEM_MY));
        finish();
    }

    @Override
    public void showUploadFiles(int type, List<UploadFileInfo> infos) {
        // 1 and 2 are the type numbers that uploadImage and uploadVoice pass to uploadFiles.
        switch (type) {
            case 1:
                // 图片上传成功，设置成员变量
                images.clear();
                for (UploadFileInfo info : infos) {
                    images.add(info.getUrl());
                }
                // 判断是否要添加语音
                if (!ListUtils.isEmpty(voiceAdapter.getData())) {
                    uploadVoice();
                } else {
                    onSubmit();
                }
                break;
            case 2:
                // 语音上传成功，设置成员变量
                voices.clear();
                List<VoiceInfo> data = voiceAdapter.getData();
                // Pairs each clip in the adapter with the upload result at the same index, keeping
                // the recorded length from the clip and the URL from the server. For example,
                // clips A and B give (A's length, first URL) and (B's length, second URL).
                for (int i = 0; i < data.size(); i++) {
                    voices.add(new VoiceInfo(data.get(i).getTotalTime(), infos.get(i).getUrl()));
                }
                onSubmit();
                break;
            default:
        }
    }

    @Override
    public void showProgress() {
        if (mProgress != null) {
            mProgress.show(this, "上传中...", true, null);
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
        // An empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShortoastBottom(this, message);
        }
    }

    @Override
    public void exitLogin(String message) {
        TGConfig.exitToLogin(this, message, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases playback and the voice manager set up in initRecord.
        MediaPlayerManager.getInstance().release();
        VoiceManager.getInstance().release();
    }
}
