/*
 * Downloads a class's handout PDF when a bound client asks, taking the URL and name from the
 * course row stored under that class id. The binder builds a PdfInfo with a save path and a
 * listener, then hands it to PdfDownManager. The listener reports start, completion and failure
 * back onto the same row through setPdfStatus.
 */
package com.welmevia.androidapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.http.PdfDownload.HttpPdfOnNextListener;
import com.welmevia.androidapp.http.PdfDownload.PdfDownManager;
import com.welmevia.androidapp.http.PdfDownload.PdfInfo;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.io.File;

/**
 * 讲义 PDF 下载（绑定使用）。讲义记录在 course 表中以班级 ID 为 server_id 的行上：
 * downloadPdfStatus 0 未下载，1 下载中，4 已完成；每次状态变化发送 pdfdownloadstatus 广播。
 * 下载好的文件路径按班级 ID 记入 TGConfig.setDownPdf。
 */
public class TGPDFDownloadService extends Service {

    public static final String ACTION_PDF_STATUS = "com.welmevia.androidapp.service.pdfdownloadstatus";
    private static final String TAG = "TGPDFDownloadService";

    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        /**
         * 下载该班级的讲义；没有记录或没有讲义地址时不做任何事。
         */
        public void downloadPDF(int classId) {
            final TgCourseData course = TgDataApi.getCursorData(TGPDFDownloadService.this, classId);
            if (course == null || TGCommonUtils.isUrlEmpty(course.downloadPdfUrl)) {
                return;
            }
            File dir = TGCommonUtils.createPdfDir(TGPDFDownloadService.this, getString(R.string.pdfDownLoadPath));
            if (dir == null) {
                return;
            }
            // The file name is the course name followed by the class id, or the id alone when the
            // name is empty; for name "Math" and id 12 the file is Math12.pdf.
            String name = TextUtils.isEmpty(course.name) ? String.valueOf(classId) : course.name + classId;
            final PdfInfo info = new PdfInfo();
            info.setId(String.valueOf(classId));
            info.setDownUrl(course.downloadPdfUrl);
            info.setSavePath(new File(dir, name + ".pdf").getAbsolutePath());
            info.setListener(new HttpPdfOnNextListener() {
                @Override
                public void onStart() {
                    setPdfStatus(course.serverId, 1);
                }

                @Override
                public void onNext(Object o) {
                }

                @Override
                public void onComplete(Object pdfInfo) {
                    // Saved under the id string from the PdfInfo, which is the class id.
                    TGConfig.setDownPdf(info.getId(), info.getSavePath());
                    setPdfStatus(course.serverId, 4);
                }

                @Override
                public void onError(Throwable e) {
                    DebugUtil.e(TAG, "讲义下载失败：" + e);
                    setPdfStatus(course.serverId, 0);
                }

                @Override
                public void updateProgress(long readLength, long countLength) {
                }
            });
            PdfDownManager.getInstance().startDown(info);
        }
    }

    /**
     * Reads the row fresh instead of reusing the copy taken when the download started, because
     * update writes every field and a stale copy would overwrite changes made in between. The
     * broadcast is sent even when the row is gone, so receivers are still told.
     */
    private void setPdfStatus(int serverId, int status) {
        TgCourseData course = TgDataApi.getCursorData(this, serverId);
        if (course != null) {
            course.downloadPdfStatus = status;
            course.update(this);
        }
        sendBroadcast(new Intent(ACTION_PDF_STATUS));
    }
}
