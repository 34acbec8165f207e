package com.welmevia.androidapp.mine.problem.bean;

import java.io.File;

/**
 * A voice note of a question: Url and TotalTime come from the server (element of
 * ProblemListInfo.LuYinList) or from an upload; File is the local recording, never sent.
 * TotalTime is in milliseconds for a recording and when submitted, in whole seconds in the
 * server's lists and threads.
 */
public class VoiceInfo {

    private String Url;
    private long TotalTime;
    private transient File file;

    public VoiceInfo() {
    }

    public VoiceInfo(long totalTime, String url) {
        TotalTime = totalTime;
        Url = url;
    }

    public String getUrl() {
        return Url;
    }

    public long getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(long totalTime) {
        TotalTime = totalTime;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
