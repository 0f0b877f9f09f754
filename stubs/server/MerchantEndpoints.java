/*
 * Part of the stand-in for the app's server: the merchant's store jobs (opening a store, its review
 * status, the store's more menu, store dynamics, announcements and store tags). A store that a user
 * opens is kept as an application in review (businessLicenesChecked 0) in storeApplies, apart from
 * the listed stores, which are approved; a tag is only ordered here, unpaid, since no payment
 * reaches this stand-in. Every answer is computed from the request and the data set.
 */
package server;

import static server.YxServer.fail;
import static server.YxServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

class MerchantEndpoints {

    private final YxServer server;
    private long nextId = 1;

    MerchantEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("store/buildStore", this::buildStore);
        server.endpoints.put("store/selectUserStores", this::userStores);
        server.endpoints.put("store/selectStoreById", request -> store(request.param("storeId")));
        server.endpoints.put("storeDynamic/publish", this::publishDynamic);
        server.endpoints.put("announcement/", this::announcements);
        server.endpoints.put("announcement/add", this::addAnnouncement);
        server.endpoints.put("storeTag/get", request -> tagDictionaries());
        server.endpoints.put("storeTag/openTag", this::openTag);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private JsonObject store(String storeId) throws YxServer.Failure {
        JsonObject store = storeId == null ? null : server.find("stores", "storeId", storeId);
        if (store == null) {
            throw fail("店铺不存在");
        }
        return store;
    }

    /** The stored path of the uploaded file of that part, or null when the part is missing. */
    private static String upload(YxServer.Request request, String folder, String part) {
        for (String key : request.files.keySet()) {
            if (key.startsWith(part + "/")) {
                return folder + "/" + key.substring(part.length() + 1);
            }
        }
        return null;
    }

    /** Keeps the user's store application in review, with its uploaded photos. */
    private String buildStore(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject store = JsonParser.parseString(request.param("storeData") == null ? "{}" : request.param("storeData")).getAsJsonObject();
        for (String key : new String[]{"storeName", "storeScope", "storeDetailAddress", "contactName", "contactPhone", "contactIdCard"}) {
            if (text(store, key).isEmpty()) {
                throw fail("店铺资料不完整");
            }
        }
        if (server.find("storeTypes", "id", text(store, "storeSortId")) == null) {
            throw fail("店铺类型不存在");
        }
        boolean company = store.has("merchantType") && store.get("merchantType").getAsInt() == 1;
        String folder = "store/" + user.get("userId").getAsString();
        String[][] photos = {{"storeLogo", "storeLogo"}, {"identityFrontImg", "identityFrontImg"},
                {"identityBackImg", "identityBackImg"}, {"businessLicensePhoto", "businessLicenseImg"}};
        for (String[] photo : photos) {
            String path = upload(request, folder, photo[1]);
            if (path == null && (company || !photo[0].equals("businessLicensePhoto"))) {
                throw fail("请上传完整的店铺证件");
            }
            store.addProperty(photo[0], path);
        }
        if (company && text(store, "businessLicenseNo").isEmpty()) {
            throw fail("营业执照号不能为空");
        }
        store.addProperty("storeId", "new" + nextId++);
        store.add("storeUserId", user.get("userId"));
        store.addProperty("businessLicenesChecked", 0);
        store.addProperty("createTime", now());
        server.table("storeApplies").add(store);
        return store.get("storeId").getAsString();
    }

    /** The user's stores (approved) and store applications, each with its review status. */
    private JsonArray userStores(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonArray rows = new JsonArray();
        List<JsonElement> all = new ArrayList<>();
        server.table("stores").forEach(all::add);
        server.table("storeApplies").forEach(all::add);
        for (JsonElement element : all) {
            JsonObject store = element.getAsJsonObject();
            if (!store.get("storeUserId").equals(user.get("userId"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("storeId", store.get("storeId"));
            row.add("storeName", store.get("storeName"));
            row.add("storeLogo", store.get("storeLogo"));
            row.add("userId", store.get("storeUserId"));
            row.addProperty("businessLicenesChecked", store.has("businessLicenesChecked") ? store.get("businessLicenesChecked").getAsInt() : 1);
            row.add("businessCheckedReason", store.get("businessCheckedReason"));
            rows.add(row);
        }
        return rows;
    }

    /** Adds the owner's dynamic to the store, its uploaded pictures comma-joined. */
    private String publishDynamic(YxServer.Request request) throws YxServer.Failure {
        JsonObject item = JsonParser.parseString(request.param("storeDynamicDo") == null ? "{}" : request.param("storeDynamicDo")).getAsJsonObject();
        JsonObject store = server.ownStore(request, item.has("storeId") ? item.get("storeId").getAsString() : null);
        if (text(item, "content").isEmpty()) {
            throw fail("请输入内容");
        }
        List<String> pics = new ArrayList<>();
        for (String key : request.files.keySet()) {
            if (key.startsWith("dynamicPics/")) {
                pics.add("dynamic/" + key.substring("dynamicPics/".length()));
            }
        }
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("dynamicId", "nd" + nextId++);
        dynamic.add("storeId", store.get("storeId"));
        dynamic.addProperty("content", text(item, "content"));
        dynamic.addProperty("pic", String.join(",", pics));
        if (item.has("address")) {
            dynamic.add("address", item.get("address"));
        }
        dynamic.addProperty("createTime", now());
        server.table("storeDynamics").add(dynamic);
        return dynamic.get("dynamicId").getAsString();
    }

    /** The store's announcements, newest first (the path ends with the store's id). */
    private JsonArray announcements(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = store(request.path.substring("announcement/".length()));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : server.table("announcements")) {
            if (row.getAsJsonObject().get("storeId").equals(store.get("storeId"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> text(b.getAsJsonObject(), "createTime").compareTo(text(a.getAsJsonObject(), "createTime")));
        JsonArray sorted = new JsonArray();
        rows.forEach(sorted::add);
        return sorted;
    }

    private String addAnnouncement(YxServer.Request request) throws YxServer.Failure {
        JsonObject item = request.json().getAsJsonObject();
        JsonObject store = server.ownStore(request, item.has("storeId") ? item.get("storeId").getAsString() : null);
        if (text(item, "announcementContent").isEmpty()) {
            throw fail("请输入公告内容");
        }
        JsonObject announcement = new JsonObject();
        announcement.add("storeId", store.get("storeId"));
        announcement.addProperty("announcementContent", text(item, "announcementContent"));
        announcement.addProperty("createTime", now());
        server.table("announcements").add(announcement);
        return "";
    }

    /** The tag dictionaries by their code: storeTag, tagShowTime, tagPushRange. */
    private JsonObject tagDictionaries() {
        JsonObject dictionaries = new JsonObject();
        for (JsonElement element : server.table("tagDictItems")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            String code = item.remove("dictCode").getAsString();
            if (!dictionaries.has(code)) {
                dictionaries.add(code, new JsonArray());
            }
            dictionaries.getAsJsonArray(code).add(item);
        }
        return dictionaries;
    }

    /** The item at that index of a tag dictionary, or a failure. */
    private JsonObject tagItem(String code, int index) throws YxServer.Failure {
        JsonArray items = tagDictionaries().getAsJsonArray(code);
        if (items == null || index < 0 || index >= items.size()) {
            throw fail("标签参数有误");
        }
        return items.get(index).getAsJsonObject();
    }

    /**
     * Orders a tag for the owner's store, unpaid, and answers what the payment needs. Its price is
     * the show time's (counted from 1) plus the push range's (counted from 0), and must be what the
     * app shows.
     */
    private String openTag(YxServer.Request request) throws YxServer.Failure {
        JsonObject param = request.json().getAsJsonObject();
        JsonObject store = server.ownStore(request, param.has("storeId") ? param.get("storeId").getAsString() : null);
        boolean known = false;
        for (JsonElement tag : tagDictionaries().getAsJsonArray("storeTag")) {
            known |= text(tag.getAsJsonObject(), "itemValue").equals(text(param, "tagType"));
        }
        int showTime = param.has("showTime") ? param.get("showTime").getAsInt() : 0;
        int pushRange = param.has("pushRange") ? param.get("pushRange").getAsInt() : -1;
        int amount = tagItem("tagShowTime", showTime - 1).get("itemValue").getAsInt()
                + tagItem("tagPushRange", pushRange).get("itemValue").getAsInt();
        if (!known) {
            throw fail("标签参数有误");
        }
        if (!param.has("payAmount") || param.get("payAmount").getAsInt() != amount) {
            throw fail("支付金额有误");
        }
        int payType = param.has("payType") ? param.get("payType").getAsInt() : 0;
        if (payType != 1 && payType != 2) {
            throw fail("请选择支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", "TAG" + System.currentTimeMillis() + nextId++);
        order.add("storeId", store.get("storeId"));
        order.addProperty("tagType", text(param, "tagType"));
        order.addProperty("showTime", showTime);
        order.addProperty("pushRange", pushRange);
        order.addProperty("orderAmount", amount);
        order.addProperty("payStatus", 0);
        order.addProperty("createTime", now());
        server.table("tagOrders").add(order);
        return OrderEndpoints.payString(payType, List.of(order));
    }
}
