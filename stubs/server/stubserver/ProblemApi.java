/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's answers for Q&A (答疑) and course handouts: the user's roles (teacher / enrolled student, the
 * "teacher" and "enrolled" flags of stubs/data/users.json), question threads (seeded from "problemThreads" in
 * stubs/data/problems.json, then asked, followed up and replied to through the app), the pictures and voice clips
 * uploaded for them (kept in memory, served at DaYi/File), and each class's handouts ("problemHandouts", files under
 * stubs/files). Courses and problem types are the ids of the picker trees (courses.json "courseDirections",
 * "courseQaTypes"). Voice clips arrive with TotalTime in milliseconds and are answered in whole seconds, as the
 * app's lists show them.
 */
final class ProblemApi {
    private static final String LOGGED_OUT = "登录已失效，请重新登录";
    private static final int MAX_TEXT = 500;
    private static final int MIN_TEXT = 5;
    private static final int MAX_IMAGES = 3;
    private static final int MAX_VOICES = 5;
    private static final long MAX_VOICE_MS = 60_000;
    private static final List<String> IMAGE_TYPES = Arrays.asList(".png", ".jpg", ".jpeg", ".webp", ".gif");
    private static final List<String> VOICE_TYPES = Arrays.asList(".m4a", ".aac", ".mp3", ".amr");

    /** One entry of a thread: the question, a follow-up of its asker or a teacher's reply. */
    private static final class Post {
        final String phone;
        final String time;
        final String content;
        final List<String> images = new ArrayList<>();
        /** {Url, TotalTime in ms}. */
        final List<Object[]> voices = new ArrayList<>();

        Post(String phone, String time, String content) {
            this.phone = phone;
            this.time = time;
            this.content = content;
        }
    }

    private static final class Problem {
        final int id;
        final String phone;
        final int oneDirectoryId;
        final int problemTypeId;
        final List<Post> posts = new ArrayList<>();
        /** Order of the last change: lists show the most recently active first. */
        long lastActive;

        Problem(int id, String phone, int oneDirectoryId, int problemTypeId) {
            this.id = id;
            this.phone = phone;
            this.oneDirectoryId = oneDirectoryId;
            this.problemTypeId = problemTypeId;
        }
    }

    /** An uploaded file: who sent it, as what (1 picture, 2 voice), its bytes. */
    private static final class Upload {
        final int owner;
        final int type;
        final byte[] bytes;

        Upload(int owner, int type, byte[] bytes) {
            this.owner = owner;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final StubServer server;
    private final List<Problem> problems = new ArrayList<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private int nextUpload;
    private long clock;

    private ProblemApi(StubServer server) {
        this.server = server;
        for (JsonElement e : server.data.arr("problemThreads")) {
            JsonObject t = e.getAsJsonObject();
            Problem p = new Problem(t.get("ProblemId").getAsInt(), t.get("phone").getAsString(),
                    t.get("OneDirectoryId").getAsInt(), t.get("ProblemTypeId").getAsInt());
            p.posts.add(post(t));
            if (t.has("Posts")) {
                for (JsonElement r : t.getAsJsonArray("Posts")) p.posts.add(post(r.getAsJsonObject()));
            }
            p.lastActive = ++clock;
            problems.add(p);
        }
    }

    private static Post post(JsonObject o) {
        Post post = new Post(o.get("phone").getAsString(), o.get("Time").getAsString(), o.get("Content").getAsString());
        if (o.has("ImageList")) {
            for (JsonElement i : o.getAsJsonArray("ImageList")) post.images.add(i.getAsString());
        }
        return post;
    }

    static void register(StubServer s) {
        ProblemApi api = new ProblemApi(s);
        // HttpResponse<ProblemConfigInfo>: IsTeacher shows the 老师回复 tab; IsXueYuan 0 closes asking to the user.
        s.gateway("Users.GetDaYiPeiZhi", call -> {
            if (call.user == null) return Answers.error("100", LOGGED_OUT);
            JsonObject o = new JsonObject();
            o.addProperty("IsTeacher", isTeacher(call.user) ? 1 : 0);
            o.addProperty("IsXueYuan", flag(call.user, "enrolled") ? 1 : 0);
            return Answers.data(o);
        });
        s.gateway("Users.GetDaYiList", api::list);
        s.gateway("Users.GetDaYiDetail", api::detail);
        s.gateway("Users.UploadDaYiFiles", api::upload);
        s.gateway("Users.SubmitDaYi", api::submit);
        s.gateway("Users.ReplyDaYi", api::reply);
        s.api("GET", "DaYi/File", call -> {
            Upload u = api.uploads.get(String.valueOf(call.q("name")));
            return u == null ? null : new StubServer.Raw(u.bytes, contentType(call.q("name")));
        });
        s.api("GET", "api/classDoc", api::handouts);
    }

    private static boolean flag(Users.User user, String name) {
        JsonElement e = user.state.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static boolean isTeacher(Users.User user) {
        return flag(user, "teacher");
    }

    // ---- lists and threads ----

    /** Type 0 the user's questions; type 1 (teachers) every question, by course and type when given (0 = any). */
    private synchronized Object list(StubServer.Call call) {
        if (call.user == null) return Answers.error("100", LOGGED_OUT);
        int type = call.rInt("Type", 0);
        if (type == 1 && !isTeacher(call.user)) return Answers.error("1", "只有老师可以回复问题");
        int course = call.rInt("OneDirectoryId", 0);
        int problemType = call.rInt("ProblemTypeId", 0);
        List<Problem> found = new ArrayList<>();
        for (Problem p : problems) {
            if (type == 0 ? !p.phone.equals(call.user.phone)
                    : (course != 0 && p.oneDirectoryId != course) || (problemType != 0 && p.problemTypeId != problemType)) {
                continue;
            }
            found.add(p);
        }
        found.sort((a, b) -> Long.compare(b.lastActive, a.lastActive));
        List<JsonObject> rows = new ArrayList<>();
        for (Problem p : found) {
            JsonObject row = row(p, p.posts.get(0));
            row.getAsJsonArray("Tags").add(replied(p) ? "已回复" : "待回复");
            rows.add(row);
        }
        return page(call, rows);
    }

    /** The question first, then its follow-ups and replies in order; for its asker and for teachers. */
    private synchronized Object detail(StubServer.Call call) {
        if (call.user == null) return Answers.error("100", LOGGED_OUT);
        Problem p = find(call.rInt("ProblemId", 0));
        if (p == null) return Answers.error("1", "问题不存在");
        if (!p.phone.equals(call.user.phone) && !isTeacher(call.user)) return Answers.error("1", "没有查看该问题的权限");
        List<JsonObject> rows = new ArrayList<>();
        for (Post post : p.posts) rows.add(row(p, post));
        return page(call, rows);
    }

    private Object page(StubServer.Call call, List<JsonObject> rows) {
        int size = Math.max(1, call.rInt("PageSize", 10));
        int index = Math.max(1, call.rInt("PageIndex", 1));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) list.add(rows.get(i));
        JsonObject root = new JsonObject();
        root.add("ProblemList", list);
        root.addProperty("PageCount", (rows.size() + size - 1) / size);
        return Answers.data(root);
    }

    /** ProblemListInfo of one post: the question carries its course and type as tags, the others what they are. */
    private JsonObject row(Problem p, Post post) {
        Users.User author = server.users.byPhone(post.phone);
        JsonObject o = new JsonObject();
        o.addProperty("ProblemId", p.id);
        o.addProperty("HeadPicture", author != null && author.state.has("ImgUrl") ? url(author.state.get("ImgUrl").getAsString()) : "");
        o.addProperty("NickName", author != null ? author.nickName : post.phone);
        o.addProperty("CreateTimeStr", post.time);
        o.addProperty("ProblemContent", post.content);
        JsonArray tags = new JsonArray();
        if (post == p.posts.get(0)) {
            tags.add(courseName(p.oneDirectoryId));
            tags.add(typeName(p.problemTypeId));
        } else {
            tags.add(post.phone.equals(p.phone) ? "追问" : "老师回复");
        }
        o.add("Tags", tags);
        JsonArray images = new JsonArray();
        for (String i : post.images) images.add(url(i));
        o.add("ImageList", images);
        JsonArray voices = new JsonArray();
        for (Object[] v : post.voices) {
            JsonObject voice = new JsonObject();
            voice.addProperty("Url", url((String) v[0]));
            voice.addProperty("TotalTime", ((Long) v[1] + 999) / 1000);
            voices.add(voice);
        }
        o.add("LuYinList", voices);
        return o;
    }

    private boolean replied(Problem p) {
        for (Post post : p.posts) {
            if (!post.phone.equals(p.phone)) return true;
        }
        return false;
    }

    private Problem find(int id) {
        for (Problem p : problems) {
            if (p.id == id) return p;
        }
        return null;
    }

    /** A leaf of the course picker (a direction's exam). */
    private String courseName(int id) {
        for (JsonElement d : server.data.arr("courseDirections")) {
            for (JsonElement e : d.getAsJsonObject().getAsJsonArray("ExamList")) {
                if (e.getAsJsonObject().get("DirectoryID").getAsInt() == id) return e.getAsJsonObject().get("DirectoryName").getAsString();
            }
        }
        return null;
    }

    /** A node of the problem-type picker. */
    private String typeName(int id) {
        List<JsonElement> nodes = new ArrayList<>();
        for (JsonElement e : server.data.arr("courseQaTypes")) nodes.add(e);
        while (!nodes.isEmpty()) {
            JsonObject t = nodes.remove(0).getAsJsonObject();
            if (t.get("Id").getAsInt() == id) return t.get("Name").getAsString();
            if (t.has("Children")) {
                for (JsonElement c : t.getAsJsonArray("Children")) nodes.add(c);
            }
        }
        return null;
    }

    // ---- uploads and submissions ----

    /** Multipart parts named "file": FileType 1 pictures, 2 voice clips; one {Url} per part, in order. */
    private synchronized Object upload(StubServer.Call call) {
        if (call.user == null) return Answers.error("100", LOGGED_OUT);
        int type = call.rInt("FileType", 0);
        if (type != 1 && type != 2) return Answers.error("1", "文件类型不正确");
        List<Object[]> parts = parts(call.body);
        if (parts.isEmpty()) return Answers.error("1", "请选择要上传的文件");
        if (parts.size() > (type == 1 ? MAX_IMAGES : MAX_VOICES)) {
            return Answers.error("1", type == 1 ? "最多上传" + MAX_IMAGES + "张图片" : "最多只能录制" + MAX_VOICES + "条录音");
        }
        JsonArray urls = new JsonArray();
        for (Object[] part : parts) {
            String ext = extension((String) part[0]);
            if (!(type == 1 ? IMAGE_TYPES : VOICE_TYPES).contains(ext) || ((byte[]) part[1]).length == 0) {
                return Answers.error("1", "不支持的文件：" + part[0]);
            }
        }
        for (Object[] part : parts) {
            String name = "dayi_" + (++nextUpload) + extension((String) part[0]);
            uploads.put(name, new Upload(call.user.id, type, (byte[]) part[1]));
            JsonObject o = new JsonObject();
            o.addProperty("Url", url("DaYi/File?name=" + name));
            urls.add(o);
        }
        return Answers.data(urls);
    }

    /** ProblemId 0 asks a new question (enrolled students, course and type picked); otherwise a follow-up of the asker. */
    private synchronized Object submit(StubServer.Call call) {
        if (call.user == null) return Answers.error("100", LOGGED_OUT);
        int id = call.rInt("ProblemId", 0);
        Problem p;
        if (id == 0) {
            if (!flag(call.user, "enrolled")) return Answers.error("1", "本功能只对报班学员开放，暂时还不能提问哦！");
            int course = call.rInt("OneDirectoryId", 0);
            int type = call.rInt("ProblemTypeId", 0);
            if (courseName(course) == null) return Answers.error("1", "请选择所属课程");
            if (typeName(type) == null) return Answers.error("1", "请选择问题分类");
            int next = 0;
            for (Problem q : problems) next = Math.max(next, q.id);
            p = new Problem(next + 1, call.user.phone, course, type);
        } else {
            p = find(id);
            if (p == null) return Answers.error("1", "问题不存在");
            if (!p.phone.equals(call.user.phone)) return Answers.error("1", "只能追问自己的问题");
        }
        Object post = post(call);
        if (post instanceof JsonObject) return post;
        p.posts.add((Post) post);
        if (id == 0) problems.add(p);
        p.lastActive = ++clock;
        return Answers.data("");
    }

    /** A teacher's reply to a question. */
    private synchronized Object reply(StubServer.Call call) {
        if (call.user == null) return Answers.error("100", LOGGED_OUT);
        if (!isTeacher(call.user)) return Answers.error("1", "只有老师可以回复问题");
        Problem p = find(call.rInt("ProblemId", 0));
        if (p == null) return Answers.error("1", "问题不存在");
        Object post = post(call);
        if (post instanceof JsonObject) return post;
        p.posts.add((Post) post);
        p.lastActive = ++clock;
        return Answers.data("");
    }

    /** The post the request carries, or the error answer for the rule it breaks. */
    private Object post(StubServer.Call call) {
        String content = call.r("Content") == null ? "" : call.r("Content").trim();
        JsonArray images = array(call.req.get("ImageList"));
        JsonArray voices = array(call.req.get("LuYinList"));
        if (content.length() > MAX_TEXT || (voices.size() == 0 && content.length() < MIN_TEXT)) {
            return Answers.error("1", "请输入5-500字以内的问题");
        }
        if (images.size() > MAX_IMAGES) return Answers.error("1", "最多上传" + MAX_IMAGES + "张图片");
        if (voices.size() > MAX_VOICES) return Answers.error("1", "最多只能录制" + MAX_VOICES + "条录音");
        Post post = new Post(call.user.phone, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()), content);
        for (JsonElement i : images) {
            String path = uploaded(call.user, i.getAsString(), 1);
            if (path == null) return Answers.error("1", "图片未上传");
            post.images.add(path);
        }
        for (JsonElement v : voices) {
            JsonObject voice = v.getAsJsonObject();
            String path = uploaded(call.user, voice.get("Url").getAsString(), 2);
            if (path == null) return Answers.error("1", "录音未上传");
            long ms = voice.has("TotalTime") ? voice.get("TotalTime").getAsLong() : 0;
            if (ms < 0 || ms > MAX_VOICE_MS) return Answers.error("1", "单条录音不能超过60秒");
            post.voices.add(new Object[]{path, ms});
        }
        return post;
    }

    /** The stored path of a file this user uploaded as the given type, from the URL the upload answered. */
    private String uploaded(Users.User user, String url, int type) {
        int i = url.indexOf("DaYi/File?name=");
        if (i < 0) return null;
        String path = url.substring(i);
        Upload u = uploads.get(path.substring("DaYi/File?name=".length()));
        return u != null && u.owner == user.id && u.type == type ? path : null;
    }

    private static JsonArray array(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        return new JsonArray();
    }

    /** The parts of a multipart/form-data body: {file name, bytes}. The boundary is the body's first line. */
    private static List<Object[]> parts(byte[] body) {
        List<Object[]> parts = new ArrayList<>();
        int eol = AccountApi.indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (eol <= 2) return parts;
        byte[] delimiter = ("\r\n" + new String(body, 0, eol, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = eol + 2;
        while (true) {
            int headersEnd = AccountApi.indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = AccountApi.indexOf(body, delimiter, start);
            if (headersEnd < 0 || end < 0 || headersEnd > end) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = null;
            int f = headers.indexOf("filename=\"");
            if (f >= 0) name = headers.substring(f + 10, headers.indexOf('"', f + 10));
            if (name != null && headers.contains("name=\"file\"")) {
                parts.add(new Object[]{name, Arrays.copyOfRange(body, headersEnd + 4, end)});
            }
            int after = end + delimiter.length;
            if (after >= body.length || body[after] == '-') break;
            start = after + 2;
        }
        return parts;
    }

    private static String extension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
    }

    private static String contentType(String name) {
        String ext = extension(name);
        if (ext.equals(".m4a") || ext.equals(".aac")) return "audio/mp4";
        if (ext.equals(".mp3")) return "audio/mpeg";
        if (ext.equals(".amr")) return "audio/amr";
        if (ext.equals(".jpg") || ext.equals(".jpeg")) return "image/jpeg";
        return "image/" + ext.substring(Math.min(1, ext.length()));
    }

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.baseUrl() + "/" + path;
    }

    // ---- handouts ----

    /** NotesBean: the class's handouts, JiangyiUrl on this server (YuMin), Extension with its dot. */
    private Object handouts(StubServer.Call call) {
        if (call.user == null || call.qInt("userId", 0) != call.user.id) {
            return Answers.msg("100", LOGGED_OUT, new JsonArray());
        }
        JsonArray docs = new JsonArray();
        for (JsonElement e : server.data.arr("problemHandouts")) {
            if (e.getAsJsonObject().get("ClassId").getAsInt() != call.qInt("classId", 0)) continue;
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("Docs")) {
                JsonObject doc = d.getAsJsonObject();
                String file = doc.get("File").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("JiangyiTitle", doc.get("JiangyiTitle").getAsString());
                o.addProperty("JiangyiUrl", url("files/" + file));
                o.addProperty("Extension", extension(file));
                o.addProperty("YuMin", server.baseUrl() + "/");
                o.addProperty("IsYunXuZaiXian", doc.get("IsYunXuZaiXian").getAsInt());
                docs.add(o);
            }
        }
        return Answers.ok(docs);
    }
}
