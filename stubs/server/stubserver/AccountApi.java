/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server's answers for the account area: log in, SMS codes, register, reset password, agreements and
 * their signing page, avatar upload, nickname, addresses, feedback, re-study, red packets, class adviser.
 * Per-user lists start from stubs/data/account.json ("accountProfiles" by phone) and change with what the app sends.
 */
final class AccountApi {
    private AccountApi() {}

    private static JsonArray agreements = new JsonArray();
    /** Agreement id → signed. */
    private static final Map<Integer, Boolean> signed = new ConcurrentHashMap<>();
    /** Phones whose last SMS code was checked (Users.CheckJiaoYanMa). */
    private static final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    /** Upload id → stored bytes (served at account/upload?id=). */
    private static final Map<Integer, byte[]> uploads = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(100);
    /** Every feedback received: {UserTel, UserTableId, TypeId, Content}. */
    static final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();

    static void register(StubServer server) {
        agreements = server.data.arr("accountAgreements");
        for (JsonElement e : agreements) {
            JsonObject a = e.getAsJsonObject();
            signed.put(a.get("Id").getAsInt(), a.get("Signed").getAsBoolean());
        }
        for (JsonElement e : server.data.arr("accountUsers")) {
            JsonObject u = e.getAsJsonObject();
            if (server.users.byPhone(u.get("phone").getAsString()) == null) {
                server.users.add(u.get("phone").getAsString(), u.get("password").getAsString()).nickName =
                        u.get("nickName").getAsString();
            }
        }

        // TGLogin: errMsg empty on success; AuthKey/UserTableId identify the session from then on.
        server.gateway("Users.Login", call -> {
            Users.User user = server.users.login(call.r("UserName"), call.r("PassWord"));
            JsonObject o = new JsonObject();
            if (user == null) {
                o.addProperty("errMsg", server.users.byPhone(call.r("UserName")) == null ? "该手机号未注册" : "密码错误");
                return o;
            }
            o.addProperty("errMsg", "");
            o.addProperty("AuthKey", user.authKey);
            o.addProperty("UserTableId", String.valueOf(user.id));
            o.addProperty("NicName", user.nickName);
            o.addProperty("ImgUrl", user.state.has("ImgUrl") ? user.state.get("ImgUrl").getAsString() : "");
            o.addProperty("IsVIP", user.state.has("vip") && user.state.get("vip").getAsBoolean() ? "1" : "0");
            o.addProperty("CloseDown", "0");
            o.addProperty("TelephoneNum", user.phone);
            // 1: agreements are waiting to be signed (LoginActivity then opens them first)
            o.addProperty("IsQianDingXieYi", AccountApi.unsignedAgreements(user) ? 1 : 0);
            return o;
        });

        // TGSMSCode for the three code steps: Result "true", or "false" with the Message shown.
        server.gateway("Users.GetRegisterJiaoYanMa", call -> {
            String phone = call.r("Mobile");
            if (!isPhone(phone)) return sms(false, "请输入正确的手机号");
            if (server.users.byPhone(phone) != null) return sms(false, "该手机号已注册");
            issue(server, phone);
            return sms(true, "验证码已发送");
        });
        server.gateway("Users.GetFindPasswordJiaoYanMa", call -> {
            String phone = call.r("Mobile");
            if (server.users.byPhone(phone) == null) return sms(false, "该手机号未注册");
            issue(server, phone);
            return sms(true, "验证码已发送");
        });
        server.gateway("Users.CheckJiaoYanMa", call -> {
            String phone = call.r("Mobile");
            if (!codeMatches(server, phone, call.r("JiaoYanMa"))) return sms(false, "验证码错误");
            verified.put(phone, true);
            return sms(true, "验证成功");
        });
        // The password steps carry the checked code again; the phone must have passed Users.CheckJiaoYanMa with it.
        server.gateway("Users.Register", call -> {
            String phone = call.r("UserName");
            String refused = refusePassword(server, call, phone);
            if (refused != null) return sms(false, refused);
            if (server.users.byPhone(phone) != null) return sms(false, "该手机号已注册");
            if (call.r("DirectoryId") == null || call.r("DirectoryId").isEmpty()) return sms(false, "请选择感兴趣的科目");
            Users.User user = server.users.add(phone, call.r("PassWord"));
            user.state.addProperty("DirectoryId", call.r("DirectoryId"));
            verified.remove(phone);
            return sms(true, "注册成功");
        });
        server.gateway("Users.ResetPassword", call -> {
            String phone = call.r("UserName");
            Users.User user = server.users.byPhone(phone);
            if (user == null) return sms(false, "该手机号未注册");
            String refused = refusePassword(server, call, phone);
            if (refused != null) return sms(false, refused);
            if (user.password.equals(call.r("PassWord"))) return sms(false, "原密码与新密码一致，无需修改");
            user.password = call.r("PassWord");
            verified.remove(phone);
            return sms(true, "修改成功");
        });

        // MyAgreementResult: type 0 = to sign, 1 = signed; Url = the signing page below.
        server.api("GET", "api/XieYi", call -> {
            if (call.user == null) return Answers.loggedOut();
            boolean wantSigned = call.qInt("type", 0) == 1;
            JsonArray info = new JsonArray();
            for (JsonElement e : agreements) {
                JsonObject a = e.getAsJsonObject();
                int id = a.get("Id").getAsInt();
                if (!a.get("phone").getAsString().equals(call.user.phone) || signed.get(id) != wantSigned) continue;
                JsonObject row = new JsonObject();
                row.addProperty("OrderID", a.get("OrderID").getAsInt());
                row.addProperty("PackageName", a.get("PackageName").getAsString());
                row.addProperty("XieyiTitle", a.get("XieyiTitle").getAsString());
                row.addProperty("Url", server.baseUrl() + "/account/xieyi?id=" + id);
                info.add(row);
            }
            return Answers.ok(info);
        });
        // The agreement web page: GET shows it with a sign button (a form), POST signs it.
        server.api("*", "account/xieyi", call -> {
            int id = call.qInt("id", 0);
            JsonObject a = agreement(id);
            if (a == null) return null;
            if ("POST".equals(call.httpMethod)) signed.put(id, true);
            String title = a.get("XieyiTitle").getAsString();
            String body = signed.get(id) ? "<p>已签署</p>"
                    : "<form method=\"post\" action=\"xieyi?id=" + id + "\"><button type=\"submit\">签署</button></form>";
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>" + a.get("PackageName").getAsString() + "</p>" + body + "</body></html>";
            return new StubServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // UploadPictureDataResult: the part "file" is stored; Info = its path under the image host.
        // opType 0 = the user's avatar (becomes ImgUrl), 1 = an exam result for a re-study application.
        server.api("POST", "api/Upload", call -> {
            if (call.user == null) return Answers.loggedOut();
            byte[] file = filePart(call.body);
            if (file == null || file.length == 0) return Answers.msg("002", "没有收到图片", null);
            int id = nextId.incrementAndGet();
            uploads.put(id, file);
            String path = "account/upload?id=" + id;
            if (call.qInt("opType", 0) == 0) call.user.state.addProperty("ImgUrl", path);
            return Answers.ok(path);
        });
        server.api("GET", "account/upload", call -> {
            byte[] bytes = uploads.get(call.qInt("id", 0));
            return bytes == null ? null : new StubServer.Raw(bytes, "image/jpeg");
        });

        // PostNickNameBean.
        server.api("POST", "api/Users", call -> {
            if (call.user == null) return Answers.loggedOut();
            JsonObject body = call.bodyJson();
            String name = body.has("NickName") && !body.get("NickName").isJsonNull() ? body.get("NickName").getAsString().trim() : "";
            if (name.isEmpty() || name.length() > 16) return Answers.msg("002", "昵称为1-16个字符", null);
            call.user.nickName = name;
            return Answers.ok(null);
        });

        // Addresses: the list (ReceiverAddressBean, on api/CityDate with UserId), delete, set default, add (BaseResult).
        server.api("GET", "api/CityDate", call -> {
            if (call.q("UserId") == null) return Answers.msg("002", "", new JsonArray());
            Users.User user = call.user != null ? call.user : server.users.byKey(call.q("UserAuthKey"));
            if (user == null) return Answers.loggedOut();
            return Answers.ok(list(server, user, "addresses"));
        });
        server.api("GET", "api/ReceiverAddress", call -> {
            if (call.user == null) return result("100", "登录已失效，请重新登录");
            JsonArray addresses = list(server, call.user, "addresses");
            int tableId = call.qInt("TableId", 0);
            JsonObject found = null;
            for (JsonElement e : addresses) {
                if (e.getAsJsonObject().get("TableId").getAsInt() == tableId) found = e.getAsJsonObject();
            }
            if (found == null) return result("002", "地址不存在");
            if (call.q("Status") == null) {
                addresses.remove(found);
                return result("001", "删除成功");
            }
            for (JsonElement e : addresses) e.getAsJsonObject().addProperty("Status", 0);
            found.addProperty("Status", call.qInt("Status", 1));
            return result("001", "设置成功");
        });
        server.api("POST", "api/ReceiverAddress", call -> {
            if (call.user == null) return result("100", "登录已失效，请重新登录");
            JsonObject body = call.bodyJson();
            JsonArray addresses = list(server, call.user, "addresses");
            JsonObject address = new JsonObject();
            address.addProperty("TableId", nextId.incrementAndGet());
            for (String f : new String[]{"Receiver", "Phone", "Address"}) {
                address.addProperty(f, body.has(f) && !body.get(f).isJsonNull() ? body.get(f).getAsString() : "");
            }
            address.addProperty("Status", addresses.size() == 0 ? 1 : 0);
            addresses.add(address);
            return result("001", "保存成功");
        });

        // BaseResult: a TypeId (1 course, 2 function, 3 lag/crash from FeedbackActivity) and 1-200 characters.
        server.gateway("Users.AddFeedBack", call -> {
            String content = call.r("Content") == null ? "" : call.r("Content").trim();
            if (call.rInt("TypeId", 0) < 1 || content.isEmpty() || content.length() > 200) {
                return feedbackResult("false", "请选择类型并填写不超过200字的意见");
            }
            JsonObject f = new JsonObject();
            for (String k : new String[]{"UserTel", "UserTableId", "TypeId", "Content"}) f.addProperty(k, call.r(k));
            feedbacks.add(f);
            return feedbackResult("true", "提交成功");
        });

        // Re-study: list (UserTableId), offered classes (userID+appId), acknowledge (reApplyReadID), submit (POST),
        // state of the last application (api/ApplyReread). State 0 = under review; Known once acknowledged.
        server.api("GET", "api/ReApplyRead", call -> {
            if (call.user == null) return Answers.loggedOut();
            JsonArray rereads = list(server, call.user, "rereads");
            if (call.q("reApplyReadID") != null) {
                for (JsonElement e : rereads) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("Id").getAsInt() == call.qInt("reApplyReadID", 0)) r.addProperty("Known", true);
                }
                return Answers.ok(null);
            }
            if (call.q("UserTableId") != null) return Answers.ok(rereads);
            return Answers.ok(list(server, call.user, "rereadClasses"));
        });
        server.api("POST", "api/ReApplyRead", call -> {
            if (call.user == null) return Answers.loggedOut();
            JsonObject body = call.bodyJson();
            for (JsonElement e : list(server, call.user, "rereads")) {
                if (e.getAsJsonObject().get("State").getAsInt() == 0) return Answers.msg("002", "已有申请在审核中", null);
            }
            if (!body.has("ScoreImg") || body.get("ScoreImg").isJsonNull()) return Answers.msg("002", "请上传考试成绩截图", null);
            for (JsonElement e : list(server, call.user, "rereadClasses")) {
                JsonObject c = e.getAsJsonObject();
                if (body.has("PackageId") && c.get("PackageId").getAsInt() == body.get("PackageId").getAsInt()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("Id", nextId.incrementAndGet());
                    r.addProperty("PackageName", c.get("PackageName").getAsString());
                    r.addProperty("StateName", "审核中");
                    r.addProperty("State", 0);
                    r.addProperty("ScoreImg", body.get("ScoreImg").getAsString());
                    list(server, call.user, "rereads").add(r);
                    return Answers.ok(null);
                }
            }
            return Answers.msg("002", "该课程不能申请重修", null);
        });
        server.api("GET", "api/ApplyReread", call -> {
            if (call.user == null) return Answers.loggedOut();
            JsonArray rereads = list(server, call.user, "rereads");
            return rereads.size() == 0 ? Answers.msg("002", "暂无重修申请", null) : Answers.ok(rereads.get(rereads.size() - 1));
        });

        // Red packets: RedEnvelopesBean (type 0 = all, else the packets whose Status is the type), paged.
        server.api("GET", "api/MyRedPacketList", call -> {
            Users.User user = call.user;
            if (user == null) return Answers.loggedOut();
            if (user.id != call.qInt("userid", -1)) return Answers.msg("002", "只能查看自己的红包", null);
            int type = call.qInt("type", 0);
            JsonArray all = new JsonArray();
            for (JsonElement e : list(server, user, "redPackets")) {
                if (type == 0 || e.getAsJsonObject().get("Status").getAsInt() == type) all.add(e);
            }
            int size = Math.max(1, call.qInt("pagesize", 20));
            int from = (Math.max(1, call.qInt("pageindex", 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
            JsonObject o = Answers.ok(page);
            o.addProperty("TotalCount", all.size());
            return o;
        });
        // RecommendGiftResult {Count}: the packets got by recommending; api/AddRedPacket adds one (BaseResultNew).
        server.api("GET", "api/RedPacketCount", call -> {
            if (call.user == null) return Answers.loggedOut();
            JsonObject o = Answers.ok(null);
            o.addProperty("Count", recommendPackets(server, call.user));
            return o;
        });
        server.api("GET", "api/AddRedPacket", call -> {
            if (call.user == null) return Answers.loggedOut();
            JsonObject gift = server.data.obj("accountRecommendPacket");
            JsonObject packet = new JsonObject();
            packet.addProperty("Name", gift.get("Name").getAsString());
            packet.addProperty("Money", gift.get("Money").getAsString());
            packet.addProperty("EndTime", LocalDate.now().plusDays(gift.get("Days").getAsInt()).toString());
            packet.addProperty("Status", 1);
            packet.addProperty("Recommend", true);
            list(server, call.user, "redPackets").add(packet);
            return Answers.ok(null);
        });

        // Class adviser: gateway HttpResponse<TeacherInfo> (data null when the user has none); api/banzhuren alike.
        server.gateway("Users.GetBanZhuRen", call -> {
            if (call.user == null) return Answers.error("100", "登录已失效，请重新登录");
            return Answers.data(profile(server, call.user).get("banZhuRen"));
        });
        server.api("GET", "api/banzhuren", call -> {
            if (call.user == null) return Answers.loggedOut();
            return Answers.ok(profile(server, call.user).get("banZhuRen"));
        });
    }

    /** Whether the user has agreements still to sign. */
    static boolean unsignedAgreements(Users.User user) {
        for (JsonElement e : agreements) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("phone").getAsString().equals(user.phone) && !signed.get(a.get("Id").getAsInt())) return true;
        }
        return false;
    }

    private static JsonObject agreement(int id) {
        for (JsonElement e : agreements) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static void issue(StubServer server, String phone) {
        server.users.issueSmsCode(phone);
        verified.remove(phone);
    }

    private static boolean codeMatches(StubServer server, String phone, String code) {
        return phone != null && code != null && code.equals(server.users.smsCode(phone));
    }

    /** Why a Register/ResetPassword request is refused, or null: checked code, passwords 6-16, both equal. */
    private static String refusePassword(StubServer server, StubServer.Call call, String phone) {
        if (!verified.containsKey(phone) || !codeMatches(server, phone, call.r("JiaoYanMa"))) return "验证码错误或已失效";
        String password = call.r("PassWord");
        if (password == null || password.length() < 6 || password.length() > 16) return "请输入6-16位中英文字符";
        if (!password.equals(call.r("PassWordAffirm"))) return "两次密码输入不一致";
        return null;
    }

    private static JsonObject sms(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", ok ? "true" : "false");
        o.addProperty("Message", message);
        return o;
    }

    /** BaseResult of the address calls: MsgCode "001" ok, "100" logged out; MsgContent the message. */
    private static JsonObject result(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", "001".equals(code) ? "true" : "false");
        o.addProperty("MsgCode", code);
        o.addProperty("MsgContent", message);
        return o;
    }

    private static JsonObject feedbackResult(String ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", ok);
        o.addProperty("MsgCode", "true".equals(ok) ? "001" : "002");
        o.addProperty("MsgContent", message);
        return o;
    }

    /** The user's profile in the data file (by phone), empty for accounts made by the app. */
    private static JsonObject profile(StubServer server, Users.User user) {
        JsonObject profiles = server.data.obj("accountProfiles");
        return profiles != null && profiles.has(user.phone) ? profiles.getAsJsonObject(user.phone) : new JsonObject();
    }

    /** A per-user list kept in user.state ("account." + name), first copied from the profile; rows get a TableId/Id. */
    private static JsonArray list(StubServer server, Users.User user, String name) {
        synchronized (user.state) {
            String key = "account." + name;
            if (!user.state.has(key)) {
                JsonObject p = profile(server, user);
                JsonArray rows = p.has(name) ? p.getAsJsonArray(name).deepCopy() : new JsonArray();
                for (JsonElement e : rows) {
                    if (!e.isJsonObject()) continue;
                    e.getAsJsonObject().addProperty("addresses".equals(name) ? "TableId" : "Id", nextId.incrementAndGet());
                }
                user.state.add(key, rows);
            }
            return user.state.getAsJsonArray(key);
        }
    }

    private static int recommendPackets(StubServer server, Users.User user) {
        int count = 0;
        for (JsonElement e : list(server, user, "redPackets")) {
            if (e.getAsJsonObject().has("Recommend")) count++;
        }
        return count;
    }

    /** The bytes of the first file part of a multipart/form-data body (its first line is the boundary). */
    static byte[] filePart(byte[] body) {
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (lineEnd <= 0) return null;
        byte[] boundary = ("\r\n" + new String(body, 0, lineEnd, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), lineEnd);
        if (start < 0) return null;
        start += 4;
        int end = indexOf(body, boundary, start);
        if (end < 0) return null;
        byte[] out = new byte[end - start];
        System.arraycopy(body, start, out, 0, out.length);
        return out;
    }

    /** Where the bytes of the pattern first stand in the data from that index on; -1 if nowhere. */
    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
