/*
 * Shows the notes of one class in a list and lets each item be downloaded, shared through the
 * system chooser, or deleted from local storage. The launching intent carries the ids that
 * refreshData passes to the presenter, and the presenter calls back showNotes to fill the list
 * mMLList that the adapter displays. An export click builds a PdfInfo and starts the shared
 * PdfDownManager. mListener then stores the saved path in TGConfig under the note URL and, if this
 * screen is in front, shares the file. The share and clear actions later look up that path in
 * TGConfig by the same URL.
 */
package com.welmevia.androidapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.NotesAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.NotesBean;
import com.welmevia.androidapp.contract.ExportNotesContract;
import com.welmevia.androidapp.customView.ColorDividerItemDecoration;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.http.PdfDownload.HttpPdfOnNextListener;
import com.welmevia.androidapp.http.PdfDownload.PdfDownManager;
import com.welmevia.androidapp.http.PdfDownload.PdfInfo;
import com.welmevia.androidapp.presenter.ExportNotesPresenter;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.DialogUtils;
import com.welmevia.androidapp.utils.FileManager;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  笔记列表，可导出、分享及清理笔记文件
 */


public class ExportNotesActivity extends BaseActivity  implements ExportNotesContract.IExportNotesView{

    private static final String TAG = "ExportNotesActivity";

    /**
     * Set to this in onCreate before initView runs, because initView uses it for the loading page,
     * the layout manager and the adapter callbacks.
     */
    private Context mContext ;
    private ExportNotesPresenter presenter;
    /**
     * These five ids come from the launching intent, with 0 when an extra is absent, and are
     * passed unchanged to presenter.getNotes.
     */
    private int examId ;
    private int classTypeId;
    private int type;
    private int classShowType;
    private int  classId;
    /**
     * Loading and empty-state page placed inside fl_content. Its refresh callback reruns
     * refreshData, and showNotes switches it to the blank layout when there are no notes.
     */
    private LoadingStatePage defaultPage;


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.x_recyclerview_notes)
    RecyclerView rlv;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;



    private TGCustomProgress mProgress;
    /**
     * Backing list owned by the activity and shared by reference with mAdapter, so showNotes
     * clears and refills it in place rather than replacing it.
     */
    private List<NotesBean.InfoBean> mMLList;
    private NotesAdapter mAdapter;
    /**
     * The most recently started download. onError stops the manager only when both this and
     * mPdfDownManager have been set by an export click.
     */
    private PdfInfo mPdfInfo;


    //pdf download http  action frame obj
    private PdfDownManager mPdfDownManager;

    /**
     * Stores the arguments under the keys that initView reads back; classType is saved as "type"
     * and isBuyCourse as "classShowType". A null context makes this a no-op.
     */
    public static void go(Context context, int examId , int classTypeId , int classType
            , int isBuyCourse , int classid , String classname){
        if (context == null)
            return ;
        Intent intent = new Intent(context, ExportNotesActivity.class) ;
        intent.putExtra("examId",examId);
        intent.putExtra("classTypeId",classTypeId);
        intent.putExtra("type",classType);
        intent.putExtra("classShowType",isBuyCourse);
        intent.putExtra("classId",classid);
        intent.putExtra("classname",classname);
        context.startActivity(intent) ;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);
        mContext = this ;
        // initView must run before refreshData, because refreshData calls show on defaultPage and
        // initView is what creates it.
        initView();
        mProgress = new TGCustomProgress(mContext);
        // The presenter is created after initView; refreshData is the first call that uses it.
        presenter = new ExportNotesPresenter(this) ;
        refreshData();
        //点击分享是需要打开私有空间，文件，不然不能分享
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onError(String msg) {

    }

    private void initView() {

        Intent intent = getIntent();
        examId = intent.getIntExtra("examId" , 0) ;
        classTypeId = intent.getIntExtra("classTypeId",0);
        type = intent.getIntExtra("type",0);
        classShowType = intent.getIntExtra("classShowType",0);
        classId = intent.getIntExtra("classId",0);
        String stringExtra = intent.getStringExtra("classname");
        tv_title.setText(stringExtra);

        defaultPage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() { refreshData(); }
            @Override public void toLogin() {}
        };
        fl_content.addView(defaultPage);


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(manager);

        final ColorDividerItemDecoration decoration = new ColorDividerItemDecoration(getResources().getColor(R.color.color_dddddd), 1F);
        rlv.addItemDecoration(decoration);

        mMLList = new ArrayList<>();
        mAdapter = new NotesAdapter(mMLList);
        rlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NotesAdapter.OnRecyclerViewItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onExportClick(View view, int position) {

                // Each of these checks returns early with a toast or a permission prompt. A
                // download starts only when there is a network, storage permission, a created
                // directory and a target path that stays inside that directory.
                if(!TGCommonUtils.isNetworkConnected(mContext)){
                    ToastUtil.showShortoastBottom(mContext,"亲，请检查网络!");
                    return ;
                }

                if(!PermissionUtils.showPermissions(ExportNotesActivity.this,
                        "存储(如果不允许，您将无法正常下载课件等服务)",PermissionUtils.COURESE_NECESSARY)){
                    return ;
                }

                NotesBean.InfoBean infoBean = mMLList.get(position);
                String jiangyiTitle = infoBean.getJiangyiTitle();
                String jiangyiUrl = infoBean.getJiangyiUrl();
                String extension = infoBean.getExtension();//  .pdf

                File pdfDir = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath)) ;
                if(null == pdfDir) {
                    ToastUtil.showShortoastBottom(ExportNotesActivity.this, "文件创建失败");
                    return;
                }
                // The file name is the note title followed by its extension, which already
                // includes the dot; title "Ch1" with ".pdf" gives <pdfDir>/Ch1.pdf.
                String savePath = pdfDir.getAbsolutePath() +  "/" + jiangyiTitle + extension;
                // A title containing path segments such as "../x" would resolve outside pdfDir.
                // The canonical-path check rejects it with the same toast used for a failed
                // directory.
                if (!isInsideDir(pdfDir, new File(savePath))) {
                    ToastUtil.showShortoastBottom(ExportNotesActivity.this, "文件创建失败");
                    return;
                }

                mPdfInfo = new PdfInfo();
                // The URL serves as the id. onComplete stores the save path under this id, and
                // onFinish and onShow later read it back with TGConfig.getPdf(url).
                mPdfInfo.setId( jiangyiUrl) ;
                mPdfInfo.setDownUrl(jiangyiUrl);
                mPdfInfo.setSavePath(savePath);
                mPdfInfo.setListener(mListener);
                mPdfInfo.setYuMing(infoBean.getYuMin());

                // PdfDownManager is a shared instance, kept in a field so that onComplete, onError
                // and onDestroy can stop it.
                mPdfDownManager = PdfDownManager.getInstance();
                mPdfDownManager.startDown(mPdfInfo);
            }

            @Override
            public void onFinish(View view, int position) {
                // Any failure while looking up or sharing the file, including an out-of-range
                // position, is shown in a toast with its message.
                try{
                    NotesBean.InfoBean infoBean = mMLList.get(position);
                    String jiangyiUrl = infoBean.getJiangyiUrl();
                    String pdf = TGConfig.getPdf(jiangyiUrl);
                    sendFileByApp(mContext, pdf);
                }catch (Exception e){
                    ToastUtil.showShortoastBottom(ExportNotesActivity.this,"导出错误： "+e.getLocalizedMessage());
                }
            }

            @Override
            public void onPause(View view, int position) {
                // This callback only logs; it changes no state.
                DebugUtil.d(TAG , "下载PDF出现错误");
            }


            @Override//清理pdf
            public void onShow(View view, int position) {
                // Clearing is skipped when the item or its URL is missing. Otherwise the stored
                // path is captured here for the dialog's confirm button.
                NotesBean.InfoBean bean = mMLList.get(position);
                if(bean==null) return ;
                String jiangyiUrl = bean.getJiangyiUrl();
                if(TextUtils.isEmpty(jiangyiUrl))return;
                final String savePath = TGConfig.getPdf(jiangyiUrl);
                CustomDialog dialog = new CustomDialog.Builder(ExportNotesActivity.this, 2)
                         .setBody("是否要清空导出的文件？")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialogInterface, int i) {
                                     dialogInterface.dismiss();
                                     try {
                                          File file = new File(savePath);
                                          // A missing file and a failed delete both end without a
                                          // message. Only a successful delete refreshes the list,
                                          // and that refresh is posted to the UI thread.
                                          if (file.exists()) {
                                              boolean delete = FileManager.deleteFile(file);
                                              if (delete) {
                                                  ExportNotesActivity.this.runOnUiThread(new Runnable() {
                                                      @Override public void run() {
                                                          mAdapter.notifyDataSetChanged();
                                                      } }) ;
                                              }
                                          }
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                          ToastUtil.showShortoastBottom(ExportNotesActivity.this, "清理失败");
                                      }
                                 }
                             }).creatDialog();
                dialog.show();
            }
        });
    }

    /**
     * Shares the file at paths through an ACTION_SEND chooser. From Android N it uses a content
     * URI from the app's FileProvider authority together with the read/write grant flags; earlier
     * versions use a plain file URI. A missing file, or an error while building the intent, shows
     * a toast, and a failure to start the chooser shows its own toast.
     */
    public void sendFileByApp(Context context, String paths) {
        File file = new File(paths);
        try{
            if(file.exists()){

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                shareIntent.addCategory(Intent.CATEGORY_DEFAULT);

                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        FileProvider.getUriForFile(mContext, "com.welmevia.androidapp.fileprovider", file) : Uri.fromFile(file);
                shareIntent.putExtra(Intent.EXTRA_STREAM,uri);

                String mineType = getMimeType(paths);
                Log.e("TAG", "mineType : "+ mineType );
                shareIntent.setType(mineType);

                try {
                    context.startActivity(Intent.createChooser(shareIntent, "分享至"));
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showShortoastBottom(ExportNotesActivity.this , "分享失败");
                }
            }else{
                ToastUtil.showShortoastBottom(ExportNotesActivity.this , "导出的文件不存在");
            }
        }catch(Exception e){
            e.printStackTrace();
            ToastUtil.showShortoastBottom(mContext , "导出失败  ： " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns true only when the canonical path of file lies below dir. The trailing separator
     * stops a sibling such as /data/pdfs2/a.pdf from matching /data/pdfs. If either path cannot be
     * resolved, the result is false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Picks the MIME type by a case-sensitive suffix match. .rar and .7z map to a generic binary
     * type, and anything else, including ".PDF", falls back to application/pdf.
     */
    public String getMimeType(String path) {
        if (path.endsWith(".pdf"))return "application/pdf" ;
        if (path.endsWith(".zip")) return "application/zip";
        if (path.endsWith(".rar")) return "application/octet-stream";
        if (path.endsWith(".7z")) return "application/octet-stream";
        return "application/pdf";//默认MINETYPE是pdf类型
    }

    @Override
    protected void refreshData() {
        // Notes are requested only when show() returns true. The user id is parsed from TGConfig;
        // a missing or non-numeric value throws NumberFormatException, which is caught here, so no
        // request is made.
        if(defaultPage.show()){
            String userTableId = TGConfig.getUserTableId();
            try {
                Integer userId = Integer.valueOf(userTableId);
                presenter.getNotes(userId , examId , classTypeId ,type , classShowType , classId  );
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showProgress() {
        mProgress.show(mContext , "加载中..." , true , null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showNotes(NotesBean data) {
        // A null result keeps the current list. An empty list shows the blank page and skips the
        // adapter refresh.
        if(data  != null){
            mMLList.clear();
            mMLList.addAll(data.getInfo());
        }
        if(mMLList.size()==0){
            defaultPage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
            return ;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showPdfProgress(){
        DialogUtils.showLoading(this);
    }
    private void hidePdfProgress(){
        DialogUtils.dismissLoading();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back){
            this.onBackPressed();
        }
    }

    //pdf 下载监听
    private HttpPdfOnNextListener mListener = new HttpPdfOnNextListener() {

        // Shows the loading dialog for the whole download; onComplete and onError close it.
        @Override
        public void onStart() {
            showPdfProgress();
        }

        // The result is cast to PdfInfo, and the id-to-path pair is saved in TGConfig before the
        // list is refreshed. Sharing starts on its own only when TGCommonUtils reports this
        // activity in the foreground, and the manager is stopped after that. A failed cast or any
        // other error is shown in a toast.
        @Override
        public void onComplete(Object t) {
            try{
                PdfInfo pdfInfo = (PdfInfo) t;
                TGConfig.setDownPdf(pdfInfo.getId() ,  pdfInfo.getSavePath() );
                hidePdfProgress();
                mAdapter.notifyDataSetChanged();

                String savePath = pdfInfo.getSavePath();
                if(TGCommonUtils.isForeground(mContext , ExportNotesActivity.class.getSimpleName())){
                    ExportNotesActivity.this.sendFileByApp(mContext  , savePath);
                    mPdfDownManager.stopDown();
                }
            }catch (Exception e){
                ToastUtil.showShortoastBottom(ExportNotesActivity.this , "导出错误： " + e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(Object t) {

        }

        // Stops the current download when one was started from this screen, closes the loading
        // dialog and shows a failure toast.
        @Override
        public void onError(Throwable e) {
            DebugUtil.d(TAG , e.toString());
            if(mPdfDownManager != null && mPdfInfo != null){
                mPdfDownManager.stopDown();
            }
            hidePdfProgress();
            ToastUtil.showShortoastBottom(mContext , "下载失败!");
        }

        @Override
        public void updateProgress (long readLength, long countLength){
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any download started from this screen; mPdfDownManager stays null if no export was
        // ever tapped.
        if (mPdfDownManager != null){
            mPdfDownManager.stopDown() ;
        }
    }
}
