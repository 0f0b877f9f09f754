/*
 * Part of the stand-in for the app's server: the endpoints of the store screens (store detail,
 * follow, products, dynamics, licence, opinions). Every answer is computed from the request and
 * the data set.
 */
package server;

import static server.YxServer.fail;
import static server.YxServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class StoreEndpoints {

    private final YxServer server;

    StoreEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("store/storeDetail", this::storeDetail);
        server.endpoints.put("attention/attention", this::attention);
        server.endpoints.put("store/selectBusinessLicence", this::licence);
        server.endpoints.put("storeProduct/getStoreProductWithTitle", this::productsWithTitle);
        server.endpoints.put("storeDynamic/dynamicsByStoreId", this::dynamics);
        server.endpoints.put("store/kbData", this::kbData);
        server.endpoints.put("idea/wordOfMouth", this::wordOfMouth);
        server.endpoints.put("returnApply/list", this::returnApplies);
        server.endpoints.put("storeDynamic/dynamicDetailById", this::dynamicDetail);
        server.endpoints.put("storeDynamicComment/commentList", this::comments);
        server.endpoints.put("storeDynamic/updateLikeStatus", this::like);
        server.endpoints.put("storeDynamicComment/comment", this::comment);
    }

    private JsonObject store(YxServer.Request request) throws YxServer.Failure {
        String storeId = request.param("storeId");
        JsonObject store = storeId == null ? null : server.find("stores", "storeId", storeId);
        if (store == null) {
            throw fail("店铺不存在");
        }
        return store;
    }

    /** Rows of a table whose field has that value. */
    private JsonArray rows(String table, String key, JsonElement value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table(table)) {
            if (value.equals(row.getAsJsonObject().get(key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The store with its followers, the asking user's follow, its latest announcement and its deals
     * (praise: the share of its paid orders not refunded). */
    private JsonObject storeDetail(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = store(request);
        JsonObject user = server.user(request);
        JsonObject detail = store.deepCopy();
        JsonArray avatars = new JsonArray();
        boolean attention = false;
        for (JsonElement row : rows("attentions", "storeId", store.get("storeId"))) {
            JsonObject follower = server.find("users", "userId", row.getAsJsonObject().get("userId").getAsString());
            JsonObject avatar = new JsonObject();
            avatar.add("userId", follower.get("userId"));
            avatar.add("nickName", follower.get("nickName"));
            avatar.add("avatar", follower.get("avatar"));
            avatars.add(avatar);
            attention |= user != null && follower.get("userId").equals(user.get("userId"));
        }
        detail.add("attentionAvatarList", avatars);
        detail.addProperty("attention", attention);
        JsonObject announcement = null;
        for (JsonElement row : rows("announcements", "storeId", store.get("storeId"))) {
            if (announcement == null || row.getAsJsonObject().get("createTime").getAsString()
                    .compareTo(announcement.get("createTime").getAsString()) > 0) {
                announcement = row.getAsJsonObject();
            }
        }
        detail.add("announcement", announcement);
        if (!detail.has("imgs")) {
            detail.add("imgs", new JsonArray());
        }
        // deals: the store's paid orders, their buyers, this month's count and the latest time
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        JsonArray buyers = new JsonArray();
        int orders = 0;
        int monthly = 0;
        String last = "";
        for (JsonElement row : rows("orders", "storeId", store.get("storeId"))) {
            JsonObject order = row.getAsJsonObject();
            if (!order.has("paymentTime")) {
                continue;
            }
            if (!buyers.contains(order.get("userId"))) {
                buyers.add(order.get("userId"));
            }
            String time = order.get("paymentTime").getAsString();
            orders++;
            monthly += time.startsWith(month) ? 1 : 0;
            last = time.compareTo(last) > 0 ? time : last;
        }
        int refunded = 0;
        for (JsonElement row : rows("returnApplies", "storeId", store.get("storeId"))) {
            refunded += row.getAsJsonObject().get("status").getAsInt() == 2 ? 1 : 0;
        }
        detail.addProperty("dealCount", buyers.size());
        detail.addProperty("monthlySalesCount", monthly);
        detail.addProperty("lastDealTime", last);
        detail.addProperty("praiseOf", orders == 0 ? "暂无" : (100 * Math.max(0, orders - refunded) / orders) + "%");
        return detail;
    }

    /** Follows the store, or unfollows it when already followed; answers whether it is now followed. */
    private boolean attention(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject store = store(request);
        if (!store.get("storeUserId").getAsString().equals(request.param("storeUserId"))) {
            throw fail("店铺信息有误");
        }
        for (JsonElement row : rows("attentions", "storeId", store.get("storeId"))) {
            if (row.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                server.table("attentions").remove(row);
                return false;
            }
        }
        JsonObject row = new JsonObject();
        row.add("userId", user.get("userId"));
        row.add("storeId", store.get("storeId"));
        server.table("attentions").add(row);
        return true;
    }

    /** The licence of a store that registered as a company (merchantType 1), none otherwise. */
    private JsonObject licence(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = store(request);
        if (!"1".equals(store.get("merchantType").getAsString())) {
            return null;
        }
        JsonObject licence = store.deepCopy();
        licence.add("storeSort", server.find("storeTypes", "id", store.get("storeSortId").getAsString()).get("itemText"));
        return licence;
    }

    /** The store's products of that status, grouped under their category headers, with their skus. */
    private JsonArray productsWithTitle(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = store(request);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement element : rows("products", "storeId", store.get("storeId"))) {
            JsonObject product = element.getAsJsonObject();
            if (!product.get("productStatus").getAsString().equals(request.param("productStatus"))) {
                continue;
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"productId", "productName", "productDes", "productPic", "productSortName", "productStatus", "productAttributes"}) {
                info.add(key, product.get(key));
            }
            JsonArray skus = new JsonArray();
            for (JsonElement s : rows("skus", "productId", product.get("productId"))) {
                JsonObject sku = s.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", sku.get("id"));
                item.add("productId", sku.get("productId"));
                item.add("spData", sku.get("spData"));
                item.addProperty("productPrice", sku.get("price").getAsBigDecimal().toPlainString());
                item.addProperty("productStock", sku.get("stock").getAsString());
                skus.add(item);
            }
            info.add("skuStockDoList", skus);
            JsonObject entry = new JsonObject();
            entry.addProperty("isHeader", false);
            entry.add("info", info);
            groups.computeIfAbsent(product.get("productSortName").getAsString(), k -> new JsonArray()).add(entry);
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject header = new JsonObject();
            header.addProperty("isHeader", true);
            header.addProperty("header", group.getKey());
            result.add(header);
            result.addAll(group.getValue());
        }
        return result;
    }

    /** A page of the store's dynamics, newest first, dated as the list shows them. */
    private JsonObject dynamics(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = store(request);
        JsonArray rows = new JsonArray();
        for (JsonElement element : rows("storeDynamics", "storeId", store.get("storeId"))) {
            JsonObject dynamic = element.getAsJsonObject().deepCopy();
            String time = dynamic.get("createTime").getAsString();
            dynamic.addProperty("createMonth", Integer.parseInt(time.substring(5, 7)));
            dynamic.addProperty("createDate", time.substring(8, 10));
            rows.add(dynamic);
        }
        return server.page(newestFirst(rows), request);
    }

    private JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createTime").getAsString()));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    /** The store's deposit and how many customers still wait for a refund. */
    private Map<String, String> kbData(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = store(request);
        JsonArray waiting = new JsonArray();
        for (JsonElement row : rows("returnApplies", "storeId", store.get("storeId"))) {
            int status = row.getAsJsonObject().get("status").getAsInt();
            if (status < 2 && !waiting.contains(row.getAsJsonObject().get("userId"))) {
                waiting.add(row.getAsJsonObject().get("userId"));
            }
        }
        Map<String, String> kb = new LinkedHashMap<>();
        kb.put("cautionMoney", store.has("cautionMoney") ? store.get("cautionMoney").getAsString() : "0");
        kb.put("noReturnCount", String.valueOf(waiting.size()));
        return kb;
    }

    /** A page of the ideas written about the store's products, with their writer and product. */
    private JsonObject wordOfMouth(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = store(request);
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("ideas")) {
            JsonObject idea = element.getAsJsonObject();
            JsonObject product = idea.has("productId") ? server.find("products", "productId", idea.get("productId").getAsString()) : null;
            if (product == null || !product.get("storeId").equals(store.get("storeId"))) {
                continue;
            }
            JsonObject writer = server.find("users", "userId", idea.get("uid").getAsString());
            JsonObject row = new JsonObject();
            row.add("avatar", writer.get("avatar"));
            row.add("nickName", writer.get("nickName"));
            row.add("content", idea.get("content"));
            row.add("productMainPic", product.get("productPic"));
            row.add("productName", product.get("productName"));
            row.add("productDes", product.get("productDes"));
            row.add("productPrice", idea.get("productPrice"));
            rows.add(row);
        }
        return server.page(rows, request);
    }

    /** A page of the store's return applications with the applicant's name. */
    private JsonObject returnApplies(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = store(request);
        JsonArray rows = new JsonArray();
        for (JsonElement element : rows("returnApplies", "storeId", store.get("storeId"))) {
            JsonObject apply = element.getAsJsonObject().deepCopy();
            apply.add("userName", server.find("users", "userId", apply.get("userId").getAsString()).get("nickName"));
            rows.add(apply);
        }
        return server.page(newestFirst(rows), request);
    }

    private JsonObject dynamic(YxServer.Request request, String id) throws YxServer.Failure {
        JsonObject dynamic = id == null ? null : server.find("storeDynamics", "dynamicId", id);
        if (dynamic == null) {
            throw fail("动态不存在");
        }
        return dynamic;
    }

    /** The dynamic with its store and the users who liked it. */
    private JsonObject dynamicDetail(YxServer.Request request) throws YxServer.Failure {
        JsonObject dynamic = dynamic(request, request.param("dynamicId"));
        JsonObject store = server.find("stores", "storeId", dynamic.get("storeId").getAsString());
        JsonObject detail = new JsonObject();
        detail.add("storeLogo", store.get("storeLogo"));
        detail.add("storeName", store.get("storeName"));
        detail.add("dynamicContent", dynamic.get("content"));
        detail.add("createTime", dynamic.get("createTime"));
        detail.add("pic", dynamic.get("pic"));
        JsonArray favorites = new JsonArray();
        for (JsonElement element : rows("dynamicLikes", "dynamicId", dynamic.get("dynamicId"))) {
            JsonObject like = element.getAsJsonObject();
            JsonObject user = server.find("users", "userId", like.get("userId").getAsString());
            JsonObject favorite = new JsonObject();
            favorite.add("favoriteId", like.get("id"));
            favorite.add("favoriteUid", user.get("userId"));
            favorite.add("favoriteAvatar", user.get("avatar"));
            favorite.add("favoriteNickName", user.get("nickName"));
            favorites.add(favorite);
        }
        detail.add("favoriteItems", favorites);
        return detail;
    }

    private JsonObject comments(YxServer.Request request) throws YxServer.Failure {
        JsonObject dynamic = dynamic(request, request.param("dynamicId"));
        return server.page(rows("dynamicComments", "dynamicId", dynamic.get("dynamicId")), request);
    }

    /** Likes the dynamic, or takes the user's like back; answers the like's id, or null when taken back. */
    private String like(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject dynamic = dynamic(request, request.param("dynamicId"));
        for (JsonElement row : rows("dynamicLikes", "dynamicId", dynamic.get("dynamicId"))) {
            if (row.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                server.table("dynamicLikes").remove(row);
                return null;
            }
        }
        JsonObject like = new JsonObject();
        like.addProperty("id", UUID.randomUUID().toString());
        like.add("dynamicId", dynamic.get("dynamicId"));
        like.add("userId", user.get("userId"));
        server.table("dynamicLikes").add(like);
        return like.get("id").getAsString();
    }

    /** Adds the user's comment, or reply (level 1), to the dynamic; answers its id. */
    private String comment(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject item = request.json().getAsJsonObject();
        JsonObject dynamic = dynamic(request, item.has("dynamicId") ? item.get("dynamicId").getAsString() : null);
        if (!item.has("commentContent") || item.get("commentContent").getAsString().trim().isEmpty()) {
            throw fail("评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", UUID.randomUUID().toString());
        comment.add("dynamicId", dynamic.get("dynamicId"));
        comment.add("commentLevel", item.get("commentLevel"));
        comment.add("commentUserId", user.get("userId"));
        comment.add("commentUserNickName", user.get("nickName"));
        comment.add("commentContent", item.get("commentContent"));
        if (item.has("toReplyUserId")) {
            comment.add("toReplyUserId", item.get("toReplyUserId"));
            comment.add("toReplyUserNickName", item.get("toReplyUserNickName"));
        }
        comment.addProperty("createTime", now());
        server.table("dynamicComments").add(comment);
        return comment.get("id").getAsString();
    }
}
