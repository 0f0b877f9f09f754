/*
 * Part of the stand-in for the app's server: the customer's wallet (owned coupons by store, coin
 * income, coin recharge orders and their list) and the stores near a location fix. A recharge is
 * only ordered here: no payment reaches the stand-in, so the order stays unpaid and the coins
 * stay as they are. Every answer is computed from the request and the data set.
 */
package server;

import static server.YxServer.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WalletEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** How far a store may be from the fix to count as nearby, in metres. */
    private static final double NEARBY = 10000;

    private final YxServer server;

    WalletEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("userCoupon/selectList", this::userCoupons);
        server.endpoints.put("coinFlow/incomeInfo", this::income);
        server.endpoints.put("user/coinRecharge", this::recharge);
        server.endpoints.put("coinOrder/list", this::rechargeOrders);
        server.endpoints.put("store/getNearbyStore", this::nearbyStores);
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * The user's coupons grouped by store, in the order bought; each with its times as epoch
     * milliseconds, useStatus 1 once an order used it, expired once its expiry has passed. A
     * store's totalAmount sums the coupons still usable.
     */
    private JsonObject userCoupons(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonElement element : server.table("userCoupons")) {
            JsonObject owned = element.getAsJsonObject();
            if (!owned.get("userId").equals(user.get("userId"))) {
                continue;
            }
            JsonObject coupon = server.find("coupons", "couponId", owned.get("couponId").getAsString());
            String storeId = coupon.get("storeId").getAsString();
            JsonObject group = stores.get(storeId);
            if (group == null) {
                JsonObject store = server.find("stores", "storeId", storeId);
                group = new JsonObject();
                group.add("storeLogo", store.get("storeLogo"));
                group.add("storeName", store.get("storeName"));
                group.addProperty("totalAmount", BigDecimal.ZERO);
                group.add("couponDoList", new JsonArray());
                stores.put(storeId, group);
            }
            JsonObject item = coupon.deepCopy();
            item.remove("productIds");
            item.addProperty("startTime", String.valueOf(millis(coupon.get("startTime").getAsString())));
            item.addProperty("expiredTime", String.valueOf(millis(coupon.get("expiredTime").getAsString())));
            boolean used = owned.has("used") && owned.get("used").getAsBoolean();
            boolean expired = millis(coupon.get("expiredTime").getAsString()) < System.currentTimeMillis();
            item.addProperty("useStatus", used ? 1 : 0);
            item.addProperty("expired", expired);
            if (!used && !expired) {
                group.addProperty("totalAmount", group.get("totalAmount").getAsBigDecimal().add(coupon.get("couponPrice").getAsBigDecimal()));
            }
            group.getAsJsonArray("couponDoList").add(item);
        }
        JsonArray rows = new JsonArray();
        stores.values().forEach(rows::add);
        return server.page(rows, request);
    }

    /** The coins the user received (positive coin flows) yesterday and in all. */
    private Map<String, String> income(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String yesterday = LocalDate.now().minusDays(1).toString();
        int yesterdayIncome = 0;
        int allIncome = 0;
        for (JsonElement element : server.table("coinFlows")) {
            JsonObject flow = element.getAsJsonObject();
            int amount = flow.get("amount").getAsInt();
            if (flow.get("userId").equals(user.get("userId")) && amount > 0) {
                allIncome += amount;
                yesterdayIncome += flow.get("createTime").getAsString().startsWith(yesterday) ? amount : 0;
            }
        }
        Map<String, String> income = new LinkedHashMap<>();
        income.put("yesterdayData", String.valueOf(yesterdayIncome));
        income.put("allData", String.valueOf(allIncome));
        return income;
    }

    /**
     * Orders coinCount coins at 1 yuan each, unpaid (status 0), and answers what the payment SDK
     * is handed: for Alipay (payType 1) an order string, for WeChat (2) the prepay fields as JSON.
     */
    private String recharge(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        int coins = request.intParam("coinCount", 0);
        int payType = request.intParam("payType", 0);
        if (coins <= 0) {
            throw fail("请输入充值香币数量");
        }
        if (payType != 1 && payType != 2) {
            throw fail("不支持的支付方式");
        }
        JsonArray orders = server.table("coinOrders");
        String orderSn = "CO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", orderSn);
        order.add("userId", user.get("userId"));
        order.addProperty("coinCount", coins);
        order.addProperty("payAmount", new BigDecimal(coins).setScale(2));
        order.addProperty("payType", payType);
        order.addProperty("status", 0);
        orders.add(order);
        if (payType == 1) {
            return "out_trade_no=" + orderSn + "&total_amount=" + order.get("payAmount").getAsString() + "&subject=香币充值";
        }
        JsonObject prepay = new JsonObject();
        prepay.addProperty("appid", "wx-yixiang");
        prepay.addProperty("partnerid", "yixiang");
        prepay.addProperty("prepayid", orderSn);
        prepay.addProperty("noncestr", Integer.toHexString(orderSn.hashCode()));
        prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        prepay.addProperty("package", "Sign=WXPay");
        prepay.addProperty("sign", Integer.toHexString(prepay.toString().hashCode()));
        return prepay.toString();
    }

    /** The user's recharge orders, newest first. */
    private JsonObject rechargeOrders(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("coinOrders")) {
            if (element.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                rows.add(element);
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newest.add(rows.get(i));
        }
        return server.page(newest, request);
    }

    /** The stores within NEARBY metres of lat, lng, nearest first, with their distance. */
    private List<JsonObject> nearbyStores(YxServer.Request request) throws YxServer.Failure {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(request.param("lat"));
            lng = Double.parseDouble(request.param("lng"));
        } catch (NullPointerException | NumberFormatException e) {
            throw fail("定位失败");
        }
        List<JsonObject> nearby = new ArrayList<>();
        for (JsonElement element : server.table("stores")) {
            JsonObject store = element.getAsJsonObject();
            double metres = metres(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
            if (metres <= NEARBY) {
                JsonObject dto = new JsonObject();
                for (String key : new String[]{"storeId", "storeName", "storeLogo", "storeDetailAddress", "latitude", "longitude"}) {
                    dto.add(key, store.get(key));
                }
                dto.addProperty("metres", metres);
                dto.addProperty("distance", metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000));
                nearby.add(dto);
            }
        }
        nearby.sort((a, b) -> Double.compare(a.get("metres").getAsDouble(), b.get("metres").getAsDouble()));
        nearby.forEach(dto -> dto.remove("metres"));
        return nearby;
    }

    /** Great-circle distance on a sphere of the earth's mean radius. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
