/*
 * Singleton wrapper that starts and pauses MP4 downloads through FileDownloader, saving each video
 * as path/videoId.mp4.
 */
package com.welmevia.androidapp.service;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.welmevia.androidapp.utils.DebugUtil;

import java.io.File;

public class MP4Downloader {
    private static FileDownloader fileDownloader;
    private MP4Downloader(){
        fileDownloader=FileDownloader.getImpl();
    }
    public static MP4Downloader getInstance(){
        return MP4DownloaderHolder.instance;
    }
    /**
     * With path "/sdcard/v" and videoId "42" the file goes to "/sdcard/v/42.mp4", and progress and
     * completion are reported to the given listener.
     */
    public void start(String url,String path,String videoId,FileDownloadListener fileDownloadListener){
        fileDownloader.create(url)
                .setPath(path + File.separator+videoId+".mp4")
                .setListener(fileDownloadListener)
                .start();
    }

    private static class MP4DownloaderHolder{
        private static  MP4Downloader instance=new MP4Downloader();
    }
    /**
     * Builds a task with the same url and target file only to read its id, which FileDownloader
     * derives from url and path, so it matches the task started with the same arguments.
     */
    public void pause(String url,String path,String videoId){
       int id=fileDownloader.create(url)
               .setPath(path + File.separator+videoId+".mp4").getId();
        DebugUtil.i("MP4Downloader","下载mp4任务id "+id);
        fileDownloader.pause(id);
    }

}
