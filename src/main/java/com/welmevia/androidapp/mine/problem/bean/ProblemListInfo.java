package com.welmevia.androidapp.mine.problem.bean;

import java.util.List;

/**
 * A question or reply of the Q&A lists and threads. Tags, ImageList and LuYinList are the labels,
 * pictures and voice notes shown under the text.
 */
public class ProblemListInfo {

    private int ProblemId;
    private String HeadPicture;
    private String NickName;
    private String CreateTimeStr;
    private String ProblemContent;
    private List<String> Tags;
    private List<String> ImageList;
    private List<VoiceInfo> LuYinList;

    public int getProblemId() {
        return ProblemId;
    }

    public String getHeadPicture() {
        return HeadPicture;
    }

    public String getNickName() {
        return NickName;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public String getProblemContent() {
        return ProblemContent;
    }

    public List<String> getTags() {
        return Tags;
    }

    public List<String> getImageList() {
        return ImageList;
    }

    public List<VoiceInfo> getLuYinList() {
        return LuYinList;
    }
}
