/*
 * Collects a problem report (a course, a problem category, up to 500 characters of text, up to
 * three gallery images and recorded voice clips) and sends it through the presenter. Submission is
 * chained. Images upload first as type 1, then voice clips as type 2, and onSubmit runs only when
 * showUploadFiles has stored the returned URLs, or at once when there are no attachments. Course
 * and category choices arrive as EventBus events, and a new course clears the category. The shared
 * RecordManager listener is set in initRecord, set again in onResume and cleared in onDestroyView.
 */
package com.welmevia.androidapp.mine.problem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.condition.ConditionActivity;
import com.welmevia.androidapp.condition.ConditionEvent;
import com.welmevia.androidapp.condition.SKillTag;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.mine.problem.adapter.ProblemImgAddAdapter;
import com.welmevia.androidapp.mine.problem.adapter.ProblemVoiceAdapter;
import com.welmevia.androidapp.mine.problem.bean.SwitchTabEvent;
import com.welmevia.androidapp.mine.problem.bean.UploadFileInfo;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;
import com.welmevia.androidapp.mine.problem.contract.ProblemContract;
import com.welmevia.androidapp.mine.problem.event.ProblemBelongClassOneEvent;
import com.welmevia.androidapp.mine.problem.event.ProblemBelongClassTwoEvent;
import com.welmevia.androidapp.mine.problem.event.ProblemTypeEvent;
import com.welmevia.androidapp.mine.problem.presenter.ProblemPresenter;
import com.welmevia.androidapp.mine.problem.view.AudioPlayView;
import com.welmevia.androidapp.mine.problem.view.AudioRecordButton;
import com.welmevia.androidapp.mine.problem.view.CustomGridView;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问题反馈
 */
public class ProblemFragment extends BaseFragment implements ProblemContract.IProblemView {

    @BindView(R.id.et_problem_desc)
    EditText et_problem_desc;

    @BindView(R.id.view_audio_play)
    AudioPlayView audioPlayView;

    @BindView(R.id.grid_problem_imgs)
    CustomGridView grid_problem_imgs;

    @BindView(R.id.txt_select_course)
    TextView txt_select_course;

    @BindView(R.id.txt_select_problem_type)
    TextView txt_select_problem_type;

    @BindView(R.id.rv_problem_voice)
    RecyclerView rv_problem_voice;

    /**
     * Its record size is kept equal to the number of clips in voiceAdapter after every add and
     * every delete.
     */
    @BindView(R.id.btn_problem_recording)
    AudioRecordButton audioRecordButton;

    /**
     * Shown while uploads or the submit are in flight; both showProgress and hideProgress
     * null-check it.
     */
    private TGCustomProgress mProgress;
    private ProblemContract.IProblemPresenter presenter;
    private ProblemImgAddAdapter adapter;
    private ProblemVoiceAdapter voiceAdapter;
    /**
     * Kept in a field so onResume can register this same instance again.
     */
    private RecordResultListener recordResultListener;
    //选择的问题分类ID
    private int problemTypeId;
    //选择所属课程ID一级标签
    private int oneDirectoryId;
    //所属课程ID二级标签
    private int twoDirectoryId;
    //所属课程ID三级标签
    private int threeDirectoryId;
    //选择的所属课程的名称
    private String directoryName;
    //选择的问题分类的名称
    private String problemTypeName;
    //添加图片的最大数量
    private static final int MAX_SELECT = 3;
    //上传成功图片地址结果
    private List<String> images = new ArrayList<>();
    //上传成功语音地址结果
    private List<VoiceInfo> voices = new ArrayList<>();

    /**
     * Takes no arguments, so every ID starts at 0, which the checks below read as nothing chosen.
     */
    public static ProblemFragment newInstance() {
        return new ProblemFragment();
    }

    /**
     * init must run first, because setListeners attaches to the adapters that init creates.
     */
    @Override
    public void initViews() {
        init();
        setListeners();
    }

    private void init() {
        mProgress = new TGCustomProgress(getContext());
        presenter = new ProblemPresenter(this);
        adapter = new ProblemImgAddAdapter(getContext());
        grid_problem_imgs.setAdapter(adapter);
        voiceAdapter = new ProblemVoiceAdapter();
        rv_problem_voice.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_problem_voice.setAdapter(voiceAdapter);
        // Runs last so the listener it registers finds voiceAdapter already set; the listener
        // still null-checks it.
        initRecord();
    }

    private void setListeners() {
        // The add tile in the image grid opens the gallery picker.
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
            public void afterTextChanged(Editable editable) {
                // Trims the overflow after each edit. For example, pasting 520 characters keeps
                // the first 500 and shows the toast. The delete re-enters afterTextChanged, but
                // the length is then 500, so it does not loop.
                if (editable.length() > 500) {
                    ToastUtil.showShortoastBottom(mContext, "最多输入500字");
                    editable.delete(500, editable.length());
                }
            }
        });
        voiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                VoiceInfo info = (VoiceInfo) adapter.getItem(position);
                // The play view and the item animation start only in onPrepared, because the
                // clip's duration is known only after the player has prepared.
                MediaPlayerManager.getInstance().start(info.getFile(), new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        audioPlayView.setTotalTime(mp.getDuration());
                        audioPlayView.start();
                        //点击的动画
                        voiceAdapter.startAnim(position);
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //停止动画
                        voiceAdapter.stopAnim(position);
                    }
                });
            }
        });
        voiceAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Removes the clip at the position captured when the dialog opened, then syncs the
                // record button's count. Returning true consumes the long press.
                new CustomDialog.Builder(getContext(), 2)
                        .setBody("是否要删除该录音？")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(voiceAdapter == null){
                                    return;
                                }
                                dialog.dismiss();
                                voiceAdapter.remove(position);
                                audioRecordButton.setRecordSize(voiceAdapter.getData().size());
                            }
                        }).creatDialog().show();
                return true;
            }
        });
        audioRecordButton.setPermissionRequestCallBack(new AudioRecordButton.PermissionRequestCallBack() {
            @SuppressLint("CheckResult")
            @Override
            public void applyPermission() {
                // 申请权限 录音和存储
                PermissionUtils.showPermissions(getActivity(), "录音、存储(如果不允许，您将无法正常语音提问)",
                        PermissionUtils.PROBLEM_NECESSARY);
            }
        });
    }

    /**
     * 初始化录音器
     */
    private void initRecord() {
        // Paired with VoiceManager release in onDestroyView.
        VoiceManager.getInstance().init();

        // RecordManager is a shared singleton with one listener: a detail or follow-up screen
        // sets its own, so onResume hands it back to this form.
        recordResultListener = new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Each finished recording is appended as a new clip. setTotalTime runs after
                // addData on the same object, so the listed item still gets the duration that the
                // button reports when the result arrives.
                VoiceInfo info = new VoiceInfo();
                info.setFile(result);
                if(voiceAdapter == null){
                    return;
                }
                voiceAdapter.addData(info);
                //记录录音时长并更新录音数量
                if(audioRecordButton != null){
                    info.setTotalTime(audioRecordButton.getRecordTime());
                    audioRecordButton.setRecordSize(voiceAdapter.getData().size());
                }
            }
        };
        // RecordManager holds a single listener, so whichever screen registered last receives the
        // results.
        RecordManager.getInstance().setRecordResultListener(recordResultListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the recorder back after another screen replaced the listener while this one was
        // paused.
        if (recordResultListener != null) {
            RecordManager.getInstance().setRecordResultListener(recordResultListener);
        }
    }

    /**
     * 点击提交按钮步骤
     * 1、选择课程
     * 2、输入课程描述(5-500字)或者录音
     * 3、上传图片
     * 4、上传语音
     */
    void onClickCommit() {
        // A value of 0 means no course was picked. Checks run in this order: course, then
        // category, then content.
        if (oneDirectoryId == 0) {
            ToastUtil.showShortoastBottom(mContext, "请选择所属课程");
            return;
        }
        if(problemTypeId == 0){
            ToastUtil.showShortoastBottom(mContext, "请选择问题分类");
            return;
        }
        String desc = et_problem_desc.getText().toString().trim();
        List<LocalMedia> list = adapter.getDatas();
        List<VoiceInfo> voiceInfoList = voiceAdapter.getData();
        // Text is needed only when there are no clips. For example, "abc" (3 characters after
        // trim) with no clips is rejected, while empty text with one clip passes.
        if (ListUtils.isEmpty(voiceInfoList) && (TextUtils.isEmpty(desc) || desc.length() < 5)) {
            ToastUtil.showShortoastBottom(mContext, "请输入5-500字以内的问题");
            return;
        }
        // No images and no clips: nothing to upload, so the report is submitted directly.
        if (ListUtils.isEmpty(list) && ListUtils.isEmpty(voiceInfoList)) {
            onSubmit();
            return;
        }
        if (ListUtils.isEmpty(list) && !ListUtils.isEmpty(voiceInfoList)) {
            uploadVoice();
            return;
        }
        // Any images go first; clips follow from showUploadFiles once the image URLs have
        // returned.
        uploadImage(list);
    }

    /**
     * 上传图片
     * @param list
     */
    private void uploadImage(List<LocalMedia> list) {
        List<MultipartBody.Part> files = new ArrayList<>();
        for (LocalMedia media : list) {
            // Only compressed entries are sent, so files can hold fewer parts than list.
            if (media.isCompressed()) {
                String compressPath = media.getCompressPath();
                File file = new File(compressPath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                files.add(part);
            }
        }
        // The 1 is returned in showUploadFiles and marks this batch as images.
        presenter.uploadFiles(1, files);
    }

    /**
     * 上传语音
     */
    private void uploadVoice() {
        List<VoiceInfo> list = voiceAdapter.getData();
        List<MultipartBody.Part> files = new ArrayList<>();
        for (VoiceInfo d : list) {
            File file = d.getFile();
            // Clips without a file are left out of the upload.
            if(file == null){
                continue;
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            files.add(part);
        }
        // The 2 routes the result to the voice branch of showUploadFiles.
        presenter.uploadFiles(2, files);
    }

    /**
     * 最终提交问题
     */
    private void onSubmit() {
        String desc = et_problem_desc.getText().toString().trim();
        // images and voices hold whatever the last upload results stored there. They are empty on
        // the direct path, because resetUI clears them after each success.
        presenter.onSubmitProblem(0, problemTypeId, oneDirectoryId, twoDirectoryId, threeDirectoryId,
                desc, images, voices);
    }

    /**
     * 选择图片
     */
    private void takePhoto() {
        // Remaining slots, e.g. one image already added gives 3 - 1 = 2. Request code 188 is
        // matched in onActivityResult.
        int selectCount = MAX_SELECT - adapter.getDatas().size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)              // 主题样式(不设置为默认样式)
                .maxSelectNum(selectCount)                       // 最大图片选择数量 int
                .minSelectNum(1)                                 // 最小选择数量 int
                .imageSpanCount(3)                               // 每行显示个数 int
                .selectionMode(2)                                // 多选
                .compress(true)                                  // 是否压缩 true or false
                .minimumCompressSize(400)
                .cropCompressQuality(80)                           //压缩质量（0~100）
                .imageFormat(".png")
                .forResult(188);
    }

    /**
     * 重置页面
     */
    private void resetUI(){
        // Zeroing the IDs makes onClickCommit reject until the user chooses again. Both adapters
        // get fresh empty lists.
        oneDirectoryId = 0;
        twoDirectoryId = 0;
        threeDirectoryId = 0;
        problemTypeId = 0;
        directoryName = null;
        problemTypeName = null;
        txt_select_course.setText("");
        txt_select_problem_type.setText("");
        et_problem_desc.setText("");
        images.clear();
        voices.clear();
        voiceAdapter.setNewData(new ArrayList<VoiceInfo>());
        adapter.setNewData(new ArrayList<LocalMedia>());
    }

    @OnClick({R.id.fl_belong_class, R.id.fl_question_type, R.id.txt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_belong_class:
                ConditionActivity.go(getContext(), SKillTag.Problem_Course, 0);
                break;
            case R.id.fl_question_type:
                // The category picker is passed oneDirectoryId, so it cannot open before a course
                // is chosen.
                if(oneDirectoryId == 0){
                    ToastUtil.showShortoastBottom(getContext(), "请选择所属课程");
                    return;
                }
                ConditionActivity.go(getContext(), SKillTag.Problem_Problem_type, oneDirectoryId);
                break;
            case R.id.txt_commit:
                onClickCommit();
                break;
        }
    }


    /**
     * 选择所属课程或问题分类
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConditionEvent event) {
        // Picking a new course also clears the category, because categories are looked up per
        // course ID.
        switch (event.getSkillTag()) {
            case SKillTag.Problem_Course:
                directoryName = event.getName();
                oneDirectoryId = event.getId();
                txt_select_course.setText(directoryName);
                problemTypeId = 0;
                problemTypeName = null;
                txt_select_problem_type.setText("");
                break;
            case SKillTag.Problem_Problem_type:
                problemTypeName = event.getName();
                problemTypeId = event.getId();
                txt_select_problem_type.setText(problemTypeName);
                break;
        }
    }

    /**
     * 选择问题分类
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProblemTypeEvent event){
        // Sets only the category; the course fields are left as they are.
        problemTypeId = event.getId();
        problemTypeName = event.getName();
        txt_select_problem_type.setText(problemTypeName);
    }

    /**
     * 选择所属课程1级
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProblemBelongClassOneEvent event){
        // Sets the first two course levels without changing the displayed text; the level-two
        // event sets the name.
        oneDirectoryId = event.getOneDirectoryId();
        twoDirectoryId = event.getTwoDirectoryId();
    }


    /**
     * 选择所属课程2级
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProblemBelongClassTwoEvent event){
        // onClickCommit checks only oneDirectoryId, so threeDirectoryId may still be 0 at submit
        // time.
        threeDirectoryId = event.getThreeDirectoryId();
        directoryName = event.getDirectoryName();
        txt_select_course.setText(directoryName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from takePhoto's request code 188 are taken. New picks are appended to the
        // grid and it is refreshed.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            adapter.addDatas(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void onError(String errorMsg) {
        // The form is left as it is, so the user can retry with the same input.
        ToastUtil.showShortoastBottom(getContext(), errorMsg);
    }

    /**
     * 提问提交成功
     */
    @Override
    public void onSubmitProblemResult() {
        ToastUtil.showShortoastBottom(getContext(), "问题提交成功");
        resetUI();
        EventBus.getDefault().post(new SwitchTabEvent(ProblemActivity.TAB_PROBLEM_MY));
    }


    @Override
    public void showUploadFiles(int type, List<UploadFileInfo> results) {
        switch (type) {
            case 1:
                //上传图片结果
                images.clear();
                // Replaces, not appends, so a retried upload does not double the URLs.
                for (UploadFileInfo info : results) {
                    images.add(info.getUrl());
                }
                if (!ListUtils.isEmpty(voiceAdapter.getData())) {
                    uploadVoice();
                } else {
                    onSubmit();
                }
                break;
            case 2:
                //上传语音结果
                voices.clear();
                List<VoiceInfo> list = voiceAdapter.getData();
                // Pairs the i-th clip's duration with the i-th result URL, so results must match
                // the clip list in count and order.
                for (int i = 0; i < list.size(); i++) {
                    voices.add(new VoiceInfo(list.get(i).getTotalTime(), results.get(i).getUrl()));
                }
                onSubmit();
                break;
        }
    }

    @Override
    public void showProgress() {
        if (mProgress != null) {
            mProgress.show(mContext, "上传中...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }


    /**
     * Releases the player and the recorder helper, and detaches the listener so RecordManager
     * stops calling into views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MediaPlayerManager.getInstance().release();
        VoiceManager.getInstance().release();
        RecordManager.getInstance().setRecordResultListener(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_problem;
    }
}
