/*
 * Part of the stand-in for the app's server: a store owner's orders and shipping (M11) and the
 * review of customers' return applications (R2). Only the store's owner may see or change them; an
 * order ships from paid (1) to shipped (2); an application waits for review (0) and is agreed (2)
 * or rejected (3) with a reason, which its order's items and the whole-order cancel mark follow.
 */
package server;

import static server.YxServer.fail;
import static server.YxServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

class MerchantOrderEndpoints {

    private final YxServer server;

    MerchantOrderEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("order/getStoreOrders", this::storeOrders);
        server.endpoints.put("order/sendProduct", this::ship);
        server.endpoints.put("returnApply/selectReturnOrderDetail", this::returnDetail);
        server.endpoints.put("returnApply/merchantReview", this::review);
    }

    /** The store's orders of one status (empty: all), newest first, with their buyer. */
    private JsonObject storeOrders(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = server.ownStore(request, request.param("storeId"));
        String status = request.param("orderStatus");
        JsonArray rows = new JsonArray();
        JsonArray orders = server.table("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (order.get("storeId").equals(store.get("storeId"))
                    && (status == null || status.isEmpty() || status.equals(order.get("orderStatus").getAsString()))) {
                JsonObject dto = order.deepCopy();
                JsonObject buyer = server.find("users", "userId", order.get("userId").getAsString());
                dto.add("receiverPhone", order.get("receiverPhoneNumber"));
                dto.add("userName", buyer.get("nickName"));
                dto.add("userAvatar", buyer.get("avatar"));
                if (!dto.has("cancelStatus")) {
                    dto.addProperty("cancelStatus", 0);
                }
                dto.addProperty("pickStatus", 0);
                rows.add(dto);
            }
        }
        return server.page(rows, request);
    }

    /** A paid order of the owner's store is shipped with the owner's remark. */
    private String ship(YxServer.Request request) throws YxServer.Failure {
        JsonObject order = server.find("orders", "orderId", String.valueOf(request.param("orderId")));
        if (order == null) {
            throw fail("订单不存在");
        }
        server.ownStore(request, order.get("storeId").getAsString());
        if (order.get("orderStatus").getAsInt() != 1) {
            throw fail("订单状态已变更");
        }
        order.addProperty("orderStatus", 2);
        order.addProperty("sendRemark", request.param("sendRemark"));
        order.addProperty("deliveryTime", now());
        return "发货成功";
    }

    private JsonObject apply(YxServer.Request request, String id) throws YxServer.Failure {
        JsonObject apply = id == null ? null : server.find("returnApplies", "id", id);
        if (apply == null) {
            throw fail("撤单申请不存在");
        }
        server.ownStore(request, apply.get("storeId").getAsString());
        return apply;
    }

    /** The order items that the application names: its one item, or all of a whole-order cancel. */
    private JsonArray appliedItems(JsonObject apply, JsonObject order) {
        JsonArray items = new JsonArray();
        for (JsonElement item : order.getAsJsonArray("orderItemInfos")) {
            if (!apply.has("orderItemId") || apply.get("orderItemId").equals(item.getAsJsonObject().get("orderItemId"))) {
                items.add(item);
            }
        }
        return items;
    }

    /** The application with its order: the items asked back, their total, the refund and the address. */
    private JsonObject returnDetail(YxServer.Request request) throws YxServer.Failure {
        JsonObject apply = apply(request, request.param("returnOrderId"));
        JsonObject order = server.find("orders", "orderId", apply.get("orderId").getAsString());
        JsonObject dto = new JsonObject();
        JsonArray items = appliedItems(apply, order);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement item : items) {
            total = total.add(item.getAsJsonObject().get("productPrice").getAsBigDecimal()
                    .multiply(item.getAsJsonObject().get("productQuantity").getAsBigDecimal()));
        }
        dto.add("orderItemInfos", items);
        dto.addProperty("productTotalAmount", total);
        dto.add("realPayPrice", apply.get("returnAmount"));
        for (String field : new String[]{"orderSn", "createTime", "receiverName", "receiverProvince", "receiverCity", "receiverRegion", "receiverDetailAddress"}) {
            dto.add(field, order.get(field));
        }
        dto.add("receiverPhone", order.get("receiverPhoneNumber"));
        dto.add("reason", apply.get("reason"));
        dto.addProperty("receiveStatus", apply.has("receiveStatus") ? apply.get("receiveStatus").getAsInt() : 0);
        dto.addProperty("proofPics", apply.has("proofPics") ? String.join(",", OrderEndpoints.strings(apply.getAsJsonArray("proofPics"))) : "");
        return dto;
    }

    /** Agree (2) or reject (3, with a reason) an application that waits for review. */
    private String review(YxServer.Request request) throws YxServer.Failure {
        JsonObject apply = apply(request, request.param("id"));
        int status = request.intParam("status", -1);
        if (status != 2 && status != 3) {
            throw fail("审核结果不正确");
        }
        String reason = request.param("refuseReason");
        if (status == 3 && (reason == null || reason.trim().isEmpty())) {
            throw fail("请输入拒绝原因");
        }
        if (apply.get("status").getAsInt() != 0) {
            throw fail("该申请已审核");
        }
        apply.addProperty("status", status);
        apply.addProperty("handleMan", request.param("handleMan"));
        apply.addProperty("handleTime", now());
        apply.addProperty("handleNote", status == 2 ? "同意撤单" : reason);
        JsonObject order = server.find("orders", "orderId", apply.get("orderId").getAsString());
        for (JsonElement item : appliedItems(apply, order)) {
            item.getAsJsonObject().addProperty("returnStatus", status);
        }
        if (order.has("cancelStatus")) {
            order.addProperty("cancelStatus", status == 2 ? 2 : 0);
        }
        return apply.get("id").getAsString();
    }
}
