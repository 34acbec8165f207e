/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in server's answers for the live classes: the open-class list and the user's live classes
 * (api/LiveClassList), the live now on (api/LiveClassListFirst), booking and cancelling a reminder
 * (api/Appointment), a class's lessons and replays (NewApp.GetLiveClassDetail, NewApp.GetLiveClassHuiFangList), and
 * the live room's calls (NewApp.GetLeyuProbeConfig, Users.AddLiveFeedBack, api/LiveRoom,
 * api/LiveClassMultiple). Content: "liveClasses", "liveClassNames" and "liveProbe" of stubs/data/live.json. A live's times are minutes
 * from the server's start ("startMinutes", "minutes"), so its state follows the clock: on now (1 in the room, 5 in a
 * web page when it has no room), to come (bookable / booked per user), over (replay when it has one).
 */
public final class LiveApi {
    private LiveApi() {}

    /** The minute the server started: lives are placed relative to it. */
    private static final long BASE = System.currentTimeMillis() / 60_000L * 60_000L;
    /** Reminders booked, per user id. */
    private static final Map<Integer, Set<Integer>> BOOKINGS = new ConcurrentHashMap<>();
    /** Viewers who entered a live room (api/LiveRoom), per live id: user id, or the nickname of a guest. */
    private static final Map<Integer, Set<String>> VIEWERS = new ConcurrentHashMap<>();
    /** Problem reports sent from live rooms (Users.AddLiveFeedBack). */
    static final List<JsonObject> FEEDBACKS = new CopyOnWriteArrayList<>();

    /** Whether the user has booked a reminder for the live (the seven-day list answers Statue 2 / 4 by it). */
    public static boolean booked(Users.User user, int liveId) {
        return user != null && BOOKINGS.getOrDefault(user.id, Collections.emptySet()).contains(liveId);
    }

    static void register(StubServer server) {
        // OpenClassResult / MyClassResult: groups (Title, LiveLists); IsMyClass=1 lists the user's class lives, paged, by class
        server.api("GET", "api/LiveClassList", call -> {
            boolean mine = call.qInt("IsMyClass", 0) == 1;
            if (mine && call.user == null) return Answers.loggedOut();
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject live : lives(server)) {
                boolean open = live.get("open").getAsBoolean();
                if (mine ? !open && enrolled(call.user) : open) lives.add(live);
            }
            if (mine) {
                int size = Math.max(1, call.qInt("PageSize", 20)), from = (Math.max(1, call.qInt("PageIndex", 1)) - 1) * size;
                lives = lives.subList(Math.min(from, lives.size()), Math.min(from + size, lives.size()));
            }
            return Answers.ok(groups(server, lives, call.user, mine));
        });
        // LiveNowResult: "001" while an open class is on
        server.api("GET", "api/LiveClassListFirst", call -> {
            for (JsonObject live : lives(server)) {
                if (live.get("open").getAsBoolean() && onNow(live)) return Answers.ok(null);
            }
            return Answers.msg("002", "暂无直播", null);
        });
        // OpenAppointmentBean: Type "1" books, "0" cancels; Info.Statue 4 booked, 2 not booked
        server.api("POST", "api/Appointment", call -> {
            if (call.user == null) return Answers.loggedOut();
            JsonObject body = call.bodyJson();
            int liveId = body.has("LiveId") ? body.get("LiveId").getAsInt() : 0;
            String type = body.has("Type") && !body.get("Type").isJsonNull() ? body.get("Type").getAsString() : "";
            JsonObject live = live(server, liveId);
            Set<Integer> mine = BOOKINGS.computeIfAbsent(call.user.id, k -> ConcurrentHashMap.newKeySet());
            if (liveId <= 0 || (live != null && start(live) <= System.currentTimeMillis())) {
                return Answers.msg("002", "该直播不能预约", statue(booked(call.user, liveId) ? 4 : 2));
            }
            if ("1".equals(type)) mine.add(liveId);
            else if ("0".equals(type)) mine.remove(liveId);
            return Answers.ok(statue(mine.contains(liveId) ? 4 : 2));
        });
        // LiveClassDetailBean: a class's lessons not over yet (ClassId = the lesson's live id, PlayTime its time)
        server.gateway("NewApp.GetLiveClassDetail", call -> {
            if (call.user == null) return Answers.error("100", "登录已失效，请重新登录");
            JsonArray list = new JsonArray();
            for (JsonObject live : classLives(server, call)) {
                if (openStatue(live, call.user) != 3 && openStatue(live, call.user) != 0) list.add(lesson(server, live));
            }
            JsonObject o = Answers.error("0", "");
            o.add("ClassList", list);
            return o;
        });
        // LuBoAndHuiFangListBean: a class's replays, newest first, one page
        server.gateway("NewApp.GetLiveClassHuiFangList", call -> {
            if (call.user == null) return Answers.error("100", "登录已失效，请重新登录");
            List<JsonObject> replays = new ArrayList<>();
            for (JsonObject live : classLives(server, call)) {
                if (openStatue(live, call.user) == 3) replays.add(0, live);
            }
            int size = Math.max(1, call.rInt("PageSize", 20)), from = (Math.max(1, call.rInt("PageIndex", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            for (JsonObject live : replays.subList(Math.min(from, replays.size()), Math.min(from + size, replays.size()))) {
                list.add(lesson(server, live));
            }
            JsonObject o = Answers.error("0", "");
            o.add("ClassList", list);
            return o;
        });
        // LeyuProbeConfig: the consult chat channel of the live room
        server.gateway("NewApp.GetLeyuProbeConfig", call -> {
            JsonObject o = server.data.obj("liveProbe").deepCopy();
            o.addProperty("errCode", "0");
            o.addProperty("errMsg", "");
            return o;
        });
        // BaseResult: a problem report from a live room
        server.gateway("Users.AddLiveFeedBack", call -> {
            JsonObject o = new JsonObject();
            String content = call.r("Content");
            if (content == null || content.trim().isEmpty()) {
                o.addProperty("Result", "false");
                o.addProperty("MsgCode", "002");
                o.addProperty("MsgContent", "请填写反馈内容");
                return o;
            }
            FEEDBACKS.add(call.req.deepCopy());
            o.addProperty("Result", "true");
            o.addProperty("MsgCode", "001");
            o.addProperty("MsgContent", "反馈成功");
            return o;
        });
        // BaseResultNew: a viewer entered a live room
        server.api("POST", "api/LiveRoom", call -> {
            JsonObject body = call.bodyJson();
            int liveId = body.has("LiveId") ? body.get("LiveId").getAsInt() : 0;
            String who = call.user != null ? "user:" + call.user.id
                    : body.has("NickName") && !body.get("NickName").isJsonNull() ? "guest:" + body.get("NickName").getAsString() : "";
            if (liveId <= 0 || who.isEmpty()) return Answers.msg("002", "参数错误", null);
            VIEWERS.computeIfAbsent(liveId, k -> ConcurrentHashMap.newKeySet()).add(who);
            return Answers.ok(null);
        });
        // MultipleResult: viewers per live room now on
        server.api("GET", "api/LiveClassMultiple", call -> {
            JsonArray info = new JsonArray();
            for (JsonObject live : lives(server)) {
                if (!onNow(live)) continue;
                int liveId = live.get("LiveId").getAsInt();
                JsonObject o = new JsonObject();
                o.addProperty("LiveId", liveId);
                o.addProperty("Number", VIEWERS.getOrDefault(liveId, Collections.emptySet()).size());
                info.add(o);
            }
            return Answers.ok(info);
        });
    }

    private static List<JsonObject> lives(StubServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data.arr("liveClasses")) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject live(StubServer server, int liveId) {
        for (JsonObject live : lives(server)) {
            if (live.get("LiveId").getAsInt() == liveId) return live;
        }
        return null;
    }

    /** The lessons, by start, of the class asked for (ClassId), when the user is enrolled. */
    private static List<JsonObject> classLives(StubServer server, StubServer.Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : lives(server)) {
            if (live.has("ClassId") && live.get("ClassId").getAsInt() == call.rInt("ClassId", 0) && enrolled(call.user)) list.add(live);
        }
        list.sort(Comparator.comparingLong(LiveApi::start));
        return list;
    }

    /**
     * A lesson of a class list: ClassName, ClassId (its live id), PlayTime, TeacherImg, PdfUrl (its handout); a replay's
     * video: BoFangUrl (its files' address), TsTopUrl (HLS folder), MidPath and HighPath (playlists).
     */
    private static JsonObject lesson(StubServer server, JsonObject live) {
        JsonObject o = new JsonObject();
        o.addProperty("ClassName", live.get("LiveName").getAsString());
        o.addProperty("ClassId", live.get("LiveId").getAsString());
        o.addProperty("PlayTime", timeText(start(live), end(live)));
        o.addProperty("TeacherImg", live.get("BigImagePath").getAsString());
        if (live.has("handout")) o.addProperty("PdfUrl", server.baseUrl() + "/files/" + live.get("handout").getAsString());
        if (live.has("replay")) {
            JsonObject replay = live.getAsJsonObject("replay");
            o.addProperty("BoFangUrl", server.baseUrl() + "/" + replay.get("BoFangUrl").getAsString());
            for (String f : new String[]{"TsTopUrl", "MidPath", "HighPath"}) {
                if (replay.has(f)) o.addProperty(f, replay.get(f).getAsString());
            }
        }
        return o;
    }

    private static boolean enrolled(Users.User user) {
        return user.state.has("enrolled") && user.state.get("enrolled").getAsBoolean();
    }

    private static long start(JsonObject live) {
        return BASE + live.get("startMinutes").getAsLong() * 60_000L;
    }

    private static long end(JsonObject live) {
        return start(live) + live.get("minutes").getAsLong() * 60_000L;
    }

    private static boolean onNow(JsonObject live) {
        long now = System.currentTimeMillis();
        return start(live) <= now && now < end(live);
    }

    /** The open-class list's state: 1 / 5 on now (room / web page), 4 booked, 2 bookable, 3 replay, 0 over. */
    private static int openStatue(JsonObject live, Users.User user) {
        long now = System.currentTimeMillis();
        if (now < start(live)) return booked(user, live.get("LiveId").getAsInt()) ? 4 : 2;
        if (now < end(live)) return live.get("room").getAsBoolean() ? 1 : 5;
        return live.has("replay") ? 3 : 0;
    }

    /** Groups by state: on now, to come, replays; or by class (Title its name, ClassId). */
    private static JsonArray groups(StubServer server, List<JsonObject> lives, Users.User user, boolean byClass) {
        List<JsonObject> sorted = new ArrayList<>(lives);
        sorted.sort(Comparator.comparingLong(LiveApi::start));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        groups.put("正在直播", new JsonArray());
        groups.put("直播预告", new JsonArray());
        groups.put("精彩回放", new JsonArray());
        for (JsonObject live : sorted) {
            int statue = openStatue(live, user);
            if (statue == 0) continue;
            String title = byClass ? live.get("ClassId").getAsString()
                    : statue == 3 ? "精彩回放" : statue == 2 || statue == 4 ? "直播预告" : "正在直播";
            groups.computeIfAbsent(title, k -> new JsonArray()).add(bean(server, live, statue));
        }
        JsonArray info = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            if (e.getValue().size() == 0) continue;
            JsonObject group = new JsonObject();
            group.addProperty("Title", byClass ? server.data.obj("liveClassNames").get(e.getKey()).getAsString() : e.getKey());
            if (byClass) group.addProperty("ClassId", e.getKey());
            group.add("LiveLists", e.getValue());
            info.add(group);
        }
        return info;
    }

    /** A LiveListsBean: the live's fields, its times as text, its state and followers (data + bookings). */
    private static JsonObject bean(StubServer server, JsonObject live, int statue) {
        int liveId = live.get("LiveId").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("LiveId", liveId);
        for (String f : new String[]{"LiveName", "TeacherName", "BigImagePath", "Domain", "Num", "Code", "ServiceType"}) {
            if (live.has(f)) o.addProperty(f, live.get(f).getAsString());
        }
        o.addProperty("LiveTime", timeText(start(live), end(live)));
        o.addProperty("EndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(end(live)));
        o.addProperty("Statue", statue);
        int followers = live.get("Person").getAsInt();
        for (Set<Integer> booked : BOOKINGS.values()) if (booked.contains(liveId)) followers++;
        o.addProperty("Person", followers);
        o.addProperty("ZhiBoUrl", server.baseUrl() + "/files/live/open_watch.html?LiveId=" + liveId);
        if (live.has("replay")) {
            JsonObject replay = live.getAsJsonObject("replay");
            o.addProperty("BoFangUrl", server.baseUrl() + "/" + replay.get("BoFangUrl").getAsString());
            if (replay.has("WebUrlMP4")) o.addProperty("WebUrlMP4", replay.get("WebUrlMP4").getAsString());
            if (replay.has("WebUrl")) o.addProperty("WebUrl", replay.get("WebUrl").getAsString());
        }
        return o;
    }

    /** "今天 19:00-21:00", "明天 …", "昨天 …" or "3月5日 …". */
    private static String timeText(long start, long end) {
        Calendar today = Calendar.getInstance(), day = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        day.setTimeInMillis(start);
        int diff = (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 366 + day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        String date = diff == 0 ? "今天" : diff == 1 ? "明天" : diff == -1 ? "昨天"
                : new SimpleDateFormat("M月d日", Locale.CHINA).format(start);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return date + " " + hm.format(start) + "-" + hm.format(end);
    }

    private static JsonObject statue(int statue) {
        JsonObject o = new JsonObject();
        o.addProperty("Statue", statue);
        return o;
    }
}
