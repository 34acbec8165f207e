package com.welmevia.androidapp.been;

/**
 * A live lesson of the seven-day list (gateway NewApp.GetUserLiveClassListFilterSevenDays). Statue
 * is the state the list acts on (1 live, 2 booked, 3 replay, 4 bookable, 5 live in a web page); the
 * room data (Domain, Num, Code, ServiceType, WebUrl, ZhiBoUrl) opens the live screens, BoFangUrl +
 * WebUrlMP4 / WebUrl / HighPath / MidPath the replay.
 */
public class LiveBean {

    private int LiveId;
    private String LiveName;
    private String LiveTime;
    private String TeacherName;
    private int Statue;
    private String StatueText;
    private String Domain;
    private String Num;
    private String Code;
    private String ServiceType;
    private String WebUrl;
    private String ZhiBoUrl;
    private String EndTime;
    private String WebUrlMP4;
    private String BoFangUrl;
    private String HighPath;
    private String MidPath;

    public int getLiveId() {
        return LiveId;
    }

    public String getLiveName() {
        return LiveName;
    }

    public String getLiveTime() {
        return LiveTime;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public int getStatue() {
        return Statue;
    }

    public String getStatueText() {
        return StatueText;
    }

    public String getDomain() {
        return Domain;
    }

    public String getNum() {
        return Num;
    }

    public String getCode() {
        return Code;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public String getZhiBoUrl() {
        return ZhiBoUrl;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getWebUrlMP4() {
        return WebUrlMP4;
    }

    public String getBoFangUrl() {
        return BoFangUrl;
    }

    public String getHighPath() {
        return HighPath;
    }

    public String getMidPath() {
        return MidPath;
    }
}
