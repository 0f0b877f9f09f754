/*
 * Part of the stand-in for the app's server: a store group's chat. Its history (from the member's
 * joining on), sending text and pictures (each new message goes out over ChatSocket too), clearing
 * the unread count, the customer's orders in the store, and staff taking an order that the group
 * shows. Every answer is computed from the request and the data set.
 */
package server;

import static server.YxServer.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class ChatEndpoints {

    private final YxServer server;

    ChatEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("group/msg/listsByJoinTime", this::history);
        server.endpoints.put("group/msg/create", request -> send(request, request.json().getAsJsonObject(), null));
        server.endpoints.put("group/msg/createImgMsg", this::sendPicture);
        server.endpoints.put("group/member/clearUnMsgCount", this::clearUnread);
        server.endpoints.put("order/getUserOrdersByStoreId", this::storeOrders);
        server.endpoints.put("order/takeOrder", this::takeOrder);
    }

    /** To the millisecond, so that a message sent just after a read still counts as unread. */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    /** The user's membership row of that group, or null. */
    static JsonObject member(YxServer server, String groupId, String userId) {
        for (JsonElement row : server.table("groupMembers")) {
            JsonObject member = row.getAsJsonObject();
            if (member.get("groupId").getAsString().equals(groupId) && member.get("userId").getAsString().equals(userId)) {
                return member;
            }
        }
        return null;
    }

    private JsonObject requireMember(YxServer.Request request, String groupId) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject member = groupId == null ? null : member(server, groupId, user.get("userId").getAsString());
        if (member == null) {
            throw fail("您不是该群成员");
        }
        return member;
    }

    /**
     * The group's messages since the member joined, oldest first; page 1 is the newest pageSize of
     * them, page 2 the ones before, and so on.
     */
    private JsonArray history(YxServer.Request request) throws YxServer.Failure {
        String groupId = request.param("groupId");
        JsonObject member = requireMember(request, groupId);
        String joined = member.has("joinTime") ? member.get("joinTime").getAsString() : "";
        JsonArray messages = new JsonArray();
        for (JsonElement row : server.table("groupMessages")) {
            JsonObject m = row.getAsJsonObject();
            if (m.get("groupId").getAsString().equals(groupId) && m.get("createTime").getAsString().compareTo(joined) >= 0) {
                messages.add(m);
            }
        }
        int size = Math.max(1, request.intParam("pageSize", 10));
        int end = messages.size() - (Math.max(1, request.intParam("pageNo", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, end - size); i < end; i++) {
            page.add(messageVo(messages.get(i).getAsJsonObject()));
        }
        return page;
    }

    /** A message as the app reads it (GroupMsgListResVO); an order message carries its order. */
    private JsonObject messageVo(JsonObject m) {
        JsonObject sender = server.find("users", "userId", m.get("senderId").getAsString());
        JsonObject user = new JsonObject();
        user.add("uid", sender.get("userId"));
        user.add("name", sender.get("nickName"));
        user.add("avatar", sender.get("avatar"));
        JsonObject vo = new JsonObject();
        vo.add("msgId", m.get("msgId"));
        vo.add("groupId", m.get("groupId"));
        vo.add("senderUid", m.get("senderId"));
        vo.add("msgType", m.get("msgType"));
        vo.add("msgContent", m.get("content"));
        vo.add("createTime", m.get("createTime"));
        vo.add("user", user);
        if (m.get("msgType").getAsInt() == 5) {
            vo.add("chatOrderDto", chatOrder(server.find("orders", "orderId", m.get("content").getAsString())));
        }
        return vo;
    }

    private JsonObject chatOrder(JsonObject order) {
        JsonObject dto = new JsonObject();
        dto.add("orderId", order.get("orderId"));
        dto.add("buyerName", server.find("users", "userId", order.get("userId").getAsString()).get("nickName"));
        dto.add("orderStatus", order.get("orderStatus"));
        dto.add("payAmount", order.get("orderAmount"));
        dto.addProperty("pickStatus", order.has("pickStatus") ? order.get("pickStatus").getAsInt() : 0);
        JsonArray products = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("orderItemInfos")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.add("productName", item.get("productName"));
            product.add("productDes", item.get("productDes"));
            product.add("productQuantity", item.get("productQuantity"));
            products.add(product);
        }
        dto.add("productInfos", products);
        return dto;
    }

    /** A member's message (text, or the picture's stored path) joins the group and goes out live. */
    private String send(YxServer.Request request, JsonObject msg, String picture) throws YxServer.Failure {
        JsonElement groupId = msg.get("groupId");
        JsonObject member = requireMember(request, groupId == null ? null : groupId.getAsString());
        String content = picture != null ? picture : msg.has("msgContent") ? msg.get("msgContent").getAsString().trim() : "";
        if (content.isEmpty()) {
            throw fail("消息不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("msgId", String.valueOf(server.table("groupMessages").size() + 1));
        row.add("groupId", member.get("groupId"));
        row.add("senderId", member.get("userId"));
        row.addProperty("msgType", picture != null ? 1 : msg.has("msgType") ? msg.get("msgType").getAsInt() : 0);
        row.addProperty("content", content);
        row.addProperty("createTime", now());
        server.table("groupMessages").add(row);
        server.chat.push(row);
        return row.get("msgId").getAsString();
    }

    /** The picture comes as the "img" part, the message as the "msgData" JSON. */
    private String sendPicture(YxServer.Request request) throws YxServer.Failure {
        String data = request.param("msgData");
        if (data == null) {
            throw fail("消息不能为空");
        }
        JsonObject msg = JsonParser.parseString(data).getAsJsonObject();
        for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
            if (file.getKey().startsWith("img/") && file.getValue().length > 0) {
                return send(request, msg, "chat/" + msg.get("groupId").getAsString() + "/" + file.getKey().substring(4));
            }
        }
        throw fail("请选择图片");
    }

    /** The member has read the group up to now. */
    private String clearUnread(YxServer.Request request) throws YxServer.Failure {
        JsonObject member = requireMember(request, request.param("groupId"));
        member.addProperty("lastReadTime", now());
        return member.get("groupId").getAsString();
    }

    /** The user's orders in that store with that status, as the chat's order panel lists them. */
    private JsonArray storeOrders(YxServer.Request request) throws YxServer.Failure {
        JsonElement userId = server.requireUser(request).get("userId");
        String storeId = request.param("storeId");
        int status = request.intParam("orderStatus", 0);
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("userId").equals(userId) && order.get("storeId").getAsString().equals(storeId)
                    && order.get("orderStatus").getAsInt() == status && !order.has("deleted")) {
                JsonObject info = new JsonObject();
                info.add("orderId", order.get("orderId"));
                info.add("orderStatus", order.get("orderStatus"));
                info.add("totalAmount", order.get("orderAmount"));
                info.add("orderItemInfos", order.get("orderItemInfos"));
                rows.add(info);
            }
        }
        return rows;
    }

    /**
     * Staff (role 0 to 2) of a group of the order's store take an order that nobody has taken yet
     * and that is not closed (status 0 to 3).
     */
    private String takeOrder(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String orderId = request.param("orderId");
        JsonObject order = orderId == null ? null : server.find("orders", "orderId", orderId);
        if (order == null) {
            throw fail("订单不存在");
        }
        boolean staff = false;
        for (JsonElement element : server.table("groups")) {
            JsonObject group = element.getAsJsonObject();
            JsonObject member = member(server, group.get("groupId").getAsString(), user.get("userId").getAsString());
            staff |= group.get("storeId").equals(order.get("storeId")) && member != null && member.get("role").getAsInt() <= 2;
        }
        if (!staff) {
            throw fail("您不是该店铺的店员");
        }
        if (order.has("pickStatus") && order.get("pickStatus").getAsInt() != 0) {
            throw fail("该订单已被接单");
        }
        if (order.get("orderStatus").getAsInt() > 3) {
            throw fail("该订单已关闭");
        }
        order.addProperty("pickStatus", 1);
        order.add("pickUserId", user.get("userId"));
        return orderId;
    }
}
