/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in server's answers for the start path and the main shell: system config, app config (with its menu and
 * directory lists), start news, pk tags, columns, version check, activity pop-up, free plays, scroll hint, agreement
 * state and crash logs. Content: the "start" section of stubs/data/start.json.
 */
public final class StartApi {
    private StartApi() {}

    /** Test switches: per data section, fields answered instead of the data file's (see {@link #set}). */
    private static final Map<String, JsonObject> OVERRIDES = new ConcurrentHashMap<>();
    /** Jumps counted per activity id (api/Activity?ActivityId=). */
    private static final Map<Integer, Integer> ACTIVITY_COUNTS = new ConcurrentHashMap<>();
    /** Crash logs received (NewApp.AddCrashLog). */
    private static final List<JsonObject> CRASH_LOGS = new CopyOnWriteArrayList<>();

    /**
     * Test switch: answers a field of a section of the data ("appConfig", "marketReview", "version", "activity",
     * "scrollHint") with the value given (Integer, String, Boolean or a java.util.List of them) until {@link #reset}.
     * Example: set("appConfig", "AppShowClassMode", 1); set("appConfig", "InitListMenu", Arrays.asList(4, 1)).
     */
    public static void set(String section, String field, Object value) {
        OVERRIDES.computeIfAbsent(section, k -> new JsonObject()).add(field, StubServer.GSON.toJsonTree(value));
    }

    /** Drops every switch set with {@link #set}: the data file answers again. */
    public static void reset() {
        OVERRIDES.clear();
    }

    /** How many jumps the app counted for the activity pop-up with this id. */
    public static int activityCount(int id) {
        return ACTIVITY_COUNTS.getOrDefault(id, 0);
    }

    static void register(StubServer server) {
        // TgConfigBean: the hosts the app may use for pictures and the app download
        server.api("GET", "api/config", call -> {
            JsonObject info = section(server, "config");
            info.addProperty("aliCdn", url(server, info.get("aliCdn").getAsString()));
            info.addProperty("downLoad", url(server, info.get("downLoad").getAsString()));
            return Answers.ok(info);
        });
        server.api("GET", "api/pkTg", call -> Answers.ok(server.data.obj("start").get("pkTags")));
        // AppStartNewsBean: Column1 of the first item is the picture the next start shows
        server.api("GET", "api/appstartnew", call -> {
            JsonArray news = new JsonArray();
            for (JsonElement e : server.data.obj("start").getAsJsonArray("news")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("Column1", url(server, "files/" + item.get("Column1").getAsString()));
                news.add(item);
            }
            return news.size() == 0 ? Answers.msg("002", "", news) : Answers.ok(news);
        });
        // HttpResponse<AppConfig>: a guest (no key) gets the config too; a key the server doesn't know is logged out
        server.gateway("NewApp.GetAppPeiZhi", call -> {
            if (badKey(call)) return Answers.error("100", "登录已失效，请重新登录");
            JsonObject config = section(server, "appConfig");
            String logo = config.get("LogoImageUrl").getAsString();
            if (!logo.isEmpty() && !logo.startsWith("http")) config.addProperty("LogoImageUrl", url(server, logo));
            return Answers.data(config);
        });
        // a bare AppConfig carrying the market-review switches
        server.gateway("NewApp.GetAppLiveClassPeiZhi", call -> section(server, "marketReview"));
        server.gateway("NewApp.GetLanMu", call -> {
            JsonObject o = new JsonObject();
            o.add("LanMuList", server.data.obj("start").get("lanMu").deepCopy());
            return o;
        });
        // VersionBeen: Result "true" only when the server's version is newer than the Edition the app sent
        server.gateway("Android.Users.AppEdition", call -> {
            JsonObject version = section(server, "version");
            JsonObject o = new JsonObject();
            String edition = version.get("Edition").getAsString();
            boolean newer = compareVersions(edition, call.r("Edition")) > 0;
            o.addProperty("Result", newer ? "true" : "false");
            o.addProperty("MsgCode", "001");
            o.addProperty("MsgContent", newer ? "" : "已是最新版本");
            o.addProperty("IsUpdate", newer ? 1 : 0);
            o.addProperty("Edition", edition);
            if (newer) {
                File apk = server.data.file(version.get("apk").getAsString());
                o.addProperty("DownloadUrl", url(server, "files/" + apk.getName()));
                o.addProperty("FileSize", String.format(Locale.ROOT, "%.2fM", apk.length() / 1024.0 / 1024.0));
                o.addProperty("FileMD5", md5(apk));
                o.addProperty("Contents", version.get("Contents").getAsString());
                o.addProperty("Mandatoryupdating", version.get("Mandatoryupdating").getAsInt());
            }
            return o;
        });
        // ActivitiesResult: with ActivityId the pop-up's jump is counted, otherwise the current pop-up is answered
        server.api("GET", "api/Activity", call -> {
            int id = call.qInt("ActivityId", -1);
            JsonObject activity = section(server, "activity");
            if (id >= 0) {
                ACTIVITY_COUNTS.merge(id, 1, Integer::sum);
                return Answers.ok(null);
            }
            for (String field : new String[]{"ImgUrl", "LinkUrl"}) {
                activity.addProperty(field, url(server, activity.get(field).getAsString()));
            }
            return Answers.ok(activity);
        });
        // HttpResponse<FreePlayInfo>: the plays left; a lower count the device reports (plays used offline) is kept,
        // 0 being what a fresh install sends
        server.gateway("Users.GetFreePlayCount", call -> {
            Users.User user = call.user;
            if (user == null) return Answers.error("100", "登录已失效，请重新登录");
            synchronized (user) {
                int count = user.state.has("freePlayCount") ? user.state.get("freePlayCount").getAsInt()
                        : server.data.obj("start").get("freePlayCount").getAsInt();
                int reported = call.rInt("FreePlayCount", -1);
                if (reported > 0 && reported < count) count = reported;
                user.state.addProperty("freePlayCount", count);
                JsonObject data = new JsonObject();
                data.addProperty("FreePlayCount", count);
                return Answers.data(data);
            }
        });
        server.gateway("NewApp.GetScrollBarPeiZhi", call -> Answers.data(section(server, "scrollHint")));
        // HttpResponse<HaveXieYiInfo>: IsQianDingXieYi 1 = agreements wait to be signed (as in Users.Login)
        server.gateway("Users.GetIsQianDingXieYi", call -> {
            if (call.user == null) return Answers.error("100", "登录已失效，请重新登录");
            JsonObject data = new JsonObject();
            data.addProperty("IsQianDingXieYi", AccountApi.unsignedAgreements(call.user) ? 1 : 0);
            return Answers.data(data);
        });
        // a crash log sent at start (the app reads the answer as a plain string)
        server.gateway("NewApp.AddCrashLog", call -> {
            CRASH_LOGS.add(call.req.deepCopy());
            return StubServer.GSON.toJson("ok");
        });
    }

    /** A copy of a data section with the test switches applied. */
    private static JsonObject section(StubServer server, String name) {
        JsonObject o = server.data.obj("start").getAsJsonObject(name).deepCopy();
        JsonObject switches = OVERRIDES.get(name);
        if (switches != null) {
            for (Map.Entry<String, JsonElement> e : switches.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    private static boolean badKey(StubServer.Call call) {
        String key = call.r("UserAuthKey");
        if (key == null || key.isEmpty()) key = call.headers.get("UserAuthKey");
        return key != null && !key.isEmpty() && call.user == null;
    }

    private static String url(StubServer server, String path) {
        return path.startsWith("http") ? path : server.baseUrl() + "/" + path;
    }

    /** Compares dotted versions ("1.3.10" > "1.3.4"); a missing version is the oldest. */
    static int compareVersions(String a, String b) {
        if (b == null || b.trim().isEmpty()) return 1;
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static String md5(File f) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
