/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in server's answers for playing and downloading lesson videos: play records (Users.PlayOnline), download
 * reports (Users.HuanCunShiPin) and the learning-record check before an offline play (XueXi/Learn), which says a
 * purchase has expired when its date in stubs/data/video.json ("videoExpiry") is past. The media themselves are
 * files under stubs/files/media/ and stubs/files/202612/ (made by media/make_media.py). Per user: state "videoPlays"
 * (lesson id → the last record sent) and "videoDownloads" (lesson id → Start / End times of the download, seconds).
 */
final class VideoApi {
    private VideoApi() {}

    private static final String LOGGED_OUT = "登录已失效，请重新登录";
    /** Records sent without an account (OpType 1), as they came. */
    static final List<JsonObject> GUEST_PLAYS = new CopyOnWriteArrayList<>();

    static void register(StubServer s) {
        // HttpResponse<String>: OpType 2 = the user's records (each also moves the lesson's position in the course
        // answers), OpType 1 = a device's records without an account. Data = how many records were taken.
        s.gateway("Users.PlayOnline", call -> {
            boolean guest = call.rInt("OpType", 2) == 1;
            if (!guest && call.user == null) return Answers.error("100", LOGGED_OUT);
            int taken = 0;
            for (JsonElement e : info(call)) {
                JsonObject record = e.getAsJsonObject();
                int lessonId = Integer.parseInt(record.get("LessonId").getAsString());
                if (guest) {
                    GUEST_PLAYS.add(record);
                } else {
                    synchronized (call.user) {
                        state(call.user, "videoPlays").add(String.valueOf(lessonId), record);
                    }
                    CourseApi.played(call.user, lessonId, record.get("PlayLength").getAsInt());
                }
                taken++;
            }
            return Answers.data(String.valueOf(taken));
        });
        // HttpResponse<String>: TypeId "1" = a download started, "2" = it finished; DownTime in seconds.
        s.gateway("Users.HuanCunShiPin", call -> {
            if (call.user == null) return Answers.error("100", LOGGED_OUT);
            int taken = 0;
            for (JsonElement e : info(call)) {
                JsonObject report = e.getAsJsonObject();
                synchronized (call.user) {
                    JsonObject downloads = state(call.user, "videoDownloads");
                    String lessonId = report.get("LessonId").getAsString();
                    if (!downloads.has(lessonId)) downloads.add(lessonId, new JsonObject());
                    downloads.getAsJsonObject(lessonId).add("1".equals(report.get("TypeId").getAsString()) ? "Start" : "End",
                            report.get("DownTime"));
                }
                taken++;
            }
            return Answers.data(String.valueOf(taken));
        });
        // LearnRecordSigle: MsgCode "001" and Info.IsExpire for the caller's purchase of the lesson's class.
        s.api("GET", "XueXi/Learn", call -> {
            if (call.user == null) return Answers.loggedOut();
            if (call.qInt("userId", 0) != call.user.id) return Answers.msg("002", "没有该学员的学习记录", null);
            int classId = call.qInt("classId", 0);
            String expires = null;
            for (JsonElement e : s.data.arr("videoExpiry")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("phone").getAsString().equals(call.user.phone) && o.get("ClassId").getAsInt() == classId) {
                    expires = o.get("Expires").getAsString();
                }
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
            JsonObject info = new JsonObject();
            info.addProperty("LessonId", call.qInt("lessonId", 0));
            info.addProperty("ClassId", classId);
            info.addProperty("ExpireDate", expires);
            info.addProperty("IsExpire", expires != null && expires.compareTo(today) < 0);
            return Answers.ok(info);
        });
    }

    private static JsonArray info(StubServer.Call call) {
        JsonElement info = call.req.get("Info");
        return info != null && info.isJsonArray() ? info.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject state(Users.User user, String name) {
        if (!user.state.has(name)) user.state.add(name, new JsonObject());
        return user.state.getAsJsonObject(name);
    }
}
