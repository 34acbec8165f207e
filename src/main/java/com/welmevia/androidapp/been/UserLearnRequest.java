/*
 * Builds a request carrying user credentials, a fixed AppType of 3, an OpType set by the chosen
 * constructor, the device serial and a list of ListBean entries. The three-argument constructor
 * sets OpType 2; the one-argument constructor sets OpType 1 and leaves UserId at 0 and UserAuthKey
 * null. ListBean converts its millisecond inputs to whole seconds.
 */
package com.welmevia.androidapp.been;

import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class UserLearnRequest {

    private int UserId;
    private String UserAuthKey;
    private int AppType;
    private List<ListBean> Info;
    /**
     * Both constructors replace this initial 0, with 2 or 1.
     */
    private int OpType = 0;
    private String DeviceId;


    public UserLearnRequest(String userId, String userAuthKey, List<ListBean> info) {
        // An empty or null userId skips parsing and leaves UserId at 0; non-numeric text such as
        // 12a makes Integer.valueOf throw NumberFormatException, and the Integer result is unboxed
        // into the int field.
        if (!TextUtils.isEmpty(userId))
        this.UserId = Integer.valueOf(userId);
        this.UserAuthKey = userAuthKey;
        this.AppType = 3;

        this.OpType = 2;
        // Stores the caller's list itself, so later changes to that list show in this request.
        this.Info = info;
        // Read once at construction from android.os.Build; setDeviceId can replace it later.
        DeviceId = Build.SERIAL;
    }

    public UserLearnRequest(List<ListBean> info) {
        AppType = 3;
        this.OpType = 1;
        this.Info = info;
        DeviceId = Build.SERIAL;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserAuthKey() {
        return UserAuthKey;
    }

    public void setUserAuthKey(String userAuthKey) {
        UserAuthKey = userAuthKey;
    }

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }

    public List<ListBean> getInfo() {
        return Info;
    }

    public void setInfo(List<ListBean> info) {
        Info = info;
    }

    public int getOpType() {
        return OpType;
    }

    public void setOpType(int opType) {
        OpType = opType;
    }

    public String getDeviceId() {

        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public static class ListBean {

        private String LessonId;
        private long TotalLength;// 单位秒
        private long PlayLength;// 单位秒
        private long LastPlayTime;// 单位秒
        private int Type;
        private String PlayUserTableId;

        // 时长参数以毫秒传入，保存为秒
        public ListBean(String lessonId, long totalLength, long playLength, long lastPlayTime, int type, String playUserTableId) {
            LessonId = lessonId;
            // Integer division truncates toward zero, so 1999 ms becomes 1 s and 999 ms becomes 0.
            TotalLength = totalLength/1000;
            PlayLength = playLength/1000;
            LastPlayTime = lastPlayTime/1000;
            Type = type;
            PlayUserTableId = playUserTableId;
        }

        public String getLessonId() {
            return LessonId;
        }

        public void setLessonId(String lessonId) {
            LessonId = lessonId;
        }

        public long getTotalLength() {
            return TotalLength;
        }

        /**
         * Unlike the constructor, the setters store their argument as is, so they expect seconds,
         * not milliseconds.
         */
        public void setTotalLength(long totalLength) {
            TotalLength = totalLength;
        }

        public long getPlayLength() {
            return PlayLength;
        }

        public void setPlayLength(long playLength) {
            PlayLength = playLength;
        }

        public long getLastPlayTime() {
            return LastPlayTime;
        }

        public void setLastPlayTime(long lastPlayTime) {
            LastPlayTime = lastPlayTime;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getPlayUserTableId() {
            return PlayUserTableId;
        }

        public void setPlayUserTableId(String playUserTableId) {
            PlayUserTableId = playUserTableId;
        }
    }
}
