/*
 * Part of the stand-in for the app's server: a store owner's vouchers (V1, V2), the store's income
 * and withdrawals (W4), the owner's withdraw account (W5) and collection codes (W6). A new voucher
 * waits, unpublished, for the payment of its fee, which never reaches this stand-in. A store's
 * balance is the sum of its flows (income in, refunds and withdrawals out); one withdrawal of at
 * least 100 a month, to the bound account, lowers it at once.
 */
package server;

import static server.YxServer.fail;
import static server.YxServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

class MerchantIncomeEndpoints {

    private static final BigDecimal FEE = new BigDecimal("0.1");
    private static final BigDecimal PROMOTE_FEE = new BigDecimal("0.2");
    private static final BigDecimal MIN_WITHDRAW = new BigDecimal(100);

    private final YxServer server;
    private long nextId = 1;

    MerchantIncomeEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("storeCoupon/createCoupon", this::createCoupon);
        server.endpoints.put("storeCoupon/selectMyPublishCoupon", this::publishedCoupons);
        server.endpoints.put("storeIncomeExpenditureDetails/list", this::flows);
        server.endpoints.put("withdraw/queryCurrMonthWithdraw", this::withdrawInfo);
        server.endpoints.put("withdraw/withdrawApply", this::withdraw);
        server.endpoints.put("withdrawAccount/get", request -> account(server.requireUser(request)));
        server.endpoints.put("withdrawAccount/addOrUpdate", this::bindAccount);
        server.endpoints.put("takeMoneyCode/get", request -> codes(server.requireUser(request).get("userId")));
        server.endpoints.put("takeMoneyCode/add", this::addCode);
        server.endpoints.put("takeMoneyCode/getByStoreId", this::storeCodes);
    }

    private static String text(JsonObject form, String field) {
        return form.has(field) && !form.get(field).isJsonNull() ? form.get(field).getAsString().trim() : "";
    }

    private static int number(JsonObject form, String field) {
        return form.has(field) && !form.get(field).isJsonNull() ? form.get(field).getAsInt() : 0;
    }

    /**
     * A voucher of the owner's store, on the store's own products, worth no more than its spending
     * condition; its fee (0.1 a voucher, 0.2 more when promoted) is an unpaid order that the app pays.
     */
    private String createCoupon(YxServer.Request request) throws YxServer.Failure {
        JsonObject form = request.json().getAsJsonObject();
        JsonObject store = server.ownStore(request, text(form, "storeId"));
        if (text(form, "couponName").isEmpty()) {
            throw fail("请输入代金券名称");
        }
        if (text(form, "startTime").isEmpty() || text(form, "expiredTime").compareTo(text(form, "startTime")) < 0) {
            throw fail("请选择代金券生效时间");
        }
        int price = number(form, "couponPrice");
        if (price <= 0 || price > number(form, "couponCondition")) {
            throw fail("优惠券金额不能大于条件金额");
        }
        int count = number(form, "publishCount");
        if (count <= 0) {
            throw fail("请输入代金券发行数量");
        }
        JsonArray productIds = form.has("productIds") && form.get("productIds").isJsonArray() ? form.getAsJsonArray("productIds") : new JsonArray();
        for (JsonElement id : productIds) {
            JsonObject product = server.find("products", "productId", id.getAsString());
            if (product == null || !product.get("storeId").equals(store.get("storeId"))) {
                throw fail("商品不属于该店铺");
            }
        }
        if (productIds.size() == 0) {
            throw fail("未选择优惠商品");
        }
        int payType = number(form, "payType");
        if (payType != 1 && payType != 2) {
            throw fail("请选择支付方式");
        }
        boolean promote = number(form, "isPromote") == 1;
        BigDecimal fee = (promote ? FEE.add(PROMOTE_FEE) : FEE).multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponId", String.valueOf(System.currentTimeMillis() * 100 + nextId++ % 100));
        coupon.add("productIds", productIds);
        coupon.add("storeId", store.get("storeId"));
        for (String field : new String[]{"couponName", "couponPrice", "couponCondition", "coinCount", "startTime", "expiredTime", "publishCount", "isPromote"}) {
            coupon.add(field, form.get(field));
        }
        coupon.add("uid", store.get("storeUserId"));
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", "YXC" + coupon.get("couponId").getAsString());
        order.addProperty("orderAmount", fee);
        order.addProperty("payType", payType);
        order.addProperty("payStatus", 0);
        order.addProperty("createTime", now());
        order.add("coupon", coupon);
        server.table("couponOrders").add(order);
        return OrderEndpoints.payString(payType, List.of(order));
    }

    /** The store's published vouchers, newest first, with their products and how many were sold. */
    private JsonObject publishedCoupons(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = server.ownStore(request, request.param("storeId"));
        JsonArray rows = new JsonArray();
        JsonArray coupons = server.table("coupons");
        for (int i = coupons.size() - 1; i >= 0; i--) {
            JsonObject coupon = coupons.get(i).getAsJsonObject();
            if (coupon.get("storeId").equals(store.get("storeId"))) {
                JsonObject dto = coupon.deepCopy();
                dto.add("products", HomeEndpoints.couponProducts(server, coupon));
                dto.remove("productIds");
                int sold = 0;
                for (JsonElement owned : server.table("userCoupons")) {
                    sold += owned.getAsJsonObject().get("couponId").equals(coupon.get("couponId")) ? 1 : 0;
                }
                dto.addProperty("dealCount", sold);
                rows.add(dto);
            }
        }
        return server.page(rows, request);
    }

    private JsonArray storeRows(String table, JsonObject store) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get("storeId").equals(store.get("storeId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The sum of the store's flows of that type (1 in, 0 out). */
    private BigDecimal sum(JsonObject store, int flowType) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement row : storeRows("storeFlows", store)) {
            if (row.getAsJsonObject().get("flowType").getAsInt() == flowType) {
                sum = sum.add(row.getAsJsonObject().get("amount").getAsBigDecimal());
            }
        }
        return sum;
    }

    private JsonObject flows(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = server.ownStore(request, request.param("storeId"));
        JsonArray rows = storeRows("storeFlows", store);
        JsonArray newest = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newest.add(rows.get(i));
        }
        return server.page(newest, request);
    }

    /** The store's withdrawal of this month, or null. */
    private JsonObject monthWithdraw(JsonObject store) {
        String month = now().substring(0, 7);
        JsonObject found = null;
        for (JsonElement row : storeRows("withdraws", store)) {
            if (row.getAsJsonObject().get("createTime").getAsString().startsWith(month)) {
                found = row.getAsJsonObject();
            }
        }
        return found;
    }

    /** Balance, income, withdrawn, deposit, and this month's withdrawal state (-1 none, 0 in review, 1 paid, 2 refused). */
    private JsonObject withdrawInfo(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = server.ownStore(request, request.param("storeId"));
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (JsonElement row : storeRows("withdraws", store)) {
            if (row.getAsJsonObject().get("status").getAsInt() != 2) {
                withdrawn = withdrawn.add(row.getAsJsonObject().get("amount").getAsBigDecimal());
            }
        }
        JsonObject month = monthWithdraw(store);
        JsonObject info = new JsonObject();
        info.addProperty("canUseAmount", sum(store, 1).subtract(sum(store, 0)));
        info.addProperty("storeTotalIncomeAmount", sum(store, 1));
        info.addProperty("storeTotalWithdrawAmount", withdrawn);
        info.addProperty("cautionMoney", store.has("cautionMoney") ? store.get("cautionMoney").getAsBigDecimal() : BigDecimal.ZERO);
        info.addProperty("currWithdrawStatus", month == null ? -1 : month.get("status").getAsInt());
        return info;
    }

    /** At least 100, within the balance, once a month unless refused, to the owner's bound account. */
    private String withdraw(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = server.ownStore(request, request.param("storeId"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(request.param("amount")).trim());
        } catch (NumberFormatException e) {
            throw fail("请输入提现金额");
        }
        if (amount.compareTo(MIN_WITHDRAW) < 0) {
            throw fail("可提现金额不能小于100");
        }
        if (amount.compareTo(sum(store, 1).subtract(sum(store, 0))) > 0) {
            throw fail("提现金额不能大于账户金额");
        }
        JsonObject month = monthWithdraw(store);
        if (month != null && month.get("status").getAsInt() != 2) {
            throw fail("一个月只能提现一次");
        }
        JsonObject account = account(server.requireUser(request));
        if (account == null || !account.get("account").getAsString().equals(request.param("receiveAccount"))) {
            throw fail("请先绑定提现账号");
        }
        JsonObject row = new JsonObject();
        row.add("storeId", store.get("storeId"));
        row.addProperty("amount", amount);
        row.add("receiveAccount", account.get("account"));
        row.addProperty("status", 0);
        row.addProperty("createTime", now());
        server.table("withdraws").add(row);
        JsonObject flow = new JsonObject();
        flow.add("storeId", store.get("storeId"));
        flow.addProperty("des", "提现");
        flow.addProperty("flowType", 0);
        flow.addProperty("amount", amount);
        flow.add("createTime", row.get("createTime"));
        server.table("storeFlows").add(flow);
        return "提现已申请";
    }

    private JsonObject account(JsonObject user) {
        JsonObject row = server.find("withdrawAccounts", "userId", user.get("userId").getAsString());
        if (row == null) {
            return null;
        }
        JsonObject dto = row.deepCopy();
        dto.remove("userId");
        return dto;
    }

    private String bindAccount(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject form = request.json().getAsJsonObject();
        if (text(form, "realName").isEmpty() || text(form, "account").isEmpty()) {
            throw fail("请输入真实姓名和账号");
        }
        JsonObject row = server.find("withdrawAccounts", "userId", user.get("userId").getAsString());
        if (row == null) {
            row = new JsonObject();
            row.add("userId", user.get("userId"));
            server.table("withdrawAccounts").add(row);
        }
        row.addProperty("realName", text(form, "realName"));
        row.addProperty("account", text(form, "account"));
        return row.get("account").getAsString();
    }

    private JsonArray codes(JsonElement userId) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table("takeMoneyCodes")) {
            if (row.getAsJsonObject().get("userId").equals(userId)) {
                JsonObject dto = row.getAsJsonObject().deepCopy();
                dto.remove("userId");
                rows.add(dto);
            }
        }
        return rows;
    }

    /** A WeChat (0) or Alipay (1) code picture with the payee's name; it replaces the user's code of that type. */
    private String addCode(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String realName = request.param("realName");
        int type = request.intParam("type", -1);
        String picture = null;
        for (String name : request.files.keySet()) {
            picture = name.startsWith("code/") ? "code/" + user.get("userId").getAsString() + "/" + name.substring(5) : picture;
        }
        if (realName == null || realName.trim().isEmpty() || picture == null || (type != 0 && type != 1)) {
            throw fail("请上传收款码并填写姓名");
        }
        JsonArray table = server.table("takeMoneyCodes");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject row = table.get(i).getAsJsonObject();
            if (row.get("userId").equals(user.get("userId")) && row.get("type").getAsInt() == type) {
                table.remove(i);
            }
        }
        JsonObject row = new JsonObject();
        row.add("userId", user.get("userId"));
        row.addProperty("realName", realName.trim());
        row.addProperty("type", type);
        row.addProperty("codeUrl", picture);
        table.add(row);
        return picture;
    }

    /** The codes of the store's owner, as the store's customers see them in its group. */
    private JsonArray storeCodes(YxServer.Request request) throws YxServer.Failure {
        server.requireUser(request);
        JsonObject store = request.param("storeId") == null ? null : server.find("stores", "storeId", request.param("storeId"));
        if (store == null) {
            throw fail("店铺不存在");
        }
        return codes(store.get("storeUserId"));
    }
}
