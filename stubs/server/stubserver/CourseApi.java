/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's answers for the courses area: exam directions and the user's interest, course packages and
 * their class trees, lesson lists (years, pages of 20, the watched filter), the continue-learning card, listening
 * records, the seven-day lives, the elective packages and their purchase page, and the Q&A picker trees. Everything
 * comes from stubs/data/courses.json ("course*" names) and from what each user did (interest, lessons played).
 */
final class CourseApi {
    private CourseApi() {}

    private static final int PAGE_SIZE = 20;
    private static final String LOGGED_OUT = "登录已失效，请重新登录";

    /** Per user: directions followed and bought, the course-tab interest, the data file's lessons played. */
    private static final class Learner {
        final List<Integer> likes = new ArrayList<>();
        final List<Integer> bought = new ArrayList<>();
        volatile int interest;
        /** lesson id → {PlayPosition (s)}, in the order they were last played. */
        final Map<Integer, JsonObject> played = new LinkedHashMap<>();
    }

    private static final Map<Integer, Learner> LEARNERS = new ConcurrentHashMap<>();
    private static StubServer server;

    static void register(StubServer s) {
        server = s;
        // StudyRecordBean (学习记录): the user's handed-in question sets, newest first, by exam (0 = all), paged.
        s.gateway("Exam.GetStudyRecord", call -> {
            if (call.user == null) return Answers.msg("100", LOGGED_OUT, null);
            int examId = call.rInt("ExamId", 0);
            int size = Math.max(1, call.rInt("PageSize", 20));
            int from = (Math.max(1, call.rInt("PageIndex", 1)) - 1) * size;
            java.util.List<QuestionApi.Sitting> done = new java.util.ArrayList<>();
            synchronized (QuestionApi.LOCK) {
                for (QuestionApi.Sitting st : QuestionApi.bank(call.user).sittings) {
                    if (st.saveStatus == 1 && (examId == 0 || st.examId == examId)) done.add(0, st);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(done.size(), from + size); i++) {
                QuestionApi.Sitting st = done.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("PaperName", st.title);
                o.addProperty("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(st.time)));
                o.addProperty("ReportID", st.reportId);
                page.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("MsgCode", page.size() == 0 ? "002" : "001");
            o.addProperty("MsgContent", "");
            o.add("ListContainer", page);
            return o;
        });
        // HttpResponse<List<LikeClassBean>>: the directions the user follows (none for a guest).
        s.gateway("NewApp.GetUserLikeClassList", call -> {
            if (loggedOut(call)) return Answers.error("100", LOGGED_OUT);
            JsonArray list = new JsonArray();
            Learner l = learner(call.user);
            if (l != null) {
                for (int id : l.likes) {
                    JsonObject o = new JsonObject();
                    o.addProperty("DirectoryID", id);
                    o.addProperty("DirectoryName", directionName(id));
                    o.addProperty("IsGanXingQuKeCheng", id == l.interest ? 1 : 0);
                    o.addProperty("IsGouMaiKaoShi", l.bought.contains(id) ? 1 : 0);
                    list.add(o);
                }
            }
            return Answers.data(list);
        });
        // LRGanXinQuCourse: every direction, by category.
        s.gateway("NewApp.GetLikeClassList", call -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.data.arr("courseDirections")) {
                JsonObject g = new JsonObject();
                g.addProperty("DirectoryName", e.getAsJsonObject().get("DirectoryName").getAsString());
                g.add("ExamList", e.getAsJsonObject().get("ExamList").deepCopy());
                groups.add(g);
            }
            return result(groups);
        });
        // EmptyBean: errMsg is shown as the success text. The direction becomes the interest and is followed.
        s.gateway("NewApp.SetUserLikeClass", call -> {
            Learner l = learner(call.user);
            if (l == null) return Answers.error("100", LOGGED_OUT);
            int id = call.rInt("Class", 0);
            if (directionName(id) == null) return Answers.error("1", "没有这个考试方向");
            if (!l.likes.contains(id)) l.likes.add(id);
            l.interest = id;
            return Answers.error("0", "保存成功");
        });
        // HttpResponse<List<CoursePackageBean>>: the user's packages of a direction.
        s.gateway("NewApp.GetUserPackageListByExamId", call -> {
            if (loggedOut(call)) return Answers.error("100", LOGGED_OUT);
            JsonArray list = new JsonArray();
            for (JsonObject p : packages(call.user)) {
                if (p.get("ExamId").getAsInt() != call.rInt("ExamId", 0)) continue;
                JsonObject o = new JsonObject();
                o.add("PackageID", p.get("PackageID"));
                o.add("PackageTypeName", p.get("PackageTypeName"));
                o.add("PackageImage", p.get("PackageImage"));
                JsonArray teachers = new JsonArray();
                for (JsonElement t : p.getAsJsonArray("Teachers")) {
                    JsonObject teacher = new JsonObject();
                    teacher.add("ImagePath", t);
                    teachers.add(teacher);
                }
                o.add("TeacherList", teachers);
                list.add(o);
            }
            return Answers.data(list);
        });
        // HttpResponse<List<CourseClassInfo>>: the package's classes of one kind (1 recorded, 2 live) as a flat
        // list in tree order: Level 1 subject, Level 2 group (Type 1) or class, Level 3 class of a group; a row's
        // ParentId is the ExamId of the row it hangs under (a group carries its subject's ExamId).
        s.gateway("NewApp.GetClassByPackageId", call -> {
            if (call.user == null) return Answers.error("100", LOGGED_OUT);
            JsonObject pack = null;
            for (JsonObject p : packages(call.user)) {
                if (p.get("PackageID").getAsInt() == call.rInt("PackageId", 0)) pack = p;
            }
            if (pack == null) return Answers.error("1", "您还没有购买该课程");
            int showType = call.rInt("ClassShowType", 1);
            JsonArray rows = new JsonArray();
            Map<Integer, JsonObject> played = played(call.user);
            for (JsonObject subject : objects("courseSubjects")) {
                int examId = subject.get("ExamId").getAsInt();
                String lastGroup = null;
                boolean first = true;
                for (JsonElement c : pack.getAsJsonArray("ClassIds")) {
                    JsonObject cls = classById(c.getAsInt());
                    if (cls.get("ExamId").getAsInt() != examId || cls.get("ClassShowType").getAsInt() != showType) continue;
                    if (first) {
                        rows.add(row(1, 0, examId, subject.get("ExamName").getAsString(), 0, null, played));
                        first = false;
                    }
                    String group = cls.has("Group") ? cls.get("Group").getAsString() : null;
                    if (group != null && !group.equals(lastGroup)) {
                        rows.add(row(2, 1, examId, group, examId, null, played));
                    }
                    lastGroup = group;
                    rows.add(row(group == null ? 2 : 3, cls.get("Type").getAsInt(), examId,
                            subject.get("ExamName").getAsString(), examId, cls, played));
                }
            }
            return Answers.data(rows);
        });
        // LRChooseClass: site values and, per subject of the direction, the user's recorded classes.
        s.gateway("NewApp.GetChooseClass", call -> {
            if (loggedOut(call)) return choose(Answers.error("100", LOGGED_OUT), null);
            JsonObject data = Data.copy(s.data.obj("courseSite"));
            JsonArray groups = new JsonArray();
            List<Integer> owned = ownedClassIds(call.user);
            for (JsonObject subject : objects("courseSubjects")) {
                if (subject.get("DirectoryId").getAsInt() != call.rInt("SubjectId", 0)) continue;
                JsonArray children = new JsonArray();
                for (JsonObject cls : objects("courseClasses")) {
                    if (cls.get("ExamId").equals(subject.get("ExamId")) && cls.get("ClassShowType").getAsInt() == 1
                            && owned.contains(cls.get("ClassId").getAsInt())) {
                        JsonObject child = new JsonObject();
                        for (String f : new String[]{"ClassType", "Type", "ClassTypeName", "ClassShowType"}) child.add(f, cls.get(f));
                        child.add("ClassId", cls.get("ClassId"));
                        children.add(child);
                    }
                }
                if (children.size() == 0) continue;
                JsonObject g = new JsonObject();
                g.add("DirectoryId", subject.get("DirectoryId"));
                g.addProperty("Type", 1);
                g.add("ExamId", subject.get("ExamId"));
                g.add("ExamName", subject.get("ExamName"));
                g.add("ClassTypeList", children);
                groups.add(g);
            }
            data.add("ClassList", groups);
            return choose(Answers.error("0", ""), data);
        });
        // LRChooseClass: listening hours in the direction and the lesson played last there (LessonObj never null).
        s.gateway("NewApp.GetChooseClassShiChang", call -> {
            if (loggedOut(call)) return choose(Answers.error("100", LOGGED_OUT), null);
            JsonObject top = new JsonObject();
            JsonObject last = new JsonObject();
            int seconds = 0;
            for (Map.Entry<Integer, JsonObject> e : played(call.user).entrySet()) {
                JsonObject lesson = lesson(e.getKey());
                if (lesson == null || directionOf(lesson) != call.rInt("SubjectId", 0)) continue;
                seconds += e.getValue().get("PlayPosition").getAsInt();
                last = new JsonObject();
                for (String f : new String[]{"LessonId", "LessonName", "TsTopUrl", "BoFangUrl", "HighPath", "MidPath"}) {
                    last.add(f, lesson.get(f));
                }
                last.add("PlayPosition", e.getValue().get("PlayPosition"));
            }
            top.addProperty("TotalLearnHour", String.format(Locale.ROOT, "%.1f", seconds / 3600f));
            top.add("LessonObj", last);
            JsonObject data = new JsonObject();
            data.add("TopInfo", top);
            return choose(Answers.error("0", ""), data);
        });
        // LRBaseHttpObjectBean<LRCourse>: a page of a recorded class's lessons of one year (0 = the newest);
        // IsYiXueKeCheng 1 leaves out the lessons watched to the end.
        s.gateway("NewApp.GetClassLessonListNewOne", call -> {
            if (call.user == null) return choose(Answers.error("100", LOGGED_OUT), null);
            JsonObject cls = null;
            for (JsonObject c : objects("courseClasses")) {
                if (c.get("ExamId").getAsInt() == call.rInt("SubjectId", 0) && c.get("ClassType").getAsInt() == call.rInt("ClassType", 0)
                        && c.get("Type").getAsInt() == call.rInt("Type", 0) && c.get("ClassShowType").getAsInt() == 1) cls = c;
            }
            if (cls == null || !ownedClassIds(call.user).contains(cls.get("ClassId").getAsInt())) {
                return choose(Answers.error("1", "您还没有购买该课程"), null);
            }
            return choose(Answers.error("0", ""), lessonPage(call, cls, call.rInt("IsYiXueKeCheng", 0) == 1));
        });
        // HttpResponse<LRCourse>: a page of a live class's replays of one year.
        s.gateway("NewApp.GetUserLiveClassLessonListByClassID", call -> {
            if (call.user == null) return Answers.error("100", LOGGED_OUT);
            int classId = call.rInt("ClassId", 0);
            if (!ownedClassIds(call.user).contains(classId)) return Answers.error("1", "您还没有购买该课程");
            return Answers.data(lessonPage(call, classById(classId), false));
        });
        // LRLectureBean: per direction the user listened in, a page of the lessons played (latest first).
        s.gateway("NewApp.GetLearnRecord", call -> {
            JsonObject o = new JsonObject();
            JsonArray data = new JsonArray();
            Map<Integer, List<JsonObject>> byDirection = new LinkedHashMap<>();
            {
                List<Map.Entry<Integer, JsonObject>> entries = new ArrayList<>(played(call.user).entrySet());
                for (int i = entries.size() - 1; i >= 0; i--) {
                    JsonObject lesson = lesson(entries.get(i).getKey());
                    if (lesson == null) continue;
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"LessonId", "LessonName", "BoFangUrl", "HighPath", "MidPath"}) row.add(f, lesson.get(f));
                    row.add("TSTopUrl", lesson.get("TsTopUrl"));
                    row.add("PlayPosition", entries.get(i).getValue().get("PlayPosition"));
                    byDirection.computeIfAbsent(directionOf(lesson), k -> new ArrayList<>()).add(row);
                }
            }
            int page = Math.max(1, call.rInt("PageIndex", 1));
            int size = call.rInt("PageSize", PAGE_SIZE);
            for (Map.Entry<Integer, List<JsonObject>> e : byDirection.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("ExamId", e.getKey());
                group.addProperty("ExamName", directionName(e.getKey()));
                JsonArray lessons = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(e.getValue().size(), page * size); i++) lessons.add(e.getValue().get(i));
                group.add("LessonList", lessons);
                data.add(group);
            }
            o.add("LessonData", data);
            return o;
        });
        // HttpResponse<List<LiveBean>>: the direction's lives from three days back to seven days ahead.
        s.gateway("NewApp.GetUserLiveClassListFilterSevenDays", call -> {
            if (loggedOut(call)) return Answers.error("100", LOGGED_OUT);
            JsonArray list = new JsonArray();
            String files = server.baseUrl() + "/" + s.data.obj("courseMedia").get("files").getAsString();
            for (JsonObject live : objects("courseLives")) {
                int day = live.get("Day").getAsInt();
                if (live.get("DirectoryId").getAsInt() != call.rInt("ExamId", 0) || day < -3 || day > 7) continue;
                JsonObject o = new JsonObject();
                for (String f : new String[]{"LiveId", "LiveName", "TeacherName", "Statue", "Domain", "Num", "Code", "ServiceType", "WebUrlMP4"}) {
                    if (live.has(f)) o.add(f, live.get(f));
                }
                // 4 bookable becomes 2 booked once the user booked it (api/Appointment, LiveApi)
                if (live.get("Statue").getAsInt() == 4 && call.user != null && LiveApi.booked(call.user, live.get("LiveId").getAsInt())) {
                    o.addProperty("Statue", 2);
                }
                o.addProperty("LiveTime", dayName(day) + " " + live.get("Hours").getAsString());
                o.addProperty("EndTime", live.get("Hours").getAsString().replaceAll(".*-", ""));
                o.add("StatueText", s.data.obj("courseLiveStatue").get(o.get("Statue").getAsString()));
                o.addProperty("ZhiBoUrl", live.has("ZhiBoUrl") ? files + live.get("ZhiBoUrl").getAsString() : "");
                o.addProperty("WebUrl", o.get("ZhiBoUrl").getAsString());
                o.addProperty("BoFangUrl", files);
                list.add(o);
            }
            return Answers.data(list);
        });
        // ElectiveListResult: the packages on sale for a direction (tagId; 0 = all), one page.
        s.api("GET", "api/Elective", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : objects("coursePackages")) {
                int tag = call.qInt("tagId", 0);
                if (tag != 0 && p.get("ExamId").getAsInt() != tag) continue;
                JsonObject o = new JsonObject();
                o.addProperty("PackageId", p.get("PackageID").getAsString());
                o.add("PackageName", p.get("PackageTypeName"));
                list.add(o);
            }
            JsonArray page = page(list, call.qInt("PageIndex", 1), call.qInt("PageSize", PAGE_SIZE));
            JsonObject o = new JsonObject();
            o.addProperty("MsgCode", page.size() == 0 ? "002" : "001");
            o.add("Info", page);
            return o;
        });
        // The course purchase page TGHtmlActivity opens for a package id ("pid"): the package's name; a guest (empty
        // "uid") is offered the login of the page's "Purchase" object, after which the page comes with the user's id.
        s.api("GET", "course/coursedetails.aspx", call -> {
            for (JsonObject p : objects("coursePackages")) {
                if (!p.get("PackageID").getAsString().equals(call.q("pid"))) continue;
                String name = p.get("PackageTypeName").getAsString();
                String uid = call.q("uid") == null ? "" : call.q("uid");
                return Answers.page(call, name, "<p>" + name + "</p>\n<p>" + (uid.isEmpty()
                        ? "<a href=\"javascript:Purchase.toLogin()\">登录后购买</a>" : "用户 ID：" + uid) + "</p>\n");
            }
            return null;
        });
        // HttpResponse<List<ConditionInfo>>: the Q&A course tree (category → direction) ...
        s.gateway("Users.GetDaYiExamListByTree", call -> {
            if (call.user == null) return Answers.error("100", LOGGED_OUT);
            JsonArray tree = new JsonArray();
            for (JsonElement e : s.data.arr("courseDirections")) {
                JsonArray children = new JsonArray();
                for (JsonElement d : e.getAsJsonObject().getAsJsonArray("ExamList")) {
                    children.add(node(d.getAsJsonObject().get("DirectoryID").getAsInt(), d.getAsJsonObject().get("DirectoryName").getAsString(), new JsonArray()));
                }
                tree.add(node(e.getAsJsonObject().get("Id").getAsInt(), e.getAsJsonObject().get("DirectoryName").getAsString(), children));
            }
            return Answers.data(tree);
        });
        // ... and the question types for a direction (types naming ExamIds only for those).
        s.gateway("Users.GetDaYiWenTiLeiXingListByTree", call -> {
            if (call.user == null) return Answers.error("100", LOGGED_OUT);
            JsonArray tree = new JsonArray();
            for (JsonObject t : objects("courseQaTypes")) {
                if (t.has("ExamIds") && !t.getAsJsonArray("ExamIds").contains(new com.google.gson.JsonPrimitive(call.rInt("ExamId", 0)))) continue;
                JsonArray children = new JsonArray();
                if (t.has("Children")) {
                    for (JsonElement c : t.getAsJsonArray("Children")) {
                        children.add(node(c.getAsJsonObject().get("Id").getAsInt(), c.getAsJsonObject().get("Name").getAsString(), new JsonArray()));
                    }
                }
                tree.add(node(t.get("Id").getAsInt(), t.get("Name").getAsString(), children));
            }
            return Answers.data(tree);
        });
    }

    /** Records how far the user watched a lesson (seconds; VideoApi passes each play record on). */
    static void played(Users.User user, int lessonId, int seconds) {
        Learner l = learner(user);
        if (l == null) return;
        JsonObject record = new JsonObject();
        record.addProperty("PlayPosition", seconds);
        synchronized (l.played) {
            l.played.remove(lessonId);
            l.played.put(lessonId, record);
        }
    }

    /**
     * Lesson id → {PlayPosition (s)} in the order last played: the data file's records and those passed to
     * {@link #played(Users.User, int, int)}.
     */
    private static Map<Integer, JsonObject> played(Users.User user) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        Learner l = learner(user);
        if (l == null) return map;
        synchronized (l.played) {
            map.putAll(l.played);
        }
        return map;
    }

    /** A key was sent but it is no longer valid (a guest sends none). */
    private static boolean loggedOut(StubServer.Call call) {
        String key = call.r("UserAuthKey");
        return call.user == null && key != null && !key.isEmpty();
    }

    private static Learner learner(Users.User user) {
        if (user == null) return null;
        return LEARNERS.computeIfAbsent(user.id, id -> {
            Learner l = new Learner();
            for (JsonObject u : objects("courseUsers")) {
                if (!user.phone.equals(u.get("phone").getAsString())) continue;
                for (JsonElement e : u.getAsJsonArray("Likes")) l.likes.add(e.getAsInt());
                for (JsonElement e : u.getAsJsonArray("Bought")) l.bought.add(e.getAsInt());
                l.interest = u.get("Interest").getAsInt();
                for (JsonElement e : u.getAsJsonArray("Played")) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    l.played.put(p.remove("LessonId").getAsInt(), p);
                }
            }
            return l;
        });
    }

    private static List<JsonObject> objects(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data.arr(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private static String directionName(int id) {
        for (JsonElement e : server.data.arr("courseDirections")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("ExamList")) {
                if (d.getAsJsonObject().get("DirectoryID").getAsInt() == id) return d.getAsJsonObject().get("DirectoryName").getAsString();
            }
        }
        return null;
    }

    private static List<JsonObject> packages(Users.User user) {
        List<JsonObject> list = new ArrayList<>();
        if (user == null) return list;
        for (JsonObject p : objects("coursePackages")) {
            for (JsonElement owner : p.getAsJsonArray("Owners")) {
                if (owner.getAsString().equals(user.phone)) list.add(p);
            }
        }
        return list;
    }

    private static List<Integer> ownedClassIds(Users.User user) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject p : packages(user)) {
            for (JsonElement c : p.getAsJsonArray("ClassIds")) ids.add(c.getAsInt());
        }
        return ids;
    }

    private static JsonObject classById(int classId) {
        for (JsonObject c : objects("courseClasses")) {
            if (c.get("ClassId").getAsInt() == classId) return c;
        }
        return null;
    }

    /** One CourseClassInfo row; cls is null for subject and group rows. */
    private static JsonObject row(int level, int type, int examId, String examName, int parentId, JsonObject cls,
                                  Map<Integer, JsonObject> played) {
        JsonObject o = new JsonObject();
        o.addProperty("ParentId", parentId);
        o.addProperty("Type", type);
        o.addProperty("Level", level);
        o.addProperty("ExamId", examId);
        o.addProperty("ExamName", examName);
        o.addProperty("HaveChildRen", cls == null ? 1 : 0);
        o.addProperty("ClassID", cls == null ? 0 : cls.get("ClassId").getAsInt());
        o.addProperty("ClassType", cls == null ? 0 : cls.get("ClassType").getAsInt());
        o.addProperty("ClassTypeName", cls == null ? "" : cls.get("ClassTypeName").getAsString());
        o.addProperty("ClassShowType", cls == null ? 0 : cls.get("ClassShowType").getAsInt());
        o.addProperty("HaveJiangYi", cls == null ? 0 : cls.get("HaveJiangYi").getAsInt());
        int count = 0;
        boolean learnt = false;
        if (cls != null) {
            for (JsonObject lesson : lessons(cls)) {
                count++;
                learnt |= played.containsKey(lesson.get("LessonId").getAsInt());
            }
        }
        o.addProperty("LessonCount", count);
        o.addProperty("IsLearn", learnt ? 1 : 0);
        return o;
    }

    /**
     * The lessons of a class, oldest year first: "<class name> 第N讲" with id ClassId * 100 + N; odd N play the
     * MP4, even N the HLS folder (the app adds "/low.m3u8") with its mid and high playlists; N listed in "NoVideo"
     * have no video.
     */
    private static List<JsonObject> lessons(JsonObject cls) {
        JsonObject media = server.data.obj("courseMedia");
        List<JsonObject> list = new ArrayList<>();
        int n = 0;
        for (String year : new TreeSet<>(cls.getAsJsonObject("Years").keySet())) {
            for (int i = 0; i < cls.getAsJsonObject("Years").get(year).getAsInt(); i++) {
                n++;
                JsonObject o = new JsonObject();
                o.addProperty("LessonId", cls.get("ClassId").getAsInt() * 100 + n);
                o.addProperty("LessonName", cls.get("ClassTypeName").getAsString() + " 第" + n + "讲");
                boolean noVideo = cls.has("NoVideo") && cls.getAsJsonArray("NoVideo").contains(new com.google.gson.JsonPrimitive(n));
                o.addProperty("TsTopUrl", noVideo ? "" : media.get(n % 2 == 1 ? "mp4" : "hls").getAsString());
                o.addProperty("BoFangUrl", server.baseUrl() + "/" + media.get("files").getAsString());
                o.addProperty("HighPath", noVideo || n % 2 == 1 ? "" : media.get("high").getAsString());
                o.addProperty("MidPath", noVideo || n % 2 == 1 ? "" : media.get("mid").getAsString());
                o.addProperty("KeShi", media.get("KeShi").getAsString());
                o.addProperty("EExamId", cls.get("ExamId").getAsInt());
                o.addProperty("ClassId", cls.get("ClassId").getAsInt());
                o.addProperty("MoRenQingXiDu", 0);
                o.addProperty("NoVideoInfo", noVideo ? "该课节暂无视频" : "");
                o.addProperty("Year", Integer.parseInt(year));
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject lesson(int lessonId) {
        JsonObject cls = classById(lessonId / 100);
        if (cls == null) return null;
        for (JsonObject lesson : lessons(cls)) {
            if (lesson.get("LessonId").getAsInt() == lessonId) return lesson;
        }
        return null;
    }

    private static int directionOf(JsonObject lesson) {
        for (JsonObject subject : objects("courseSubjects")) {
            if (subject.get("ExamId").getAsInt() == lesson.get("EExamId").getAsInt()) return subject.get("DirectoryId").getAsInt();
        }
        return 0;
    }

    /** LRCourse for one page: YearList newest first, LessonList of the asked year with the user's positions. */
    private static JsonObject lessonPage(StubServer.Call call, JsonObject cls, boolean unwatchedOnly) {
        TreeSet<Integer> years = new TreeSet<>();
        for (String y : cls.getAsJsonObject("Years").keySet()) years.add(Integer.parseInt(y));
        int year = call.rInt("Year", 0) == 0 ? years.last() : call.rInt("Year", 0);
        Map<Integer, JsonObject> played = played(call.user);
        JsonArray list = new JsonArray();
        for (JsonObject lesson : lessons(cls)) {
            if (lesson.remove("Year").getAsInt() != year) continue;
            JsonObject record = played.get(lesson.get("LessonId").getAsInt());
            int position = record == null ? 0 : record.get("PlayPosition").getAsInt();
            if (unwatchedOnly && position >= lesson.get("KeShi").getAsInt()) continue;
            lesson.addProperty("PlayPosition", position);
            list.add(lesson);
        }
        JsonArray yearList = new JsonArray();
        for (int y : years.descendingSet()) yearList.add(y);
        JsonObject o = new JsonObject();
        o.add("YearList", yearList);
        o.add("LessonList", page(list, call.rInt("PageIndex", 1), call.rInt("PageSize", PAGE_SIZE)));
        return o;
    }

    private static JsonArray page(JsonArray list, int pageIndex, int pageSize) {
        JsonArray page = new JsonArray();
        int from = (Math.max(1, pageIndex) - 1) * pageSize;
        for (int i = from; i < Math.min(list.size(), from + pageSize); i++) page.add(list.get(i));
        return page;
    }

    /** The LRChooseClass / LRGanXinQuCourse / LRBaseHttpObjectBean envelope: errCode, errMsg, resultData. */
    private static JsonObject choose(JsonObject envelope, JsonElement resultData) {
        JsonObject o = new JsonObject();
        o.add("errCode", envelope.get("errCode"));
        o.add("errMsg", envelope.get("errMsg"));
        o.addProperty("expendData", 0);
        o.add("resultData", resultData);
        return o;
    }

    private static JsonObject result(JsonElement resultData) {
        return choose(Answers.error("0", ""), resultData);
    }

    private static JsonObject node(int id, String name, JsonArray children) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("Name", name);
        o.add("Children", children);
        return o;
    }

    private static String dayName(int day) {
        if (day == 0) return "今天";
        if (day == 1) return "明天";
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(System.currentTimeMillis() + day * 86_400_000L));
    }
}
