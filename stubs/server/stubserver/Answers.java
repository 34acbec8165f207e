/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** The answer envelopes the app's beans read: TGApi's MsgCode/ErrMsg/Info and the gateway's errCode/errMsg/data. */
final class Answers {
    private Answers() {}

    /** TGApi style: MsgCode "001" success, "002" nothing found, "100" logged out. */
    static JsonObject msg(String code, String errMsg, Object info) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", code);
        o.addProperty("ErrMsg", errMsg);
        o.add("Info", info == null ? null : StubServer.GSON.toJsonTree(info));
        return o;
    }

    static JsonObject ok(Object info) {
        return msg("001", "", info);
    }

    static JsonObject loggedOut() {
        return msg("100", "登录已失效，请重新登录", null);
    }

    /** Gateway HttpResponse style: errCode "0" success, "100" logged out. */
    static JsonObject data(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", "0");
        o.addProperty("errMsg", "");
        o.add("data", data == null ? null : StubServer.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject error(String code, String errMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", code);
        o.addProperty("errMsg", errMsg);
        o.add("data", null);
        return o;
    }

    static JsonElement tree(Object o) {
        return StubServer.GSON.toJsonTree(o);
    }

    /** A plain HTML page (as stubs/files/order_pay.html) in place of the real backend's page at the call's path. */
    static StubServer.Raw page(StubServer.Call call, String title, String body) {
        String html = "<!DOCTYPE html>\n<!-- Stand-in page served by the stand-in server (stubs/server/stubserver) in place of"
                + " the real backend's page /" + call.path + ". -->\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                + " content=\"width=device-width\"><title>" + title + "</title></head>\n<body>\n" + body + "</body></html>\n";
        return new StubServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
