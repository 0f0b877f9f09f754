/*
 * Part of the stand-in for the app's server: a product's coupons and specs, the cart, confirming and
 * placing orders, paying them later, and the user's orders. Prices come from the skus, stock is
 * counted down when an order is placed and back when it is cancelled; an order is unpaid (status 0)
 * until paid, and no payment reaches this stand-in.
 */
package server;

import static server.YxServer.fail;
import static server.YxServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderEndpoints {

    private final YxServer server;
    private long nextId = 1;

    OrderEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("userCoupon/selectCouponsByProductId", this::productCoupons);
        server.endpoints.put("skuStock/matchSpec", this::matchSpec);
        server.endpoints.put("shoppingCart/add", this::addToCart);
        server.endpoints.put("shoppingCart/select", this::cart);
        server.endpoints.put("shoppingCart/updateProductQuantity", this::changeQuantity);
        server.endpoints.put("shoppingCart/delete", this::deleteCartRows);
        server.endpoints.put("order/generateConfirmOrder", request -> confirm(request, server.requireUser(request)));
        server.endpoints.put("order/generateOrder", this::placeOrder);
        server.endpoints.put("aliPay/appPay", request -> new YxServer.Message(payString(1, List.of(unpaidOrder(request)))));
        server.endpoints.put("wxPay/appPay", request -> new YxServer.Message(payString(2, List.of(unpaidOrder(request)))));
        server.endpoints.put("order/getUserOrderList", this::userOrders);
        server.endpoints.put("order/currMonthPayTotalAmount", this::monthPaid);
        server.endpoints.put("order/getOrderDetail", request -> orderDto(userOrder(request)));
        server.endpoints.put("order/confirmGetProduct", request -> move(request, 2, 3, "receiveTime"));
        server.endpoints.put("order/cancelUserOrder", this::cancelOrder);
        server.endpoints.put("order/delUserOrder", this::deleteOrder);
        server.endpoints.put("returnApply/createReturnOrder", this::applyReturn);
    }

    private JsonObject product(String productId) throws YxServer.Failure {
        JsonObject product = productId == null ? null : server.find("products", "productId", productId);
        if (product == null) {
            throw fail("商品不存在");
        }
        return product;
    }

    private JsonObject sku(String skuId, JsonObject product) throws YxServer.Failure {
        JsonObject sku = skuId == null ? null : server.find("skus", "id", skuId);
        if (sku == null || !sku.get("productId").equals(product.get("productId"))) {
            throw fail("商品规格不存在");
        }
        return sku;
    }

    /** The coupons bound to the product, and whether the user owns each. */
    private JsonArray productCoupons(YxServer.Request request) throws YxServer.Failure {
        JsonObject product = product(request.param("productId"));
        JsonObject user = server.user(request);
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.has("productIds") || !coupon.getAsJsonArray("productIds").contains(product.get("productId"))) {
                continue;
            }
            JsonObject row = coupon.deepCopy();
            row.remove("productIds");
            row.addProperty("bindProductIds", String.join(",", strings(coupon.getAsJsonArray("productIds"))));
            row.addProperty("isHave", user != null && ownedCoupon(user, coupon.get("couponId").getAsString()) != null);
            rows.add(row);
        }
        return rows;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    private JsonObject ownedCoupon(JsonObject user, String couponId) {
        for (JsonElement row : server.table("userCoupons")) {
            JsonObject owned = row.getAsJsonObject();
            if (owned.get("userId").equals(user.get("userId")) && owned.get("couponId").getAsString().equals(couponId)) {
                return owned;
            }
        }
        return null;
    }

    /** The sku whose spec values are those picked: matchData is [{key, value}, ...]. */
    private JsonObject matchSpec(YxServer.Request request) throws YxServer.Failure {
        JsonObject product = product(request.param("productId"));
        JsonObject picked = new JsonObject();
        JsonElement matchData = JsonParser.parseString(request.param("matchData") == null ? "null" : request.param("matchData"));
        if (!matchData.isJsonArray()) {
            throw fail("请选择规格");
        }
        for (JsonElement pair : matchData.getAsJsonArray()) {
            picked.add(pair.getAsJsonObject().get("key").getAsString(), pair.getAsJsonObject().get("value"));
        }
        for (JsonElement element : server.table("skus")) {
            JsonObject sku = element.getAsJsonObject();
            if (sku.get("productId").equals(product.get("productId"))
                    && JsonParser.parseString(sku.get("spData").getAsString()).equals(picked)) {
                return skuDto(sku);
            }
        }
        throw fail("该规格不存在");
    }

    private static JsonObject skuDto(JsonObject sku) {
        JsonObject item = sku.deepCopy();
        item.add("productPrice", item.remove("price"));
        item.add("productStock", item.remove("stock"));
        return item;
    }

    private List<JsonObject> cartRows(JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("carts")) {
            if (element.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Adds to the user's row of that sku, or makes one, within the sku's stock. */
    private String addToCart(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject form = request.json().getAsJsonObject();
        JsonObject product = product(form.has("productId") ? form.get("productId").getAsString() : null);
        JsonObject sku = sku(form.has("productSkuId") ? form.get("productSkuId").getAsString() : null, product);
        int quantity = form.has("productQuantity") ? form.get("productQuantity").getAsInt() : 0;
        if (quantity < 1) {
            throw fail("商品数量不正确");
        }
        JsonObject row = null;
        for (JsonObject cart : cartRows(user)) {
            if (cart.get("productSkuId").equals(sku.get("id"))) {
                row = cart;
            }
        }
        int total = quantity + (row == null ? 0 : row.get("productQuantity").getAsInt());
        if (total > sku.get("stock").getAsInt()) {
            throw fail("库存不足");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", "cart" + user.get("userId").getAsString() + "-" + nextId++);
            row.add("userId", user.get("userId"));
            row.add("productId", product.get("productId"));
            row.add("productSkuId", sku.get("id"));
            server.table("carts").add(row);
        }
        row.addProperty("productQuantity", total);
        return row.get("id").getAsString();
    }

    /** The group of that store's rows, made with the store's name and logo when first asked for. */
    private JsonObject storeGroup(Map<String, JsonObject> stores, String storeId) {
        JsonObject group = stores.get(storeId);
        if (group == null) {
            JsonObject store = server.find("stores", "storeId", storeId);
            group = new JsonObject();
            group.addProperty("storeId", storeId);
            group.add("storeName", store.get("storeName"));
            group.add("storeLogo", store.get("storeLogo"));
            group.add("productInfo", new JsonArray());
            stores.put(storeId, group);
        }
        return group;
    }

    /** The user's cart rows by store, priced by their sku. */
    private JsonArray cart(YxServer.Request request) throws YxServer.Failure {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject cart : cartRows(server.requireUser(request))) {
            JsonObject product = server.find("products", "productId", cart.get("productId").getAsString());
            JsonObject group = storeGroup(stores, product.get("storeId").getAsString());
            JsonObject info = new JsonObject();
            info.add("cartId", cart.get("id"));
            info.add("productId", product.get("productId"));
            info.add("productName", product.get("productName"));
            info.add("productPic", product.get("productPic"));
            info.add("productDes", product.get("productDes"));
            info.add("productStatus", product.get("productStatus"));
            info.add("productPrice", server.find("skus", "id", cart.get("productSkuId").getAsString()).get("price"));
            info.add("productQuantity", cart.get("productQuantity"));
            group.getAsJsonArray("productInfo").add(info);
        }
        JsonArray result = new JsonArray();
        stores.values().forEach(result::add);
        return result;
    }

    /** type 0 takes one off (never below one), type 1 adds one (never above the stock). */
    private String changeQuantity(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject row = server.find("carts", "id", String.valueOf(request.param("cartId")));
        if (row == null || !row.get("userId").equals(user.get("userId"))) {
            throw fail("购物车商品不存在");
        }
        int quantity = row.get("productQuantity").getAsInt() + ("1".equals(request.param("type")) ? 1 : -1);
        if (quantity < 1) {
            throw fail("商品至少一件");
        }
        if (quantity > server.find("skus", "id", row.get("productSkuId").getAsString()).get("stock").getAsInt()) {
            throw fail("库存不足");
        }
        row.addProperty("productQuantity", quantity);
        return String.valueOf(quantity);
    }

    /** The body is a JSON array of cart ids; only the user's own rows go. */
    private String deleteCartRows(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonArray ids = request.json().isJsonArray() ? request.json().getAsJsonArray() : new JsonArray();
        int removed = 0;
        for (JsonObject cart : cartRows(user)) {
            if (ids.contains(cart.get("id"))) {
                server.table("carts").remove(cart);
                removed++;
            }
        }
        if (removed == 0) {
            throw fail("请选择要删除的商品");
        }
        return String.valueOf(removed);
    }

    /** One line of an order: buy now (orderWay 1) is one of the sku; from the cart, the cart rows of proIds. */
    private List<JsonObject> orderLines(JsonObject user, JsonObject param) throws YxServer.Failure {
        List<JsonObject> lines = new ArrayList<>();
        JsonArray proIds = param.has("proIds") ? param.getAsJsonArray("proIds") : new JsonArray();
        if (param.has("orderWay") && param.get("orderWay").getAsInt() == 1) {
            for (JsonElement id : proIds) {
                JsonObject product = product(id.getAsString());
                String skuId = param.has("productSkuId") ? param.get("productSkuId").getAsString() : "";
                JsonObject line = new JsonObject();
                line.add("productId", product.get("productId"));
                line.add("productSkuId", sku(skuId, product).get("id"));
                line.addProperty("productQuantity", 1);
                lines.add(line);
            }
        } else {
            for (JsonObject cart : cartRows(user)) {
                if (proIds.contains(cart.get("productId"))) {
                    lines.add(cart);
                }
            }
        }
        if (lines.isEmpty()) {
            throw fail("请选择商品");
        }
        for (JsonObject line : lines) {
            if (line.get("productQuantity").getAsInt() > server.find("skus", "id", line.get("productSkuId").getAsString()).get("stock").getAsInt()) {
                throw fail("库存不足");
            }
        }
        return lines;
    }

    /** The order as it would be placed: lines by store, the user's coupons for each, the address. */
    private JsonObject confirm(YxServer.Request request, JsonObject user) throws YxServer.Failure {
        JsonObject param = request.json().getAsJsonObject();
        JsonObject chosen = param.has("couponIds") && param.get("couponIds").isJsonObject() ? param.getAsJsonObject("couponIds") : new JsonObject();
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject line : orderLines(user, param)) {
            JsonObject product = server.find("products", "productId", line.get("productId").getAsString());
            JsonObject sku = server.find("skus", "id", line.get("productSkuId").getAsString());
            String storeId = product.get("storeId").getAsString();
            JsonObject group = storeGroup(stores, storeId);
            if (!group.has("lines")) {
                group.add("lines", new JsonArray());
                group.addProperty("subtotal", BigDecimal.ZERO);
            }
            JsonObject item = new JsonObject();
            item.add("productId", product.get("productId"));
            item.add("productName", product.get("productName"));
            item.add("productPic", product.get("productPic"));
            item.add("productDes", product.get("productDes"));
            item.add("productPrice", sku.get("price"));
            item.add("buyProductQuantity", line.get("productQuantity"));
            group.getAsJsonArray("productInfo").add(item);
            group.getAsJsonArray("lines").add(line);
            group.addProperty("subtotal", group.get("subtotal").getAsBigDecimal()
                    .add(sku.get("price").getAsBigDecimal().multiply(line.get("productQuantity").getAsBigDecimal())));
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal promotion = BigDecimal.ZERO;
        JsonArray storeInfo = new JsonArray();
        for (JsonObject group : stores.values()) {
            BigDecimal subtotal = group.get("subtotal").getAsBigDecimal();
            String pick = chosen.has(group.get("storeId").getAsString()) ? chosen.get(group.get("storeId").getAsString()).getAsString() : null;
            JsonArray enable = new JsonArray();
            JsonArray disable = new JsonArray();
            JsonObject selected = null;
            for (JsonElement element : server.table("userCoupons")) {
                JsonObject owned = element.getAsJsonObject();
                JsonObject coupon = server.find("coupons", "couponId", owned.get("couponId").getAsString());
                if (!owned.get("userId").equals(user.get("userId")) || !coupon.get("storeId").equals(group.get("storeId"))) {
                    continue;
                }
                JsonObject dto = coupon.deepCopy();
                dto.remove("productIds");
                boolean used = owned.has("used") && owned.get("used").getAsBoolean();
                dto.addProperty("useStatus", used ? 1 : 0);
                boolean usable = !used && coupon.get("couponCondition").getAsBigDecimal().compareTo(subtotal) <= 0;
                dto.addProperty("selected", false);
                // the coupon chosen for the store, else the usable one that takes off the most
                if (usable && (coupon.get("couponId").getAsString().equals(pick) || pick == null && (selected == null
                        || selected.get("couponPrice").getAsBigDecimal().compareTo(coupon.get("couponPrice").getAsBigDecimal()) < 0))) {
                    selected = dto;
                }
                (usable ? enable : disable).add(dto);
            }
            if (selected != null) {
                selected.addProperty("selected", true);
                promotion = promotion.add(selected.get("couponPrice").getAsBigDecimal());
                group.add("couponId", selected.get("couponId"));
                group.add("couponAmount", selected.get("couponPrice"));
            }
            group.add("enableList", enable);
            group.add("disableList", disable);
            total = total.add(subtotal);
            storeInfo.add(group);
        }
        JsonObject address = null;
        for (JsonElement element : server.table("addresses")) {
            JsonObject a = element.getAsJsonObject();
            if (a.get("userId").equals(user.get("userId")) && (param.has("receiveAddressId")
                    ? a.get("id").equals(param.get("receiveAddressId")) : a.get("defaultStatus").getAsInt() == 1)) {
                address = a;
            }
        }
        JsonObject dto = new JsonObject();
        dto.add("storeInfo", storeInfo);
        dto.add("receiveAddress", address);
        dto.addProperty("totalAmount", total);
        dto.addProperty("promotionAmount", promotion);
        dto.addProperty("freightAmount", BigDecimal.ZERO);
        dto.addProperty("payAmount", total.subtract(promotion));
        return dto;
    }

    /** One unpaid order per store; stock, cart rows and coupons are taken; answers the pay string. */
    private String placeOrder(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject param = request.json().getAsJsonObject();
        int payType = param.has("payType") ? param.get("payType").getAsInt() : 0;
        if (payType != 1 && payType != 2) {
            throw fail("请选择支付方式");
        }
        JsonObject confirmed = confirm(request, user);
        JsonObject address = confirmed.get("receiveAddress").isJsonNull() ? null : confirmed.getAsJsonObject("receiveAddress");
        if (address == null) {
            throw fail("请选择收货地址");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : confirmed.getAsJsonArray("storeInfo")) {
            JsonObject group = element.getAsJsonObject();
            JsonObject order = new JsonObject();
            String id = String.valueOf(System.currentTimeMillis() * 100 + nextId++ % 100);
            order.addProperty("orderId", id);
            order.addProperty("orderSn", "YX" + id);
            order.add("userId", user.get("userId"));
            order.add("storeId", group.get("storeId"));
            order.addProperty("orderStatus", 0);
            order.addProperty("payType", payType);
            order.addProperty("createTime", now());
            BigDecimal coupon = group.has("couponAmount") ? group.get("couponAmount").getAsBigDecimal() : BigDecimal.ZERO;
            order.addProperty("totalCouponAmount", coupon);
            order.addProperty("orderAmount", group.get("subtotal").getAsBigDecimal().subtract(coupon));
            for (String field : new String[]{"name", "phoneNumber", "province", "city", "region", "detailAddress"}) {
                order.add("receiver" + Character.toUpperCase(field.charAt(0)) + field.substring(1), address.get(field));
            }
            JsonArray items = new JsonArray();
            JsonArray lines = group.getAsJsonArray("lines");
            for (int i = 0; i < lines.size(); i++) {
                JsonObject line = lines.get(i).getAsJsonObject();
                JsonObject item = group.getAsJsonArray("productInfo").get(i).getAsJsonObject().deepCopy();
                item.addProperty("orderItemId", id + "-" + (i + 1));
                item.add("productQuantity", item.remove("buyProductQuantity"));
                item.add("productSkuId", line.get("productSkuId"));
                item.addProperty("returnStatus", 0);
                items.add(item);
                JsonObject sku = server.find("skus", "id", line.get("productSkuId").getAsString());
                sku.addProperty("stock", sku.get("stock").getAsInt() - line.get("productQuantity").getAsInt());
                server.table("carts").remove(line);
            }
            order.add("orderItemInfos", items);
            if (group.has("couponId")) {
                order.add("couponId", group.get("couponId"));
                ownedCoupon(user, group.get("couponId").getAsString()).addProperty("used", true);
            }
            server.table("orders").add(order);
            orders.add(order);
        }
        return payString(payType, orders);
    }

    /** What the app hands to the payment app: Alipay's order string, or WeChat's prepay fields as JSON. */
    static String payString(int payType, List<JsonObject> orders) {
        List<String> sns = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            sns.add(order.get("orderSn").getAsString());
            amount = amount.add(order.get("orderAmount").getAsBigDecimal());
        }
        String tradeNo = String.join("_", sns);
        if (payType == 1) {
            // A real Alipay app-pay order string also carries charset, sign_type, timestamp,
            // version and a sign, and puts out_trade_no and total_amount inside a biz_content
            // JSON. This stub gives a bare, unsigned string built from the joined order numbers
            // and the summed order amounts. For example, orders YX1 and YX2 of 10 and 5 give
            // out_trade_no=YX1_YX2&total_amount=15.
            return "app_id=yixiang&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount=" + amount;
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "yixiang");
        wx.addProperty("partnerid", "yixiang");
        // WeChat's prepayid comes back from its unified-order call and its noncestr is random.
        // Here both are derived from the trade number, so the same orders always give the same
        // prepayid and noncestr.
        wx.addProperty("prepayid", "wx" + tradeNo);
        wx.addProperty("noncestr", Long.toHexString(tradeNo.hashCode()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("package", "Sign=WXPay");
        // WeChat signs these fields with the merchant's key. This sign is only the hex of Java's
        // String hashCode over the trade number and amount, so it is not a signature WeChat would
        // accept.
        wx.addProperty("sign", Integer.toHexString((tradeNo + amount).hashCode()));
        return wx.toString();
    }

    private JsonObject userOrder(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        JsonObject order = server.find("orders", "orderId", String.valueOf(request.param("orderId")));
        if (order == null || !order.get("userId").equals(user.get("userId")) || order.has("deleted")) {
            throw fail("订单不存在");
        }
        return order;
    }

    private JsonObject unpaidOrder(YxServer.Request request) throws YxServer.Failure {
        JsonObject order = userOrder(request);
        if (order.get("orderStatus").getAsInt() != 0) {
            throw fail("订单已支付或已关闭");
        }
        return order;
    }

    /** The order with its store, as the order list and detail read it. */
    private JsonObject orderDto(JsonObject order) {
        JsonObject dto = order.deepCopy();
        JsonObject store = server.find("stores", "storeId", order.get("storeId").getAsString());
        dto.remove("storeId");
        if (!dto.has("cancelStatus")) {
            dto.addProperty("cancelStatus", 0);
        }
        dto.add("storeName", store.get("storeName"));
        dto.add("storeLogo", store.get("storeLogo"));
        return dto;
    }

    /** The user's orders, newest first, of one status or (empty) all. */
    private JsonObject userOrders(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String status = request.param("orderStatus");
        JsonArray rows = new JsonArray();
        JsonArray orders = server.table("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (order.get("userId").equals(user.get("userId")) && !order.has("deleted")
                    && (status == null || status.isEmpty() || status.equals(order.get("orderStatus").getAsString()))) {
                JsonObject dto = orderDto(order);
                dto.add("storeId", order.get("storeId"));
                rows.add(dto);
            }
        }
        return server.page(rows, request);
    }

    /** What the user paid this month (orders paid, shipped or received). */
    private String monthPaid(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String month = now().substring(0, 7);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : server.table("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("userId").equals(user.get("userId")) && order.has("paymentTime")
                    && order.get("paymentTime").getAsString().startsWith(month)) {
                total = total.add(order.get("orderAmount").getAsBigDecimal());
            }
        }
        return total.toString();
    }

    private String move(YxServer.Request request, int from, int to, String timeField) throws YxServer.Failure {
        JsonObject order = userOrder(request);
        if (order.get("orderStatus").getAsInt() != from) {
            throw fail("订单状态已变更");
        }
        order.addProperty("orderStatus", to);
        order.addProperty(timeField, now());
        return order.get("orderId").getAsString();
    }

    /** Only an unpaid order is cancelled here (status 4); its stock goes back. */
    private String cancelOrder(YxServer.Request request) throws YxServer.Failure {
        JsonObject order = userOrder(request);
        String id = move(request, 0, 4, "cancelTime");
        for (JsonElement item : order.getAsJsonArray("orderItemInfos")) {
            JsonObject sku = server.find("skus", "id", item.getAsJsonObject().get("productSkuId").getAsString());
            sku.addProperty("stock", sku.get("stock").getAsInt() + item.getAsJsonObject().get("productQuantity").getAsInt());
        }
        return id;
    }

    /** Only finished (3) or cancelled (4) orders can be deleted. */
    private String deleteOrder(YxServer.Request request) throws YxServer.Failure {
        JsonObject order = userOrder(request);
        int status = order.get("orderStatus").getAsInt();
        if (status != 3 && status != 4) {
            throw fail("订单未完成，不能删除");
        }
        order.addProperty("deleted", true);
        return order.get("orderId").getAsString();
    }

    /**
     * A paid order (to ship or shipped) asks its store to take back one item (cancelType 1) or all
     * (2); the items are marked applied (returnStatus 1) and the application, refunding what the
     * items cost, waits for review (0).
     */
    private String applyReturn(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String info = request.param("returnApplyInfo");
        JsonObject form = info == null ? new JsonObject() : JsonParser.parseString(info).getAsJsonObject();
        JsonObject order = form.has("orderId") ? server.find("orders", "orderId", form.get("orderId").getAsString()) : null;
        if (order == null || !order.get("userId").equals(user.get("userId")) || order.has("deleted")) {
            throw fail("订单不存在");
        }
        int status = order.get("orderStatus").getAsInt();
        if (status != 1 && status != 2) {
            throw fail("该订单不能撤单");
        }
        if (!form.has("reason") || !form.has("receiveStatus")) {
            throw fail("请选择退货原因");
        }
        String itemId = form.has("orderItemId") ? form.get("orderItemId").getAsString() : null;
        boolean whole = form.has("cancelType") && form.get("cancelType").getAsInt() == 2;
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("orderItemInfos")) {
            JsonObject item = element.getAsJsonObject();
            if (whole || item.get("orderItemId").getAsString().equals(itemId)) {
                if (item.get("returnStatus").getAsInt() != 0) {
                    throw fail("该商品已申请撤单");
                }
                items.add(item);
            }
        }
        if (items.size() == 0) {
            throw fail("请选择撤单商品");
        }
        JsonArray pics = new JsonArray();
        for (String name : request.files.keySet()) {
            if (name.startsWith("proofPics/")) {
                pics.add("return/" + order.get("orderId").getAsString() + "/" + name.substring(10));
            }
        }
        JsonObject apply = form.deepCopy();
        apply.addProperty("id", "r" + order.get("orderId").getAsString() + "-" + nextId++);
        apply.add("userId", user.get("userId"));
        apply.add("storeId", order.get("storeId"));
        apply.add("proofPics", pics);
        apply.add("returnAmount", form.get("productRealPrice"));
        apply.addProperty("status", 0);
        apply.addProperty("createTime", now());
        for (JsonElement item : items) {
            item.getAsJsonObject().addProperty("returnStatus", 1);
        }
        if (whole) {
            order.addProperty("cancelStatus", 1);
        }
        server.table("returnApplies").add(apply);
        return apply.get("id").getAsString();
    }
}
