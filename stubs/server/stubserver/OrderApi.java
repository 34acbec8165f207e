/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The stand-in server's answers for the orders area: the user's orders (from the data file's "orders", by phone),
 * cancelling an unpaid one, the WeChat mini program the payment page hands over to, and the order pages the in-app
 * web page opens. Nothing pays an order here: payment is a billing service, so the orders stay unpaid.
 */
final class OrderApi {
    private OrderApi() {}

    /** Orders each user has cancelled (user id → order ids); they leave the list. */
    private static final Map<Integer, Set<String>> CANCELLED = new ConcurrentHashMap<>();
    /** The order states' names, as the order list shows them. */
    private static final String[] STATES = {"待付款", "交易成功", "", "交易关闭", "已取消"};

    static void register(StubServer server) {
        // DingDanInfo: errCode "100" = logged out; OrderList is never null.
        server.gateway("Users.GetDingDanList", call -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            o.addProperty("errCode", call.user == null ? "100" : "0");
            o.addProperty("errMsg", call.user == null ? "登录已失效，请重新登录" : "");
            if (call.user != null) {
                for (JsonObject order : orders(server, call.user)) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"OrderId", "State", "KuaiDiStatus"}) row.add(field, order.get(field));
                    row.addProperty("PayUrl", "0".equals(order.get("State").getAsString())
                            ? server.baseUrl() + "/files/" + server.data.root.get("orderPayPage").getAsString()
                            + "?oid=" + order.get("OrderId").getAsString() : "");
                    list.add(row);
                }
            }
            o.add("OrderList", list);
            return o;
        });
        // BaseResult: Result "true" when the user's unpaid order was cancelled.
        server.gateway("Users.CancelDingDan", call -> {
            JsonObject o = new JsonObject();
            if (call.user == null) {
                o.addProperty("Result", "false");
                o.addProperty("MsgCode", "100");
                o.addProperty("MsgContent", "登录已失效，请重新登录");
                return o;
            }
            String id = call.r("OrderId");
            JsonObject order = null;
            for (JsonObject each : orders(server, call.user)) {
                if (each.get("OrderId").getAsString().equals(id)) order = each;
            }
            boolean ok = order != null && "0".equals(order.get("State").getAsString());
            if (ok) CANCELLED.computeIfAbsent(call.user.id, k -> ConcurrentHashMap.newKeySet()).add(id);
            o.addProperty("Result", String.valueOf(ok));
            o.addProperty("MsgCode", ok ? "001" : "002");
            o.addProperty("MsgContent", ok ? "订单已取消" : "只能取消待付款的订单");
            return o;
        });
        // HttpResponse<MiniInfo>: the mini program (AppId, AppletId) named in the data file.
        server.gateway("NewApp.GetMiniInfo", call -> call.user == null
                ? Answers.error("100", "登录已失效，请重新登录")
                : Answers.data(Data.copy(server.data.obj("miniProgram"))));
        // The pages TGHtmlActivity opens for an order (details, logistics, an unpaid order's purchase) and after a
        // failed payment: plain pages of the order named by "oid".
        server.api("GET", "pay/order_info.aspx", call -> orderPage(server, call, "订单详情",
                order -> "订单状态：" + STATES[order.get("State").getAsInt()]));
        server.api("GET", "pages/myorderdes.html", call -> orderPage(server, call, "物流信息",
                order -> "物流状态：" + ("1".equals(order.get("KuaiDiStatus").getAsString()) ? "已发货" : "未发货")));
        server.api("GET", "tgmobile/package/Android_order.aspx", call -> orderPage(server, call, "订单支付",
                order -> "支付状态：" + ("0".equals(order.get("State").getAsString()) ? "未支付" : "已支付")));
        server.api("GET", "pay/a_error.htm", call -> Answers.page(call, "支付失败", "<p>支付失败，请返回订单重新支付</p>\n"));
    }

    /** The page of the order (any user's: a web page sends no session) whose id is "oid"; null (404) for none. */
    private static Object orderPage(StubServer server, StubServer.Call call, String title, Function<JsonObject, String> line) {
        for (JsonElement e : server.data.arr("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("OrderId").getAsString().equals(call.q("oid"))) {
                return Answers.page(call, title, "<p>订单号：" + call.q("oid") + "</p>\n<p>" + line.apply(order) + "</p>\n");
            }
        }
        return null;
    }

    /** The user's orders from the data file, without those the user cancelled. */
    private static List<JsonObject> orders(StubServer server, Users.User user) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> cancelled = CANCELLED.getOrDefault(user.id, Collections.emptySet());
        for (JsonElement e : server.data.arr("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (user.phone.equals(order.get("phone").getAsString())
                    && !cancelled.contains(order.get("OrderId").getAsString())) {
                list.add(order);
            }
        }
        return list;
    }
}
