package com.welmevia.androidapp.been;

/**
 * A directory (exam category) the user follows or may follow: element of the interest lists of the
 * course tab and the question bank, of AppConfig.InitListDirectory, and of the "listJson" extra
 * (round-tripped with Gson). IsGanXingQuKeCheng 1 = the current interest, IsGouMaiKaoShi 1 =
 * bought, ModeType picks the question-bank mode.
 */
public class LikeClassBean {

    public int DirectoryID;
    public String DirectoryName;
    private int IsGanXingQuKeCheng;
    private int IsGouMaiKaoShi;
    private int ModeType;

    public LikeClassBean(int directoryID, String directoryName) {
        DirectoryID = directoryID;
        DirectoryName = directoryName;
    }

    public int getDirectoryID() {
        return DirectoryID;
    }

    public String getDirectoryName() {
        return DirectoryName;
    }

    public int getIsGanXingQuKeCheng() {
        return IsGanXingQuKeCheng;
    }

    public void setIsGanXingQuKeCheng(int isGanXingQuKeCheng) {
        IsGanXingQuKeCheng = isGanXingQuKeCheng;
    }

    public int getIsGouMaiKaoShi() {
        return IsGouMaiKaoShi;
    }

    public int getModeType() {
        return ModeType;
    }
}
