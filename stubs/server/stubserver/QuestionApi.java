/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The stand-in server's answers for the question bank: the 题库 tab (liked exams, banners, pop-ups, module grid,
 * chapter tree), provinces, subjects and paper lists, the question sets (papers, chapter sets, smart-practice draws),
 * saving and handing in answers, reports with their chapter breakdown, explanations, favourites and corrections.
 *
 * Content comes from stubs/data/questions.json: questionExams (the exams a tab can show; "Directory" is the
 * directory of start.lanMu they belong to), questionChapters (a three-level chapter tree per exam), questionItems
 * (questions; "Chapter" is the chapter a question sits in; composite questions carry their sub-questions in
 * LstTExamSubjects), questionPapers, questionProvinces, questionModules, questionBanners, questionPopups.
 *
 * Per-user records ({@link Bank}, one per user id): the sittings ({@link Sitting}: a paper, a chapter set or a draw,
 * open, saved or handed in, with the answers per question id), favourites, and the last judged result per question.
 * Questions are judged only here, when a sitting is handed in. Other areas read these through the small accessors
 * below (wrongIds, collectedIds, answeredIds, recordJudged, handIn, questionJson, chapterTree, report).
 */
final class QuestionApi {
    private QuestionApi() {}

    /** Guards all per-user records and the statistics (the server answers on several threads). */
    static final Object LOCK = new Object();

    private static StubServer server;
    /** Every question by id: top-level ones and the sub-questions of composite ones. */
    static final Map<Integer, JsonObject> ITEMS = new LinkedHashMap<>();
    /** Top-level question ids in data order. */
    static final List<Integer> TOP = new ArrayList<>();
    /** Sub-question id -> its composite question's id. */
    static final Map<Integer, Integer> PARENT = new LinkedHashMap<>();
    /** Chapters by id. */
    static final Map<Integer, Chapter> CHAPTERS = new LinkedHashMap<>();
    /** Per-user records by user id. */
    static final Map<Integer, Bank> BANKS = new LinkedHashMap<>();
    /** Handed-in answers of all users per question id: {answered, right} (the questions' CorrectRate). */
    static final Map<Integer, int[]> STATS = new LinkedHashMap<>();
    private static int nextSetId = 70000;
    private static int nextReportId = 90000;

    /** A node of an exam's chapter tree. */
    static final class Chapter {
        final int id;
        final String name;
        final int level;
        final int parent;
        final int examId;
        final List<Chapter> children = new ArrayList<>();

        Chapter(int id, String name, int level, int parent, int examId) {
            this.id = id;
            this.name = name;
            this.level = level;
            this.parent = parent;
            this.examId = examId;
        }
    }

    /** One answer of a sitting: the letters ("A", "A,C"; "" = none), seconds used, and the judgement on hand-in. */
    static final class Answer {
        String reply = "";
        int useTime;
        /** 0 not answered, 1 right, 2 wrong (set on hand-in). */
        int judge;
    }

    /** One sitting of a question set, as the app sees it through its PaperID and ReportID. */
    static final class Sitting {
        /** "paper", "special" (chapter set), "brush" (smart practice / daily draw); other areas may add kinds. */
        final String kind;
        /** The PaperID the app sends: the paper's id, or a set id made here. */
        final int paperId;
        final List<Integer> questionIds;
        String title;
        int examId;
        int specialId;
        int specialLevel;
        int subjectId;
        /** "" until the first save or the hand-in. */
        String reportId = "";
        /** -1 open (never saved), 0 saved, 1 handed in. */
        int saveStatus = -1;
        int totalUseTime;
        /** When it was last saved or handed in (ms). */
        long time;
        int showType;
        String passScore;
        /** By question id (sub-questions for composite questions). */
        final Map<Integer, Answer> answers = new LinkedHashMap<>();

        Sitting(String kind, int paperId, List<Integer> questionIds) {
            this.kind = kind;
            this.paperId = paperId;
            this.questionIds = questionIds;
        }
    }

    /** Everything the question bank keeps for one user. */
    static final class Bank {
        /** Liked exams (the 题库 tabs) and the current one. */
        final List<Integer> likes = new ArrayList<>();
        int currentLike;
        /** All sittings, oldest first. */
        final List<Sitting> sittings = new ArrayList<>();
        final Set<Integer> collected = new LinkedHashSet<>();
        /** Question id -> whether its last judged answer was right. */
        final Map<Integer, Boolean> lastJudged = new LinkedHashMap<>();
    }

    // ------------------------------------------------------------------------------------------------------------
    // Accessors for other areas (mock exams, wrong questions, favourites, data report, search).

    static Bank bank(Users.User user) {
        synchronized (LOCK) {
            Bank bank = BANKS.get(user.id);
            if (bank == null) {
                bank = new Bank();
                for (JsonElement e : server.data.arr("questionExams")) {
                    JsonObject exam = e.getAsJsonObject();
                    if (exam.get("Default").getAsBoolean()) bank.likes.add(exam.get("DirectoryID").getAsInt());
                }
                bank.currentLike = bank.likes.isEmpty() ? 0 : bank.likes.get(0);
                BANKS.put(user.id, bank);
            }
            return bank;
        }
    }

    /** Questions whose last judged answer was wrong (hand-ins here, redos recorded through recordJudged). */
    static Set<Integer> wrongIds(Users.User user) {
        synchronized (LOCK) {
            Set<Integer> ids = new LinkedHashSet<>();
            for (Map.Entry<Integer, Boolean> e : bank(user).lastJudged.entrySet()) if (!e.getValue()) ids.add(e.getKey());
            return ids;
        }
    }

    static Set<Integer> collectedIds(Users.User user) {
        synchronized (LOCK) {
            return new LinkedHashSet<>(bank(user).collected);
        }
    }

    /** Questions the user answered in a saved or handed-in sitting. */
    static Set<Integer> answeredIds(Users.User user) {
        synchronized (LOCK) {
            Set<Integer> ids = new LinkedHashSet<>();
            for (Sitting s : bank(user).sittings) {
                if (s.saveStatus < 0) continue;
                for (Map.Entry<Integer, Answer> e : s.answers.entrySet()) if (!e.getValue().reply.isEmpty()) ids.add(e.getKey());
            }
            return ids;
        }
    }

    /** Records a judged answer given elsewhere (e.g. a redone wrong question): it counts in the statistics too. */
    static void recordJudged(Users.User user, int sbjId, boolean right) {
        synchronized (LOCK) {
            bank(user).lastJudged.put(sbjId, right);
            int[] stat = STATS.computeIfAbsent(sbjId, k -> new int[2]);
            stat[0]++;
            if (right) stat[1]++;
        }
    }

    /**
     * Judges and closes a sitting of the user's (kind, id, top-level questions, answers by question id, seconds
     * used), keeps it as a report and returns it; its reportId answers Exam/SpecialExam.GetExamPaperReportByID.
     */
    static Sitting handIn(Users.User user, Sitting s, Map<Integer, Answer> answers, int totalUseTime) {
        synchronized (LOCK) {
            Bank bank = bank(user);
            if (!bank.sittings.contains(s)) bank.sittings.add(s);
            s.answers.putAll(answers);
            s.totalUseTime = totalUseTime;
            if (s.reportId.isEmpty()) s.reportId = String.valueOf(nextReportId++);
            s.saveStatus = 1;
            s.time = System.currentTimeMillis();
            for (int id : leavesOf(s.questionIds)) {
                Answer a = s.answers.computeIfAbsent(id, k -> new Answer());
                a.judge = a.reply.isEmpty() ? 0 : same(a.reply, rightAnswer(id)) ? 1 : 2;
                if (a.judge != 0) recordJudged(user, id, a.judge == 1);
            }
            return s;
        }
    }

    /** The handed-in sitting with that report id, or null. */
    static Sitting report(Users.User user, String reportId) {
        synchronized (LOCK) {
            for (Sitting s : bank(user).sittings) if (s.saveStatus == 1 && s.reportId.equals(reportId)) return s;
            return null;
        }
    }

    /** A question (top-level or sub-question) by id, as the data has it; null if unknown. */
    static JsonObject item(int id) {
        return ITEMS.get(id);
    }

    // ------------------------------------------------------------------------------------------------------------

    static void register(StubServer s) {
        server = s;
        index(s.data);

        // --- the 题库 tab ---
        s.gateway("NewApp.GetUserTiKuLikeClassList", call -> {
            if (call.user == null && notEmpty(call.r("UserAuthKey"))) return Answers.error("100", "登录已失效，请重新登录");
            JsonArray list = new JsonArray();
            List<Integer> likes;
            int current;
            if (call.user == null) {
                Bank defaults = new Bank();
                for (JsonElement e : s.data.arr("questionExams")) {
                    if (e.getAsJsonObject().get("Default").getAsBoolean()) defaults.likes.add(e.getAsJsonObject().get("DirectoryID").getAsInt());
                }
                likes = defaults.likes;
                current = likes.isEmpty() ? 0 : likes.get(0);
            } else {
                synchronized (LOCK) {
                    likes = new ArrayList<>(bank(call.user).likes);
                    current = bank(call.user).currentLike;
                }
            }
            for (int id : likes) {
                JsonObject exam = exam(id);
                if (exam == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("DirectoryID", id);
                o.addProperty("DirectoryName", exam.get("DirectoryName").getAsString());
                o.addProperty("IsGanXingQuKeCheng", id == current ? 1 : 0);
                o.addProperty("IsGouMaiKaoShi", 0);
                o.addProperty("ModeType", exam.get("ModeType").getAsInt());
                list.add(o);
            }
            return Answers.data(list);
        });
        // The interest screen's choice for the question bank: added to the liked exams and made current.
        s.gateway("NewApp.SetUserTiKuLikeClass", call -> {
            if (call.user == null) return Answers.error("100", "登录已失效，请重新登录");
            int id = call.rInt("Class", 0);
            if (exam(id) == null) return Answers.error("1", "没有这个题库");
            synchronized (LOCK) {
                Bank bank = bank(call.user);
                if (!bank.likes.contains(id)) bank.likes.add(id);
                bank.currentLike = id;
            }
            return Answers.data("设置成功");
        });
        s.api("GET", "api/AppBanner", call -> Answers.ok(links("questionBanners", call.qInt("DirectoryId", 0),
                call.q("Tag") == null ? "" : call.q("Tag"))));
        s.api("GET", "api/AppPopup", call -> Answers.ok(links("questionPopups", call.qInt("DirectoryId", 0), null)));
        s.gateway("NewApp.GetTiKuMoKuaiPeiZhi", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.arr("questionModules")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("ModelIcon", url(o.get("ModelIcon").getAsString()));
                list.add(o);
            }
            return Answers.data(list);
        });
        // The chapter tree of a tab's exam (ExamId 0: the default exam) with the user's progress; with IsWrong=yes
        // only the chapters holding the user's wrong questions, counting those.
        s.api("GET", "api/SpecialGroupLevel", call -> {
            boolean wrongOnly = "yes".equalsIgnoreCase(call.q("IsWrong"));
            if (wrongOnly && call.user == null) return Answers.loggedOut();
            Set<Integer> only = wrongOnly ? wrongIds(call.user) : null;
            JsonArray tree = chapterTree(call.user, call.qInt("ExamId", 0), only);
            return tree.size() == 0 ? Answers.msg("002", "暂无数据", tree) : Answers.ok(tree);
        });

        // --- provinces, subjects, paper lists ---
        s.api("GET", "api/ProvinceSort", call -> {
            String pageType = String.valueOf(call.qInt("PageType", 0));
            List<Integer> exams = examsFor(call.qInt("ExamId", 0));
            boolean anyExam = call.qInt("ExamId", 0) == 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.arr("questionProvinces")) {
                JsonObject p = e.getAsJsonObject();
                if (!contains(p.getAsJsonArray("PageTypes"), pageType)) continue;
                if (!anyExam && !exams.contains(p.get("ExamId").getAsInt())) continue;
                int count = 0;
                for (JsonElement pe : s.data.arr("questionPapers")) {
                    JsonObject paper = pe.getAsJsonObject();
                    if (paper.get("ProvinceSort").getAsInt() == p.get("ProvinceSort").getAsInt()
                            && pageType.equals(paper.get("PaperType").getAsString())) count++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("ProvinceSort", p.get("ProvinceSort").getAsInt());
                o.addProperty("RrovinceName", p.get("RrovinceName").getAsString());
                o.addProperty("CoverCount", count);
                o.addProperty("ModeType", p.get("ModeType").getAsInt());
                o.addProperty("PeopleNumber", "0");
                list.add(o);
            }
            return Answers.ok(list);
        });
        // Subjects of a province or an exam for one page type: the subjects its papers belong to, or else the exam's
        // first-level chapters; OperateStatus 1 when the user has a saved draw for the subject.
        s.gateway("Exam.GetExamSubSet", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            int examKey = call.rInt("ExamId", 0);
            String pageType = call.r("PageType") == null ? "" : call.r("PageType");
            Set<Integer> subjectIds = new LinkedHashSet<>();
            for (JsonObject paper : papers(pageType, examKey, 0)) subjectIds.add(paper.get("SubjectID").getAsInt());
            if (subjectIds.isEmpty()) {
                for (int exam : examsFor(examKey)) for (Chapter c : CHAPTERS.values()) if (c.level == 1 && c.examId == exam) subjectIds.add(c.id);
            }
            JsonArray list = new JsonArray();
            synchronized (LOCK) {
                for (int id : subjectIds) {
                    Chapter c = CHAPTERS.get(id);
                    JsonObject o = new JsonObject();
                    o.addProperty("DirectoryID", id);
                    o.addProperty("DirectoryName", c == null ? String.valueOf(id) : c.name);
                    o.addProperty("OperateStatus", savedDraw(bank(call.user), id, examKey) != null ? 1 : 0);
                    list.add(o);
                }
            }
            JsonObject o = msg(list.size() == 0 ? "002" : "001", list.size() == 0 ? "暂无科目" : "");
            o.add("ListContainer", list);
            return o;
        });
        s.gateway("Exam.GetExamPaperList", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            int subject = 0;
            try {
                subject = Integer.parseInt(call.r("SubjectID"));
            } catch (RuntimeException e) {
                subject = 0;
            }
            List<JsonObject> all = papers(call.r("PaperType") == null ? "" : call.r("PaperType"),
                    call.rInt("ExamId", 0), call.rInt("ProvinceSort", 0));
            JsonArray page = new JsonArray();
            int size = Math.max(1, call.rInt("PageSize", 15));
            int from = (Math.max(1, call.rInt("PageIndex", 1)) - 1) * size;
            int n = 0;
            boolean vip = call.user.state.has("vip") && call.user.state.get("vip").getAsBoolean();
            synchronized (LOCK) {
                for (JsonObject paper : all) {
                    if (subject > 0 && paper.get("SubjectID").getAsInt() != subject) continue;
                    if (n++ < from || page.size() >= size) continue;
                    int paperId = paper.get("PaperID").getAsInt();
                    Sitting last = lastPaperSitting(bank(call.user), paperId);
                    JsonObject o = new JsonObject();
                    o.addProperty("PaperID", paperId);
                    o.addProperty("PaperName", paper.get("PaperName").getAsString());
                    o.addProperty("OperateStatus", operateStatus(last));
                    o.addProperty("DownUrl", paper.has("DownUrl") && notEmpty(paper.get("DownUrl").getAsString()) ? url(paper.get("DownUrl").getAsString()) : "");
                    o.addProperty("IsVip", vip ? 1 : 0);
                    o.addProperty("ExtData", last == null ? "" : last.reportId);
                    page.add(o);
                }
            }
            JsonObject o = msg(page.size() == 0 ? "002" : "001", page.size() == 0 ? "暂无试卷" : "");
            o.add("ListContainer", page);
            return o;
        });
        // "交卷" on a paper left saved: the saved answers are handed in.
        s.gateway("Exam.JiaoJuanExamPaper", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            synchronized (LOCK) {
                Sitting saved = savedPaper(bank(call.user), call.rInt("PaperID", 0));
                if (saved == null) return msg("002", "没有可交卷的记录");
                handIn(call.user, saved, Collections.<Integer, Answer>emptyMap(), saved.totalUseTime);
                return result("001", "交卷成功", saved.reportId);
            }
        });

        // --- question sets ---
        s.gateway("Exam.GetExamPaperSubjects", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            Sitting fresh = paperSitting(call.rInt("PaperID", 0));
            return fresh == null ? questions(call.user, null) : questions(call.user, fresh);
        });
        s.gateway("Exam.GetContinueExamPaperSubjects", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            synchronized (LOCK) {
                return questions(call.user, savedPaper(bank(call.user), call.rInt("PaperID", 0)));
            }
        });
        s.gateway("Android.SpecialExam.GetSpecialGroupSubjects", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            Chapter c = CHAPTERS.get(call.rInt("SpecialID", 0));
            if (c == null) return questions(call.user, null);
            List<Integer> ids = new ArrayList<>();
            for (int id : TOP) if (inSubtree(chapterOf(id), c.id)) ids.add(id);
            synchronized (LOCK) {
                Sitting set = new Sitting("special", nextSetId++, ids);
                set.title = c.name;
                set.examId = call.rInt("ExamId", 0);
                set.specialId = c.id;
                set.specialLevel = c.level;
                bank(call.user).sittings.add(set);
                return questions(call.user, set);
            }
        });
        s.gateway("Android.SpecialExam.GetContinueSpecialSubjects", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            synchronized (LOCK) {
                return questions(call.user, savedSpecial(bank(call.user), call.rInt("SpecialID", 0)));
            }
        });
        // A smart-practice draw (SubjectID: a first-level chapter, 0 = the whole exam): the saved draw of that subject
        // if there is one, else up to five questions, the ones not answered yet first, then the wrong ones.
        s.gateway("Android.SpecialExam.GetBrushSubjects", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            int subject = call.rInt("SubjectID", 0);
            int examKey = call.rInt("ExamId", 0);
            synchronized (LOCK) {
                Bank bank = bank(call.user);
                Sitting saved = savedDraw(bank, subject, examKey);
                if (saved != null) return questions(call.user, saved);
                List<Integer> pool = new ArrayList<>();
                List<Integer> exams = examsFor(examKey);
                for (int id : TOP) {
                    Chapter c = CHAPTERS.get(chapterOf(id));
                    if (c == null || !exams.contains(c.examId)) continue;
                    if (subject == 0 || inSubtree(c.id, subject)) pool.add(id);
                }
                Set<Integer> answered = answeredIds(call.user);
                Set<Integer> wrong = wrongIds(call.user);
                List<Integer> drawn = new ArrayList<>();
                for (int pass = 0; pass < 3; pass++) {
                    for (int id : pool) {
                        if (drawn.size() >= 5 || drawn.contains(id)) continue;
                        boolean done = answered.containsAll(leavesOf(Collections.singletonList(id)));
                        boolean isWrong = !Collections.disjoint(wrong, leavesOf(Collections.singletonList(id)));
                        if (pass == 0 && !done || pass == 1 && isWrong || pass == 2) drawn.add(id);
                    }
                }
                Chapter c = CHAPTERS.get(subject);
                Sitting set = new Sitting("brush", nextSetId++, drawn);
                set.title = (c == null ? "" : c.name) + "智能刷题";
                set.examId = examKey;
                set.subjectId = subject;
                bank.sittings.add(set);
                return questions(call.user, set);
            }
        });
        s.gateway("Exam.AddExamPaperReport", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            synchronized (LOCK) {
                int paperId = call.rInt("PaperID", 0);
                Bank bank = bank(call.user);
                Sitting sitting = savedPaper(bank, paperId);
                if (sitting == null) {
                    sitting = paperSitting(paperId);
                    if (sitting == null) return msg("002", "试卷不存在");
                    bank.sittings.add(sitting);
                }
                return save(call, sitting);
            }
        });
        s.gateway("Android.SpecialExam.AddSpecialExamPaperReport", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            synchronized (LOCK) {
                Sitting set = openSet(bank(call.user), call.rInt("PaperID", 0));
                if (set == null) return msg("002", "练习不存在");
                if (call.rInt("SaveStatus", 0) == 0) {
                    // one saved set per chapter / subject: an older save of the same gives way
                    Sitting older = "special".equals(set.kind) ? savedSpecial(bank(call.user), set.specialId)
                            : savedDraw(bank(call.user), set.subjectId, set.examId);
                    if (older != null && older != set) bank(call.user).sittings.remove(older);
                }
                return save(call, set);
            }
        });
        // Leaving a chapter set or a draw without saving drops it.
        s.gateway("Android.SpecialExam.DelSpecialPaper", call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            synchronized (LOCK) {
                Sitting set = openSet(bank(call.user), call.rInt("PaperID", 0));
                if (set == null) return result("002", "练习不存在", "");
                bank(call.user).sittings.remove(set);
                return result("001", "已删除", "");
            }
        });

        // --- reports and explanations ---
        StubServer.Handler reportHandler = call -> {
            if (call.user == null) return msg("100", "登录已失效，请重新登录");
            synchronized (LOCK) {
                Sitting r = report(call.user, call.r("ReportID") == null ? "" : call.r("ReportID"));
                if (r == null) return msg("002", "报告不存在");
                JsonObject o = msg("001", "");
                JsonArray list = new JsonArray();
                list.add(reportJson(call.user, r));
                o.add("ListContainer", list);
                return o;
            }
        };
        s.gateway("Exam.GetExamPaperReportByID", reportHandler);
        s.gateway("SpecialExam.GetExamPaperReportByID", reportHandler);
        s.gateway("Android.SpecialExam.GetAllSubjectsExplain", call -> explain(call, false));
        s.gateway("Android.SpecialExam.GetSpecialAllSubjectsExplain", call -> explain(call, false));
        s.gateway("Android.SpecialExam.GetWrongSubjectsExplain", call -> explain(call, true));
        s.gateway("Android.SpecialExam.GetSpecialWrongSubjectsExplain", call -> explain(call, true));

        // --- favourites and corrections ---
        s.gateway("Android.SpecialExam.AddSpecialSubjectsCollection", call -> {
            if (call.user == null) return result("100", "登录已失效，请重新登录", "");
            int id = call.rInt("SbjId", 0);
            if (item(id) == null) return result("002", "题目不存在", "");
            synchronized (LOCK) {
                Set<Integer> collected = bank(call.user).collected;
                boolean now = !collected.remove(id);
                if (now) collected.add(id);
                return result("001", now ? "收藏成功" : "取消收藏", now ? "1" : "0");
            }
        });
        // Kept in the user's state as "questionCorrections": [{SbjId, Content, Time}].
        s.gateway("Android.SpecialExam.AddSubjectsCorrect", call -> {
            if (call.user == null) return result("100", "登录已失效，请重新登录", "");
            int id = call.rInt("SbjId", 0);
            String content = call.r("Content");
            if (item(id) == null) return result("002", "题目不存在", "");
            if (content == null || content.trim().isEmpty()) return result("003", "请填写错误描述", "");
            synchronized (LOCK) {
                if (!call.user.state.has("questionCorrections")) call.user.state.add("questionCorrections", new JsonArray());
                JsonObject c = new JsonObject();
                c.addProperty("SbjId", id);
                c.addProperty("Content", content.trim());
                c.addProperty("Time", System.currentTimeMillis());
                call.user.state.getAsJsonArray("questionCorrections").add(c);
            }
            return result("001", "提交成功", "");
        });
    }

    // ------------------------------------------------------------------------------------------------------------
    // Saving, handing in, answers of the app

    /** Saves (SaveStatus 0) or hands in (1) what the app sent for a sitting; ExtData = the report id. */
    private static JsonObject save(StubServer.Call call, Sitting s) {
        Map<Integer, Answer> answers = parseAnswers(call.req, leavesOf(s.questionIds));
        int seconds = call.rInt("TotalUseTime", 0);
        if (s.examId == 0) s.examId = call.rInt("ExamId", 0);
        if (call.rInt("SaveStatus", 0) == 1) {
            handIn(call.user, s, answers, seconds);
            return result("001", "交卷成功", s.reportId);
        }
        s.answers.putAll(answers);
        s.totalUseTime = seconds;
        s.saveStatus = 0;
        s.time = System.currentTimeMillis();
        if (s.reportId.isEmpty()) s.reportId = String.valueOf(nextReportId++);
        return result("001", "保存成功", s.reportId);
    }

    /**
     * LstTExamSubjects: a JSON array whose elements are JSON objects or JSON texts of them,
     * {SbjId, ReplyAnswer, DefineNO, JudgeResult, UseTime}; only the given question ids are taken.
     */
    static Map<Integer, Answer> parseAnswers(JsonObject req, List<Integer> ids) {
        Map<Integer, Answer> map = new LinkedHashMap<>();
        JsonElement list = null;
        for (Map.Entry<String, JsonElement> e : req.entrySet()) if (e.getKey().equalsIgnoreCase("LstTExamSubjects")) list = e.getValue();
        if (list != null && list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        if (list == null || !list.isJsonArray()) return map;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
            int id = o.has("SbjId") ? o.get("SbjId").getAsInt() : 0;
            if (!ids.contains(id)) continue;
            Answer a = new Answer();
            a.reply = o.has("ReplyAnswer") && !o.get("ReplyAnswer").isJsonNull() ? o.get("ReplyAnswer").getAsString().trim() : "";
            a.useTime = o.has("UseTime") && !o.get("UseTime").isJsonNull() ? Math.max(0, o.get("UseTime").getAsInt()) : 0;
            map.put(id, a);
        }
        return map;
    }

    /** Letters compared as sets: "C,A" is "A,C". */
    static boolean same(String reply, String right) {
        return normal(reply).equals(normal(right));
    }

    private static String normal(String answer) {
        TreeSet<String> letters = new TreeSet<>();
        if (answer != null) for (String part : answer.split(",")) if (!part.trim().isEmpty()) letters.add(part.trim().toUpperCase());
        return String.join(",", letters);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Answers of the question calls

    /** TiKuKaoShiBean of a sitting ("002" when there is none): its questions with the user's saved answers. */
    private static JsonObject questions(Users.User user, Sitting s) {
        synchronized (LOCK) {
            if (s == null) {
                JsonObject o = msg("002", "暂无题目");
                o.add("ListContainer", new JsonArray());
                return o;
            }
            JsonObject c = new JsonObject();
            c.addProperty("PaperID", s.paperId);
            c.addProperty("ReportID", s.reportId);
            c.addProperty("TotalUseTime", String.valueOf(s.saveStatus == 0 ? s.totalUseTime : 0));
            c.addProperty("PaperName", s.title);
            c.addProperty("OperateStatus", s.saveStatus == 0 ? 1 : 0);
            JsonArray list = new JsonArray();
            int no = 0;
            for (int id : s.questionIds) list.add(questionJson(user, id, s.saveStatus == 0 ? s : null, no++));
            c.add("LstTExamSubjects", list);
            JsonObject o = msg("001", "");
            JsonArray containers = new JsonArray();
            containers.add(c);
            o.add("ListContainer", containers);
            return o;
        }
    }

    /**
     * A question in the app's LstTExamSubjectInfo form (sub-questions too), with the answer and time the sitting
     * holds for it (none when s is null), whether the user collected it, and the correct rate of all hand-ins.
     */
    static JsonObject questionJson(Users.User user, int id, Sitting s, int no) {
        synchronized (LOCK) {
            JsonObject q = ITEMS.get(id);
            JsonObject o = new JsonObject();
            Chapter c = CHAPTERS.get(chapterOf(id));
            Answer a = s == null ? null : s.answers.get(id);
            int[] stat = STATS.get(id);
            o.addProperty("NO", no);
            o.addProperty("SbjId", id);
            o.addProperty("SbjType", q.get("SbjType").getAsInt());
            o.addProperty("SbjTypeName", q.get("SbjTypeName").getAsString());
            o.addProperty("SbjContent", q.get("SbjContent").getAsString());
            o.add("LstSubjectOptions", q.has("LstSubjectOptions") ? q.get("LstSubjectOptions").deepCopy() : new JsonArray());
            o.addProperty("RightAnswer", rightAnswer(id));
            o.addProperty("ReplyAnswer", a == null ? "" : a.reply);
            o.addProperty("JudgeResult", a == null ? 0 : a.judge);
            o.addProperty("UseTime", a == null ? 0 : a.useTime);
            o.addProperty("TimeUse", a == null ? 0 : a.useTime);
            o.addProperty("Score", q.has("Score") ? q.get("Score").getAsFloat() : 0);
            o.addProperty("SpecialID", c == null ? "" : String.valueOf(c.id));
            o.addProperty("SpecialName", c == null ? "" : c.name);
            o.addProperty("IsCollect", user != null && bank(user).collected.contains(id) ? "1" : "0");
            o.addProperty("CorrectRate", stat == null || stat[0] == 0 ? "" : String.valueOf(Math.round(stat[1] * 100f / stat[0])));
            o.addProperty("ExplainPoint", q.has("ExplainPoint") ? q.get("ExplainPoint").getAsString() : "");
            o.addProperty("ReportID", s == null ? "" : s.reportId);
            o.addProperty("PaperId", s == null ? 0 : s.paperId);
            JsonArray explains = new JsonArray();
            if (q.has("LstExplain")) {
                for (JsonElement e : q.getAsJsonArray("LstExplain")) {
                    JsonObject x = e.getAsJsonObject().deepCopy();
                    if (!x.has("ExplainImg")) x.add("ExplainImg", new JsonArray());
                    explains.add(x);
                }
            }
            o.add("LstExplain", explains);
            o.add("LstImg", new JsonArray());
            JsonArray children = new JsonArray();
            if (q.has("LstTExamSubjects")) {
                int childNo = 0;
                for (JsonElement e : q.getAsJsonArray("LstTExamSubjects")) {
                    children.add(questionJson(user, e.getAsJsonObject().get("SbjId").getAsInt(), s, childNo++));
                }
            }
            o.add("LstTExamSubjects", children);
            return o;
        }
    }

    /** TestReportBean.InfoBean of a handed-in sitting: score, correct rate, the answer card, chapters, advice. */
    private static JsonObject reportJson(Users.User user, Sitting s) {
        List<Integer> leaves = leavesOf(s.questionIds);
        int right = 0, wrong = 0, used = 0;
        float sum = 0, score = 0;
        JsonArray card = new JsonArray();
        // chapter id -> {total, right, seconds}
        Map<Integer, int[]> perChapter = new LinkedHashMap<>();
        int no = 1;
        for (int id : leaves) {
            Answer a = s.answers.get(id);
            float points = ITEMS.get(id).has("Score") ? ITEMS.get(id).get("Score").getAsFloat() : 1;
            sum += points;
            if (a.judge == 1) {
                right++;
                score += points;
            } else if (a.judge == 2) {
                wrong++;
            }
            used += a.useTime;
            for (Chapter c = CHAPTERS.get(chapterOf(id)); c != null; c = CHAPTERS.get(c.parent)) {
                int[] n = perChapter.computeIfAbsent(c.id, k -> new int[3]);
                n[0]++;
                if (a.judge == 1) n[1]++;
                n[2] += a.useTime;
            }
            JsonObject o = new JsonObject();
            o.addProperty("SbjId", id);
            o.addProperty("ReplyAnswer", a.reply);
            o.addProperty("RightAnswer", rightAnswer(id));
            o.addProperty("JudgeResult", a.judge);
            o.addProperty("DefineNO", String.valueOf(no++));
            card.add(o);
        }
        int total = leaves.size();
        int rate = total == 0 ? 0 : Math.round(right * 100f / total);
        JsonObject info = new JsonObject();
        info.addProperty("Title", s.title);
        info.addProperty("ReportID", s.reportId);
        info.addProperty("PaperID", s.paperId);
        info.addProperty("UserID", String.valueOf(user.id));
        info.addProperty("TotalUseTime", String.valueOf(s.totalUseTime));
        info.addProperty("SaveStatus", 1);
        info.addProperty("CorrectRate", rate);
        info.addProperty("RightNum", right);
        info.addProperty("SumScore", points(sum));
        info.addProperty("Score", points(score));
        info.addProperty("PassScore", s.passScore != null ? s.passScore : points(sum * 0.6f));
        info.addProperty("ShowType", s.showType);
        info.add("LstTExamSubjects", card);
        JsonArray groups = new JsonArray();
        for (Chapter c : CHAPTERS.values()) if (c.parent == 0 && perChapter.containsKey(c.id)) groups.add(group(c, perChapter));
        info.add("LstTSpecialExamGroup", groups);
        JsonArray advice = new JsonArray();
        advice.add("本次共" + total + "题，答对" + right + "题，答错" + wrong + "题，未答" + (total - right - wrong) + "题，正确率" + rate + "%。");
        advice.add("用时" + s.totalUseTime / 60 + "分" + s.totalUseTime % 60 + "秒，答题共计" + used + "秒。");
        Chapter weakest = null;
        for (Map.Entry<Integer, int[]> e : perChapter.entrySet()) {
            Chapter c = CHAPTERS.get(e.getKey());
            if (c.children.isEmpty() && e.getValue()[1] * 100 < 60 * e.getValue()[0]
                    && (weakest == null || e.getValue()[1] * perChapter.get(weakest.id)[0] < perChapter.get(weakest.id)[1] * e.getValue()[0])) {
                weakest = c;
            }
        }
        advice.add(weakest == null ? "各部分掌握良好，继续保持。" : "「" + weakest.name + "」正确率较低，建议加强练习。");
        info.add("LstAnalysis", advice);
        return info;
    }

    private static JsonObject group(Chapter c, Map<Integer, int[]> perChapter) {
        int[] n = perChapter.get(c.id);
        JsonObject o = new JsonObject();
        o.addProperty("Level", c.level);
        o.addProperty("SpecialID", c.id);
        o.addProperty("ParentSpecialID", c.parent);
        o.addProperty("SpecialName", c.name);
        o.addProperty("TotalNum", n[0]);
        o.addProperty("RightNum", n[1]);
        o.addProperty("UseTime", n[2]);
        o.addProperty("RightPer", n[0] == 0 ? 0 : Math.round(n[1] * 100f / n[0]));
        JsonArray sub = new JsonArray();
        for (Chapter child : c.children) if (perChapter.containsKey(child.id)) sub.add(group(child, perChapter));
        o.add("SubClass", sub);
        return o;
    }

    /** TiKuJiXiBean of a report: every question, or only those answered wrong (a composite when one of its parts is). */
    private static JsonObject explain(StubServer.Call call, boolean wrongOnly) {
        if (call.user == null) return msg("100", "登录已失效，请重新登录");
        synchronized (LOCK) {
            Sitting r = report(call.user, call.r("ReportID") == null ? "" : call.r("ReportID"));
            if (r == null) return msg("002", "报告不存在");
            JsonArray list = new JsonArray();
            int no = 1;
            for (int id : r.questionIds) {
                int judge = 1;
                boolean answered = false;
                for (int leaf : leavesOf(Collections.singletonList(id))) {
                    Answer a = r.answers.get(leaf);
                    if (a.judge == 2) judge = 2;
                    if (a.judge != 0) answered = true;
                }
                if (!answered) judge = 0;
                if (wrongOnly && judge != 2) continue;
                JsonObject q = questionJson(call.user, id, r, no++);
                q.addProperty("JudgeResult", judge);
                q.addProperty("UseTime", String.valueOf(q.get("UseTime").getAsInt()));
                q.addProperty("PaperID", r.paperId);
                list.add(q);
            }
            JsonObject o = msg(list.size() == 0 ? "002" : "001", list.size() == 0 ? "本次没有错题" : "");
            o.add("ListContainer", list);
            return o;
        }
    }

    /**
     * The chapter tree of an exam key (0 = the default exam; a directory id gives its exams' trees) in ThreeBean
     * form: TotalNum questions (sub-questions counted), DoneNum the user's answered ones, OperateStatus 1 where the
     * user has a saved chapter set. With only != null, just the chapters holding those questions, counting them.
     */
    static JsonArray chapterTree(Users.User user, int examKey, Set<Integer> only) {
        synchronized (LOCK) {
            Set<Integer> answered = user == null ? Collections.<Integer>emptySet() : answeredIds(user);
            JsonArray tree = new JsonArray();
            for (int exam : examsFor(examKey)) {
                for (Chapter c : CHAPTERS.values()) {
                    if (c.parent != 0 || c.examId != exam) continue;
                    JsonObject node = chapterNode(user, c, answered, only);
                    if (node != null) tree.add(node);
                }
            }
            return tree;
        }
    }

    private static JsonObject chapterNode(Users.User user, Chapter c, Set<Integer> answered, Set<Integer> only) {
        int total = 0, done = 0;
        for (int id : TOP) {
            if (!inSubtree(chapterOf(id), c.id)) continue;
            for (int leaf : leavesOf(Collections.singletonList(id))) {
                if (only != null && !only.contains(leaf)) continue;
                total++;
                if (answered.contains(leaf)) done++;
            }
        }
        if (only != null && total == 0) return null;
        JsonObject o = new JsonObject();
        o.addProperty("Level", c.level);
        o.addProperty("SpecialID", c.id);
        o.addProperty("SpecialName", c.name);
        o.addProperty("OperateStatus", only == null && user != null && savedSpecial(bank(user), c.id) != null ? 1 : 0);
        o.addProperty("DoneNum", only == null ? done : 0);
        o.addProperty("TotalNum", total);
        JsonArray sub = new JsonArray();
        for (Chapter child : c.children) {
            JsonObject node = chapterNode(user, child, answered, only);
            if (node != null) sub.add(node);
        }
        o.add("SubClass", sub);
        return o;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Look-ups

    private static void index(Data data) {
        ITEMS.clear();
        TOP.clear();
        PARENT.clear();
        CHAPTERS.clear();
        for (JsonElement e : data.arr("questionChapters")) indexChapter(e.getAsJsonObject(), 1, 0, e.getAsJsonObject().get("ExamId").getAsInt());
        for (JsonElement e : data.arr("questionItems")) {
            JsonObject q = e.getAsJsonObject();
            int id = q.get("SbjId").getAsInt();
            ITEMS.put(id, q);
            TOP.add(id);
            if (q.has("LstTExamSubjects")) {
                for (JsonElement c : q.getAsJsonArray("LstTExamSubjects")) {
                    ITEMS.put(c.getAsJsonObject().get("SbjId").getAsInt(), c.getAsJsonObject());
                    PARENT.put(c.getAsJsonObject().get("SbjId").getAsInt(), id);
                }
            }
        }
    }

    private static void indexChapter(JsonObject o, int level, int parent, int examId) {
        Chapter c = new Chapter(o.get("SpecialID").getAsInt(), o.get("SpecialName").getAsString(), level, parent, examId);
        CHAPTERS.put(c.id, c);
        if (parent != 0) CHAPTERS.get(parent).children.add(c);
        if (o.has("SubClass")) for (JsonElement e : o.getAsJsonArray("SubClass")) indexChapter(e.getAsJsonObject(), level + 1, c.id, examId);
    }

    /** The answer questions are judged by (sub-questions their own, composite ones none). */
    static String rightAnswer(int id) {
        JsonObject q = ITEMS.get(id);
        return q == null || !q.has("RightAnswer") ? "" : q.get("RightAnswer").getAsString();
    }

    /** The chapter a question (or a sub-question, through its composite one) sits in. */
    static int chapterOf(int id) {
        JsonObject q = ITEMS.get(PARENT.containsKey(id) ? PARENT.get(id) : id);
        return q == null || !q.has("Chapter") ? 0 : q.get("Chapter").getAsInt();
    }

    /** The questions answered one by one: sub-questions of composite questions, the others themselves. */
    static List<Integer> leavesOf(List<Integer> topIds) {
        List<Integer> leaves = new ArrayList<>();
        for (int id : topIds) {
            JsonObject q = ITEMS.get(id);
            if (q != null && q.has("LstTExamSubjects") && q.getAsJsonArray("LstTExamSubjects").size() > 0) {
                for (JsonElement c : q.getAsJsonArray("LstTExamSubjects")) leaves.add(c.getAsJsonObject().get("SbjId").getAsInt());
            } else {
                leaves.add(id);
            }
        }
        return leaves;
    }

    static boolean inSubtree(int chapterId, int rootId) {
        for (Chapter c = CHAPTERS.get(chapterId); c != null; c = CHAPTERS.get(c.parent)) if (c.id == rootId) return true;
        return false;
    }

    private static JsonObject exam(int id) {
        for (JsonElement e : server.data.arr("questionExams")) if (e.getAsJsonObject().get("DirectoryID").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject province(int sort) {
        for (JsonElement e : server.data.arr("questionProvinces")) if (e.getAsJsonObject().get("ProvinceSort").getAsInt() == sort) return e.getAsJsonObject();
        return null;
    }

    /** The exams an id stands for: 0 the default one, an exam itself, a directory its exams, a province its exam. */
    static List<Integer> examsFor(int key) {
        List<Integer> exams = new ArrayList<>();
        JsonObject province = province(key);
        for (JsonElement e : server.data.arr("questionExams")) {
            JsonObject exam = e.getAsJsonObject();
            int id = exam.get("DirectoryID").getAsInt();
            if (key == 0 ? exam.get("Default").getAsBoolean() && exams.isEmpty()
                    : id == key || exam.get("Directory").getAsInt() == key
                    || province != null && province.get("ExamId").getAsInt() == id) {
                exams.add(id);
            }
        }
        return exams;
    }

    /** Papers of a page type, for an exam key (0 any) and a province (0, or a key that is no province: any). */
    private static List<JsonObject> papers(String pageType, int examKey, int provinceSort) {
        List<JsonObject> list = new ArrayList<>();
        boolean byProvince = province(provinceSort) != null;
        boolean examIsProvince = province(examKey) != null;
        List<Integer> exams = examsFor(examKey);
        for (JsonElement e : server.data.arr("questionPapers")) {
            JsonObject p = e.getAsJsonObject();
            if (!pageType.equals(p.get("PaperType").getAsString())) continue;
            if (byProvince && p.get("ProvinceSort").getAsInt() != provinceSort) continue;
            if (examIsProvince ? p.get("ProvinceSort").getAsInt() != examKey
                    : examKey != 0 && !exams.contains(p.get("ExamId").getAsInt())) continue;
            list.add(p);
        }
        return list;
    }

    /** A new sitting of a paper (not kept until it is saved), or null. */
    private static Sitting paperSitting(int paperId) {
        for (JsonElement e : server.data.arr("questionPapers")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("PaperID").getAsInt() != paperId) continue;
            List<Integer> ids = new ArrayList<>();
            for (JsonElement id : p.getAsJsonArray("Questions")) ids.add(id.getAsInt());
            Sitting s = new Sitting("paper", paperId, ids);
            s.title = p.get("PaperName").getAsString();
            s.examId = p.get("ExamId").getAsInt();
            s.subjectId = p.get("SubjectID").getAsInt();
            s.showType = p.has("ShowType") ? p.get("ShowType").getAsInt() : 1;
            s.passScore = p.has("PassScore") ? p.get("PassScore").getAsString() : null;
            return s;
        }
        return null;
    }

    private static Sitting savedPaper(Bank bank, int paperId) {
        for (Sitting s : bank.sittings) if ("paper".equals(s.kind) && s.paperId == paperId && s.saveStatus == 0) return s;
        return null;
    }

    private static Sitting lastPaperSitting(Bank bank, int paperId) {
        Sitting last = null;
        for (Sitting s : bank.sittings) if ("paper".equals(s.kind) && s.paperId == paperId && s.saveStatus >= 0) last = s;
        return savedPaper(bank, paperId) != null ? savedPaper(bank, paperId) : last;
    }

    /** 0 new, 1 saved with questions left, 2 saved with all answered (to hand in), 3 handed in (redo). */
    private static int operateStatus(Sitting s) {
        if (s == null) return 0;
        if (s.saveStatus == 1) return 3;
        for (int id : leavesOf(s.questionIds)) {
            Answer a = s.answers.get(id);
            if (a == null || a.reply.isEmpty()) return 1;
        }
        return 2;
    }

    private static Sitting savedSpecial(Bank bank, int specialId) {
        for (Sitting s : bank.sittings) if ("special".equals(s.kind) && s.specialId == specialId && s.saveStatus == 0) return s;
        return null;
    }

    private static Sitting savedDraw(Bank bank, int subjectId, int examKey) {
        for (Sitting s : bank.sittings) {
            if ("brush".equals(s.kind) && s.subjectId == subjectId && s.examId == examKey && s.saveStatus == 0) return s;
        }
        return null;
    }

    /** A chapter set or draw of the user's that is not handed in yet. */
    private static Sitting openSet(Bank bank, int setId) {
        for (Sitting s : bank.sittings) if (!"paper".equals(s.kind) && s.paperId == setId && s.saveStatus < 1) return s;
        return null;
    }

    /** Banner / pop-up entries for a directory (0 = all) and, for banners, a tag; picture and page made absolute. */
    private static JsonArray links(String name, int directoryId, String tag) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.arr(name)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (tag != null && !tag.equals(o.has("Tag") ? o.get("Tag").getAsString() : "")) continue;
            if (directoryId != 0 && o.get("DirectoryId").getAsInt() != 0 && o.get("DirectoryId").getAsInt() != directoryId) continue;
            o.addProperty("NewImage", url(o.get("NewImage").getAsString()));
            if (o.get("LinkType").getAsInt() == 0) o.addProperty("NewSrc", url(o.get("NewSrc").getAsString()));
            list.add(o);
        }
        return list;
    }

    /** "files/x" -> the server's URL of that file. */
    private static String url(String path) {
        return path.startsWith("files/") ? server.baseUrl() + "/" + path : path;
    }

    private static String points(float value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(Math.round(value * 10) / 10f);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** The question beans' envelope: MsgCode with the message as MsgContent (and ErrMsg, which the report reads). */
    static JsonObject msg(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", code);
        o.addProperty("MsgContent", text);
        o.addProperty("ErrMsg", text);
        return o;
    }

    /** TiKuResult: ExtData carries the report id after a save or hand-in. */
    private static JsonObject result(String code, String text, String extData) {
        JsonObject o = msg(code, text);
        o.addProperty("ExtData", extData);
        o.add("ListContainer", new JsonArray());
        return o;
    }
}
