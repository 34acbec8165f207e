/*
 * Serializable holder for one image's source string and its integer width and height;
 * ExamExplainInfo and LstTExamSubjectInfo keep lists of it.
 */
package com.welmevia.androidapp.exam;

import com.welmevia.androidapp.base.IBaseInfo;

import java.io.Serializable;

public class ExamExplainImgInfo implements Serializable, IBaseInfo{

    private String Src;
    private int Width;
    private int Height;

    public String getSrc() {
        return Src;
    }

    public void setSrc(String Src) {
        this.Src = Src;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int Width) {
        this.Width = Width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }
}
