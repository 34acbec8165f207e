/*
 * Serializable holder for one explanation entry: a title, a text body and a list of
 * ExamExplainImgInfo images. LstTExamSubjectInfo keeps lists of these both for a question's
 * explanation and for its sub-question explanations.
 */
package com.welmevia.androidapp.exam;

import com.welmevia.androidapp.base.IBaseInfo;

import java.io.Serializable;
import java.util.List;

public class ExamExplainInfo implements Serializable,IBaseInfo{

    private String ExplainTitle;
    private String ExplainContent;
    /**
     * Stays null until setExplainImg is called, so callers must check before iterating.
     */
    private List<ExamExplainImgInfo> ExplainImg;

    public String getExplainTitle() {
        return ExplainTitle;
    }

    public void setExplainTitle(String ExplainTitle) {
        this.ExplainTitle = ExplainTitle;
    }

    public String getExplainContent() {
        return ExplainContent;
    }

    public void setExplainContent(String ExplainContent) {
        this.ExplainContent = ExplainContent;
    }

    public List<ExamExplainImgInfo> getExplainImg() {
        return ExplainImg;
    }

    public void setExplainImg(List<ExamExplainImgInfo> ExplainImg) {
        this.ExplainImg = ExplainImg;
    }
}
