/*
 * Part of the stand-in for the app's server: the endpoints that the app's start and its four main
 * tabs call. Every answer is computed from the request and the data set.
 */
package server;

import static server.YxServer.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

class StartEndpoints {

    private final YxServer server;

    StartEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("appVersion/checkUpdate", request -> latestVersion());
        server.endpoints.put("app/", this::appPackage);
        server.endpoints.put("storeCoupon/selectHomeData", this::homeCoupons);
        server.endpoints.put("store/selectList", this::storeList);
        server.endpoints.put("store/selectStoreType", request -> server.table("storeTypes"));
        server.endpoints.put("attention/attentionStoreCount",
                request -> followedStores(server.requireUser(request)).size());
        server.endpoints.put("idea/ideaUnReadCount", this::unreadIdeas);
        server.endpoints.put("shoppingCart/curUserCartTotalAmount", this::cartTotal);
        server.endpoints.put("user/getUserInfo", request -> userInfo(server.requireUser(request)));
        server.endpoints.put("group/member/offlineMsg", this::offlineMessages);
    }

    private JsonObject latestVersion() {
        JsonObject latest = null;
        for (JsonElement version : server.table("appVersions")) {
            JsonObject v = version.getAsJsonObject();
            if (latest == null || v.get("versionCode").getAsLong() > latest.get("versionCode").getAsLong()) {
                latest = v;
            }
        }
        return latest;
    }

    /** The package file of the version whose appUrl is the asked path. */
    private byte[] appPackage(YxServer.Request request) throws YxServer.Failure {
        JsonObject version = server.find("appVersions", "appUrl", request.path);
        if (version == null) {
            throw fail("no such package: " + request.path);
        }
        return ("YiXiang " + version.get("versionName").getAsString() + " package").getBytes(StandardCharsets.UTF_8);
    }

    /** Coupons of the stores in the asked city (all cities when none is given), with their store. */
    private JsonObject homeCoupons(YxServer.Request request) {
        String city = request.param("locationCity");
        JsonObject user = server.user(request);
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("coupons")) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            JsonObject store = server.find("stores", "storeId", coupon.get("storeId").getAsString());
            if (store == null || (city != null && !city.isEmpty() && !city.equals(store.get("storeCity").getAsString()))) {
                continue;
            }
            coupon.addProperty("storeName", store.get("storeName").getAsString());
            coupon.addProperty("storeLogo", store.get("storeLogo").getAsString());
            coupon.add("products", HomeEndpoints.couponProducts(server, coupon));
            coupon.addProperty("dealCount", count("userCoupons", "couponId", coupon.get("couponId").getAsString(), null));
            coupon.addProperty("isUserHaveCoupon", user != null
                    && count("userCoupons", "couponId", coupon.get("couponId").getAsString(), user.get("userId").getAsString()) > 0);
            rows.add(coupon);
        }
        return server.page(rows, request);
    }

    /** Stores, all (type 0) or followed (type 1), by store type, city and self-operated kind. */
    private JsonObject storeList(YxServer.Request request) throws YxServer.Failure {
        JsonArray followed = request.intParam("type", 0) == 1 ? followedStores(server.requireUser(request)) : null;
        String sortId = request.param("storeSortId");
        String city = request.param("searchCityData");
        String storeType = request.param("storeType");
        if (city != null && (city.isEmpty() || "null".equals(city))) {
            // the store tab always sends its city; it has none when the device could not be located
            throw fail("请先选择城市");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("stores")) {
            JsonObject store = element.getAsJsonObject();
            if ((followed != null && !followed.contains(store.get("storeId")))
                    || (sortId != null && !sortId.isEmpty() && !sortId.equals(store.get("storeSortId").getAsString()))
                    || (city != null && !city.isEmpty() && !"null".equals(city) && !city.equals(store.get("storeCity").getAsString()))
                    || (storeType != null && !storeType.equals(store.get("storeType").getAsString()))) {
                continue;
            }
            rows.add(store);
        }
        return server.page(rows, request);
    }

    private JsonArray followedStores(JsonObject user) {
        JsonArray ids = new JsonArray();
        for (JsonElement row : server.table("attentions")) {
            if (row.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                ids.add(row.getAsJsonObject().get("storeId"));
            }
        }
        return ids;
    }

    private int unreadIdeas(YxServer.Request request) throws YxServer.Failure {
        JsonElement userId = server.requireUser(request).get("userId");
        int unread = 0;
        for (JsonElement idea : server.table("ideas")) {
            JsonArray readBy = idea.getAsJsonObject().getAsJsonArray("readBy");
            if (!idea.getAsJsonObject().get("uid").equals(userId) && (readBy == null || !readBy.contains(userId))) {
                unread++;
            }
        }
        return unread;
    }

    /** Price times quantity over the user's cart, priced by the chosen sku. */
    private BigDecimal cartTotal(YxServer.Request request) throws YxServer.Failure {
        JsonElement userId = server.requireUser(request).get("userId");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : server.table("carts")) {
            JsonObject cart = element.getAsJsonObject();
            if (cart.get("userId").equals(userId)) {
                JsonObject sku = server.find("skus", "id", cart.get("productSkuId").getAsString());
                total = total.add(sku.get("price").getAsBigDecimal().multiply(cart.get("productQuantity").getAsBigDecimal()));
            }
        }
        return total;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    /** Per group of the user that others wrote in since the user last read it: its last message and how many. */
    private JsonArray offlineMessages(YxServer.Request request) throws YxServer.Failure {
        JsonElement userId = server.requireUser(request).get("userId");
        JsonArray result = new JsonArray();
        for (JsonElement element : server.table("groupMembers")) {
            JsonObject member = element.getAsJsonObject();
            if (!member.get("userId").equals(userId)) {
                continue;
            }
            JsonObject group = server.find("groups", "groupId", member.get("groupId").getAsString());
            JsonObject last = null;
            int unread = 0;
            for (JsonElement msg : server.table("groupMessages")) {
                JsonObject m = msg.getAsJsonObject();
                if (m.get("groupId").equals(group.get("groupId"))) {
                    last = m;
                    if (!m.get("senderId").equals(userId) && m.get("createTime").getAsString().compareTo(member.get("lastReadTime").getAsString()) > 0) {
                        unread++;
                    }
                }
            }
            if (unread == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("groupId", group.get("groupId"));
            row.add("groupName", group.get("groupName"));
            row.add("groupLogo", group.get("groupLogo"));
            row.add("storeId", group.get("storeId"));
            row.add("role", member.get("role"));
            row.addProperty("unMsgCount", unread);
            if (last != null) {
                row.add("lastMsgContent", last.get("content"));
                row.add("lastMsgType", last.get("msgType"));
                row.add("lastMsgTime", last.get("createTime"));
            }
            result.add(row);
        }
        return result;
    }

    /** Rows of a table whose key matches, and whose userId matches too when one is given. */
    int count(String table, String key, String value, String userId) {
        int n = 0;
        for (JsonElement row : server.table(table)) {
            JsonObject r = row.getAsJsonObject();
            if (value.equals(r.get(key).getAsString()) && (userId == null || userId.equals(r.get("userId").getAsString()))) {
                n++;
            }
        }
        return n;
    }
}
