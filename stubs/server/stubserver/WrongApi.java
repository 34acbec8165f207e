/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's answers for what the question bank keeps of each user's answers: the wrong-question sets
 * (the chapters holding them are QuestionApi's api/SpecialGroupLevel?IsWrong=yes), redoing them, the daily
 * error-prone questions (VIP only: the user's "vip" flag), the favourites by chapter and their questions, the data
 * report (days, answered count, correct rate, per chapter) and the question search.
 *
 * Everything is computed from QuestionApi's questions, chapters and per-user records (its package-private accessors);
 * this class keeps only the days on which it saw each user's answered count grow (the report's "坚持天数").
 */
final class WrongApi {
    private WrongApi() {}

    private static final String LOGGED_OUT = "登录已失效，请重新登录";
    /** How many error-prone questions a day brings. */
    private static final int DAILY_COUNT = 10;
    /** User id -> {answered count last seen, the days it grew on (yyyy-MM-dd)}. */
    private static final Map<Integer, Object[]> DAYS = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        // The wrong questions of a chapter (its whole subtree) to redo; a composite question comes whole.
        s.gateway("Android.SpecialExam.GetSpecialWrongExercise", call -> {
            if (call.user == null) return questions(null, "100", LOGGED_OUT, null);
            Set<Integer> wrong = QuestionApi.wrongIds(call.user);
            List<Integer> ids = new ArrayList<>();
            for (int id : inChapter(call.rInt("SpecialID", 0))) {
                if (!Collections.disjoint(wrong, QuestionApi.leavesOf(Collections.singletonList(id)))) ids.add(id);
            }
            return questions(call.user, "001", "", ids);
        });
        // The redone answers (JSON texts {SbjId, ReplyAnswer, DefineNO, JudgeResult}): judged here against the data
        // like a hand-in; the ones now right leave the wrong set.
        s.gateway("Android.SpecialExam.UpdateSpecialReportWrExc", call -> {
            if (call.user == null) return QuestionApi.msg("100", LOGGED_OUT);
            Map<Integer, QuestionApi.Answer> answers = QuestionApi.parseAnswers(call.req, new ArrayList<>(QuestionApi.ITEMS.keySet()));
            for (Map.Entry<Integer, QuestionApi.Answer> e : answers.entrySet()) {
                String reply = e.getValue().reply;
                if (reply.isEmpty() || QuestionApi.rightAnswer(e.getKey()).isEmpty()) continue;
                QuestionApi.recordJudged(call.user, e.getKey(), QuestionApi.same(reply, QuestionApi.rightAnswer(e.getKey())));
            }
            noteDay(call.user);
            return QuestionApi.msg("001", "提交成功");
        });
        // Today's error-prone questions of an exam: those all users answered wrong most often (by wrong rate).
        s.api("GET", "api/DayWrongExercise", call -> {
            if (call.user == null) return questions(null, "100", LOGGED_OUT, null);
            if (!(call.user.state.has("vip") && call.user.state.get("vip").getAsBoolean())) {
                return questions(null, "009", "每日易错题仅对VIP学员开放", null);
            }
            List<Integer> exams = QuestionApi.examsFor(call.qInt("ExamId", 0));
            List<int[]> ranked = new ArrayList<>();
            synchronized (QuestionApi.LOCK) {
                for (int id : QuestionApi.TOP) {
                    QuestionApi.Chapter c = QuestionApi.CHAPTERS.get(QuestionApi.chapterOf(id));
                    if (c == null || !exams.contains(c.examId)) continue;
                    int answered = 0, wrong = 0;
                    for (int leaf : QuestionApi.leavesOf(Collections.singletonList(id))) {
                        int[] stat = QuestionApi.STATS.get(leaf);
                        if (stat == null) continue;
                        answered += stat[0];
                        wrong += stat[0] - stat[1];
                    }
                    if (wrong > 0) ranked.add(new int[]{id, wrong * 1000 / answered, wrong});
                }
            }
            ranked.sort((a, b) -> a[1] != b[1] ? b[1] - a[1] : b[2] - a[2]);
            List<Integer> ids = new ArrayList<>();
            for (int[] r : ranked.subList(0, Math.min(DAILY_COUNT, ranked.size()))) ids.add(r[0]);
            return questions(call.user, "001", "", ids);
        });
        // The chapters holding the user's favourites, counting them.
        s.api("GET", "api/SpecialExamSubjects", call -> {
            if (call.user == null) return Answers.loggedOut();
            Set<Integer> leaves = new LinkedHashSet<>(QuestionApi.leavesOf(new ArrayList<>(QuestionApi.collectedIds(call.user))));
            JsonArray tree = QuestionApi.chapterTree(call.user, call.qInt("ExamId", 0), leaves);
            return Answers.ok(tree);
        });
        // The favourite questions of a chapter, with their explanations (TiKuJiXiBean).
        s.gateway("Android.SpecialExam.GetSpecialSubjectsCollection", call -> {
            if (call.user == null) return QuestionApi.msg("100", LOGGED_OUT);
            Set<Integer> collected = QuestionApi.collectedIds(call.user);
            JsonArray list = new JsonArray();
            for (int id : inChapter(call.rInt("SpecialID", 0))) {
                List<Integer> own = new ArrayList<>(QuestionApi.leavesOf(Collections.singletonList(id)));
                own.add(id);
                if (Collections.disjoint(collected, own)) continue;
                JsonObject q = QuestionApi.questionJson(call.user, id, null, list.size() + 1);
                q.addProperty("UseTime", "0");
                list.add(q);
            }
            JsonObject o = QuestionApi.msg(list.size() == 0 ? "002" : "001", list.size() == 0 ? "暂无收藏" : "");
            o.add("ListContainer", list);
            return o;
        });
        // The data report's summary (TiKuSelfInfoBean).
        s.gateway("Android.SpecialExam.GetUserTiKuInfo", call -> {
            if (call.user == null) return QuestionApi.msg("100", LOGGED_OUT);
            noteDay(call.user);
            int[] n = figures(call.user, QuestionApi.examsFor(call.rInt("ExamId", 0)), 0);
            JsonObject info = new JsonObject();
            info.addProperty("UserID", String.valueOf(call.user.id));
            info.addProperty("InsistDays", ((Set<?>) DAYS.get(call.user.id)[1]).size());
            info.addProperty("AnswerQuantity", n[1]);
            info.addProperty("CorrectRate", n[3] == 0 ? 0 : Math.round(n[2] * 100f / n[3]));
            JsonObject o = QuestionApi.msg("001", "");
            JsonArray list = new JsonArray();
            list.add(info);
            o.add("ListContainer", list);
            return o;
        });
        // The data report per chapter: the chapters under SpecialParentID (0: the exam's first level); with
        // IsGetInfo (DataReportDes) the same rows, as the details of that chapter.
        s.api("GET", "api/Question", call -> {
            if (call.user == null) return Answers.loggedOut();
            noteDay(call.user);
            List<Integer> exams = QuestionApi.examsFor(call.qInt("ExamId", 0));
            int parent = call.qInt("SpecialParentID", 0);
            JsonArray rows = new JsonArray();
            synchronized (QuestionApi.LOCK) {
                for (QuestionApi.Chapter c : QuestionApi.CHAPTERS.values()) {
                    if (c.parent != parent || !exams.contains(c.examId)) continue;
                    int[] n = figures(call.user, exams, c.id);
                    JsonObject row = new JsonObject();
                    row.addProperty("SpecialID", c.id);
                    row.addProperty("SpecialName", c.name);
                    row.addProperty("Level", c.level);
                    row.addProperty("HasChild", c.children.isEmpty() ? 0 : 1);
                    row.addProperty("TotalNum", n[0]);
                    row.addProperty("DoneNum", n[1]);
                    row.addProperty("CorrectRate", n[3] == 0 ? 0 : Math.round(n[2] * 100f / n[3]));
                    rows.add(row);
                }
            }
            return Answers.ok(rows);
        });
        // Questions (of every exam) whose stem or a sub-question's stem holds the text, paged; PageCount pages.
        s.api("GET", "api/SearchResult", call -> {
            String text = call.q("text") == null ? "" : call.q("text").trim().toLowerCase();
            List<Integer> found = new ArrayList<>();
            for (int id : QuestionApi.TOP) {
                if (text.isEmpty()) break;
                List<Integer> own = new ArrayList<>(QuestionApi.leavesOf(Collections.singletonList(id)));
                own.add(0, id);
                for (int part : own) {
                    if (QuestionApi.item(part).get("SbjContent").getAsString().toLowerCase().contains(text)) {
                        found.add(id);
                        break;
                    }
                }
            }
            int size = Math.max(1, call.qInt("pageSize", 20));
            int page = Math.max(1, call.qInt("pageindex", 1));
            List<Integer> ids = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
            JsonObject o = ids.isEmpty() ? questions(null, "001", "", null) : questions(call.user, "001", "", ids);
            o.addProperty("PageIndex", page);
            o.addProperty("PageSize", size);
            o.addProperty("PageCount", (found.size() + size - 1) / size);
            return o;
        });
    }

    /** Top-level questions of a chapter's subtree, in data order. */
    private static List<Integer> inChapter(int specialId) {
        List<Integer> ids = new ArrayList<>();
        if (QuestionApi.CHAPTERS.get(specialId) == null) return ids;
        for (int id : QuestionApi.TOP) if (QuestionApi.inSubtree(QuestionApi.chapterOf(id), specialId)) ids.add(id);
        return ids;
    }

    /**
     * {questions, answered, judged right, judged} of the user over the exams' questions (sub-questions counted), in a
     * chapter's subtree (0: all). Answered: in a saved or handed-in set, or redone; judged: the last judgement.
     */
    private static int[] figures(Users.User user, List<Integer> exams, int chapterId) {
        synchronized (QuestionApi.LOCK) {
            Set<Integer> answered = QuestionApi.answeredIds(user);
            Map<Integer, Boolean> judged = QuestionApi.bank(user).lastJudged;
            int[] n = new int[4];
            for (int leaf : QuestionApi.leavesOf(QuestionApi.TOP)) {
                QuestionApi.Chapter c = QuestionApi.CHAPTERS.get(QuestionApi.chapterOf(leaf));
                if (c == null || !exams.contains(c.examId) || chapterId != 0 && !QuestionApi.inSubtree(c.id, chapterId)) continue;
                n[0]++;
                if (answered.contains(leaf) || judged.containsKey(leaf)) n[1]++;
                if (Boolean.TRUE.equals(judged.get(leaf))) n[2]++;
                if (judged.containsKey(leaf)) n[3]++;
            }
            return n;
        }
    }

    /** Records today as a day of practice when the user's answered count (all exams) grew since last seen. */
    private static void noteDay(Users.User user) {
        int count;
        synchronized (QuestionApi.LOCK) {
            Set<Integer> all = new LinkedHashSet<>(QuestionApi.answeredIds(user));
            all.addAll(QuestionApi.bank(user).lastJudged.keySet());
            count = all.size();
        }
        Object[] seen = DAYS.computeIfAbsent(user.id, k -> new Object[]{0, Collections.synchronizedSet(new LinkedHashSet<String>())});
        synchronized (seen) {
            if (count > (Integer) seen[0]) {
                @SuppressWarnings("unchecked")
                Set<String> days = (Set<String>) seen[1];
                days.add(LocalDate.now().toString());
                seen[0] = count;
            }
        }
    }

    /** TiKuKaoShiBean: one container with the questions in the app's form (none: an empty ListContainer). */
    private static JsonObject questions(Users.User user, String code, String text, List<Integer> ids) {
        JsonObject o = QuestionApi.msg(code, text);
        JsonArray containers = new JsonArray();
        if (ids != null && !ids.isEmpty()) {
            JsonArray list = new JsonArray();
            for (int id : ids) list.add(QuestionApi.questionJson(user, id, null, list.size()));
            JsonObject c = new JsonObject();
            c.add("LstTExamSubjects", list);
            containers.add(c);
        }
        o.add("ListContainer", containers);
        return o;
    }
}
