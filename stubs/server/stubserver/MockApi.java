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
import java.util.Map;

/**
 * The stand-in server's answers for the mock-exam contest (万人模考): the contest page (api/MockExamGet), signing up,
 * the questions and handing in (api/mockexam GET/POST), and my mock papers (api/MockPage).
 *
 * Content comes from stubs/data/mock.json: mockPapers, each with its exam, its times in minutes relative to the
 * server's start (so an open, a coming and an ended contest are all at hand), the minutes each taker has from the
 * first question fetch (never past the end), a base sign-up count and its question ids (entries of questions.json). Per user and paper ({@link Entry}): signed up, started, and the handed-in sitting,
 * which is judged and kept by {@link QuestionApi#handIn}, so its report id answers Exam.GetExamPaperReportByID.
 *
 * The contest state the app combines with the sign-up flag (BaseActivity.getMockState, e.g. "12"): MockState
 * 1 not begun, 2 open and not started by the user, 3 started, 4 handed in, 5 over without a hand-in.
 */
final class MockApi {
    private MockApi() {}

    private static StubServer server;
    private static long loadedAt;
    /** user id -> paper id -> entry. */
    private static final Map<Integer, Map<Integer, Entry>> ENTRIES = new LinkedHashMap<>();

    /** One user's part in one contest. */
    private static final class Entry {
        boolean enrolled;
        /** Seconds (epoch) of the first question fetch; 0 not started. */
        long startedAt;
        QuestionApi.Sitting handedIn;
    }

    static void register(StubServer s) {
        server = s;
        loadedAt = System.currentTimeMillis();

        s.api("GET", "api/MockExamGet", call -> {
            if (call.user == null) return Answers.msg("102", "请先登录", null);
            JsonObject paper = call.qInt("PaperId", 0) != 0 ? paper(call.qInt("PaperId", 0)) : current(call.qInt("ExamId", 0));
            if (paper == null) return Answers.msg("001", "", null);
            synchronized (QuestionApi.LOCK) {
                Entry e = entry(call.user, id(paper));
                JsonObject message = new JsonObject();
                message.addProperty("ExamTitle", paper.get("ExamTitle").getAsString());
                message.addProperty("ExaminationNotes", paper.get("ExaminationNotes").getAsString());
                message.addProperty("PaperId", id(paper));
                message.addProperty("EnrolmentNum", enrolled(paper));
                message.add("PackageIdStr", paper.get("PackageIdStr"));
                message.add("PackageTitle", paper.get("PackageTitle"));
                JsonArray messages = new JsonArray();
                messages.add(message);
                JsonObject info = new JsonObject();
                info.addProperty("StrTimeTitle", new SimpleDateFormat("M月d日").format(new Date(start(paper) * 1000)) + "万人模考");
                info.addProperty("StrTime", strTime(paper));
                info.addProperty("ImgUrl", server.baseUrl() + "/" + paper.get("ImgUrl").getAsString());
                info.addProperty("Enroll", e.enrolled ? 1 : 0);
                info.addProperty("MockState", state(paper, e));
                info.addProperty("ReportId", e.handedIn == null ? "" : e.handedIn.reportId);
                info.addProperty("NowTime", (int) now());
                info.add("MockMessage", messages);
                return Answers.ok(info);
            }
        });

        // GET api/mockexam: the questions when ImageTiQuGeShiHua is sent, else signing up (NickName may be absent).
        s.api("GET", "api/mockexam", call -> {
            if (call.user == null) return Answers.loggedOut();
            JsonObject paper = paper(call.qInt("PaperId", 0));
            if (paper == null) return Answers.msg("002", "模考不存在", null);
            synchronized (QuestionApi.LOCK) {
                Entry e = entry(call.user, id(paper));
                if (call.q("ImageTiQuGeShiHua") != null) return questions(call.user, paper, e);
                if (now() < end(paper)) e.enrolled = true;
                JsonObject info = new JsonObject();
                info.addProperty("MockState", state(paper, e));
                info.addProperty("ReportId", e.handedIn == null ? "" : e.handedIn.reportId);
                return Answers.ok(info);
            }
        });

        // POST api/mockexam: TestMessage {PaperId, UserId, UserAuthKey, LstTExamSubjects}; judged and kept as a report.
        s.api("POST", "api/mockexam", call -> {
            JsonObject body = call.bodyJson();
            Users.User user = call.user != null ? call.user
                    : server.users.byKey(body.has("UserAuthKey") ? body.get("UserAuthKey").getAsString() : null);
            if (user == null) return result("100", "登录已失效，请重新登录");
            JsonObject paper = paper(body.has("PaperId") ? body.get("PaperId").getAsInt() : 0);
            if (paper == null) return result("002", "模考不存在");
            synchronized (QuestionApi.LOCK) {
                Entry e = entry(user, id(paper));
                if (e.handedIn != null) return result("003", "已交卷");
                if (!e.enrolled || e.startedAt == 0) return result("003", "未参加本次模考");
                // the automatic hand-in at the end comes a moment late: one minute of grace
                if (now() > due(paper, e) + 60) return result("003", "考试时间已到");
                QuestionApi.Sitting sitting = new QuestionApi.Sitting("mock", id(paper), ids(paper));
                sitting.title = paper.get("ExamTitle").getAsString();
                sitting.examId = paper.get("ExamId").getAsInt();
                sitting.showType = 1;
                Map<Integer, QuestionApi.Answer> answers = QuestionApi.parseAnswers(body, QuestionApi.leavesOf(sitting.questionIds));
                e.handedIn = QuestionApi.handIn(user, sitting, answers, (int) (Math.min(now(), due(paper, e)) - e.startedAt));
                return result("001", "交卷成功");
            }
        });

        // My mock papers: those the user signed up for, newest first; ReportId once handed in.
        s.api("GET", "api/MockPage", call -> {
            if (call.user == null) return Answers.loggedOut();
            JsonArray list = new JsonArray();
            synchronized (QuestionApi.LOCK) {
                List<JsonElement> papers = new ArrayList<>();
                server.data.arr("mockPapers").forEach(papers::add);
                papers.sort((a, b) -> Long.compare(start(b.getAsJsonObject()), start(a.getAsJsonObject())));
                for (JsonElement p : papers) {
                    JsonObject paper = p.getAsJsonObject();
                    Entry e = entry(call.user, id(paper));
                    if (!e.enrolled) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("PaperId", id(paper));
                    o.addProperty("ExamTitle", paper.get("ExamTitle").getAsString());
                    o.addProperty("StrTime", strTime(paper));
                    o.addProperty("ReportId", e.handedIn == null ? "" : e.handedIn.reportId);
                    list.add(o);
                }
            }
            return Answers.ok(list);
        });
    }

    /** TiKuKaoShiBean of the paper for a user who signed up while it is open; the first fetch starts the clock. */
    private static JsonObject questions(Users.User user, JsonObject paper, Entry e) {
        int state = state(paper, e);
        String refused = !e.enrolled ? "请先报名" : state == 1 ? "模考尚未开始" : state == 4 ? "已交卷" : state == 5 ? "模考已结束"
                : e.startedAt != 0 && now() >= due(paper, e) ? "考试时间已到" : null;
        JsonObject o = Answers.msg(refused == null ? "001" : "002", refused, null);
        o.addProperty("MsgContent", refused);
        JsonArray containers = new JsonArray();
        if (refused == null) {
            if (e.startedAt == 0) e.startedAt = now();
            JsonObject c = new JsonObject();
            c.addProperty("PaperID", id(paper));
            c.addProperty("PaperName", paper.get("ExamTitle").getAsString());
            c.addProperty("Remainingtime", (int) (due(paper, e) - now()));
            JsonArray list = new JsonArray();
            int no = 0;
            for (int id : ids(paper)) list.add(hideAnswers(QuestionApi.questionJson(user, id, null, no++)));
            c.add("LstTExamSubjects", list);
            containers.add(c);
        }
        o.add("ListContainer", containers);
        return o;
    }

    /** During the contest the right answers and explanations stay on the server. */
    private static JsonObject hideAnswers(JsonObject q) {
        q.addProperty("RightAnswer", "");
        q.add("LstExplain", new JsonArray());
        for (JsonElement c : q.getAsJsonArray("LstTExamSubjects")) hideAnswers(c.getAsJsonObject());
        return q;
    }

    private static int state(JsonObject paper, Entry e) {
        if (e.handedIn != null) return 4;
        long now = now();
        if (now < start(paper)) return 1;
        if (now >= end(paper)) return 5;
        return e.startedAt == 0 ? 2 : 3;
    }

    private static Entry entry(Users.User user, int paperId) {
        return ENTRIES.computeIfAbsent(user.id, k -> new LinkedHashMap<>()).computeIfAbsent(paperId, k -> new Entry());
    }

    /** The base count of the data plus the users signed up here. */
    private static int enrolled(JsonObject paper) {
        int n = paper.get("EnrolmentBase").getAsInt();
        for (Map<Integer, Entry> perUser : ENTRIES.values()) {
            Entry e = perUser.get(id(paper));
            if (e != null && e.enrolled) n++;
        }
        return n;
    }

    private static JsonObject paper(int paperId) {
        for (JsonElement e : server.data.arr("mockPapers")) if (id(e.getAsJsonObject()) == paperId) return e.getAsJsonObject();
        return null;
    }

    /** The contest of an exam (0 = the default exam) that is open or comes next; else the last one held. */
    private static JsonObject current(int examKey) {
        List<Integer> exams = QuestionApi.examsFor(examKey);
        JsonObject next = null, last = null;
        for (JsonElement e : server.data.arr("mockPapers")) {
            JsonObject p = e.getAsJsonObject();
            if (!exams.contains(p.get("ExamId").getAsInt())) continue;
            if (end(p) > now()) {
                if (next == null || start(p) < start(next)) next = p;
            } else if (last == null || end(p) > end(last)) {
                last = p;
            }
        }
        return next != null ? next : last;
    }

    private static int id(JsonObject paper) {
        return paper.get("PaperId").getAsInt();
    }

    private static List<Integer> ids(JsonObject paper) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : paper.getAsJsonArray("Questions")) ids.add(id.getAsInt());
        return ids;
    }

    /** Seconds (epoch). */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long start(JsonObject paper) {
        return loadedAt / 1000 + paper.get("StartMinutes").getAsLong() * 60;
    }

    private static long end(JsonObject paper) {
        return loadedAt / 1000 + paper.get("EndMinutes").getAsLong() * 60;
    }

    /** When the user's time is up: the minutes from the first fetch, never past the end. */
    private static long due(JsonObject paper, Entry e) {
        return Math.min(end(paper), (e.startedAt == 0 ? now() : e.startedAt) + paper.get("Minutes").getAsLong() * 60);
    }

    private static String strTime(JsonObject paper) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return day.format(new Date(start(paper) * 1000)) + " 至 " + new SimpleDateFormat("HH:mm").format(new Date(end(paper) * 1000));
    }

    /** BaseResult: MsgCode, MsgContent. */
    private static JsonObject result(String code, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", code);
        o.addProperty("MsgContent", content);
        o.addProperty("Result", content);
        return o;
    }
}
