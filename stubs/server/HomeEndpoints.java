/*
 * Part of the stand-in for the app's server: the endpoints of the home tab and search (buy a
 * coupon with coins, search stores, a product's detail). Every answer is computed from the request
 * and the data set.
 */
package server;

import static server.YxServer.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class HomeEndpoints {

    private final YxServer server;

    HomeEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("userCoupon/createUserCoupon", this::buyCoupon);
        server.endpoints.put("store/searchStoreByCodeOrName", this::searchStores);
        server.endpoints.put("storeProduct/productDetail", this::productDetail);
    }

    /** The user pays the coupon's coins while any of its published count is left, and owns one. */
    private String buyCoupon(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String couponId = request.param("couponId");
        JsonObject coupon = couponId == null ? null : server.find("coupons", "couponId", couponId);
        if (coupon == null) {
            throw fail("优惠券不存在");
        }
        int sold = 0;
        for (JsonElement row : server.table("userCoupons")) {
            if (couponId.equals(row.getAsJsonObject().get("couponId").getAsString())) {
                sold++;
            }
        }
        if (sold >= coupon.get("publishCount").getAsInt()) {
            throw fail("优惠券已抢光");
        }
        int coins = user.get("coinCount").getAsInt();
        int cost = coupon.get("coinCount").getAsInt();
        if (coins < cost) {
            throw fail("香币不足");
        }
        user.addProperty("coinCount", coins - cost);
        JsonObject owned = new JsonObject();
        owned.addProperty("id", UUID.randomUUID().toString());
        owned.addProperty("couponId", couponId);
        owned.add("userId", user.get("userId"));
        server.table("userCoupons").add(owned);
        return owned.get("id").getAsString();
    }

    /** Stores whose name contains the key or whose code is the key. */
    private JsonObject searchStores(YxServer.Request request) {
        String key = request.param("key") == null ? "" : request.param("key").trim();
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (!key.isEmpty() && (store.get("storeName").getAsString().contains(key)
                    || key.equalsIgnoreCase(store.get("uniqueCode").getAsString()))) {
                rows.add(store);
            }
        }
        return server.page(rows, request);
    }

    private JsonObject productDetail(YxServer.Request request) throws YxServer.Failure {
        String productId = request.param("productId");
        JsonObject product = productId == null ? null : server.find("products", "productId", productId);
        if (product == null) {
            throw fail("商品不存在");
        }
        JsonObject detail = product(server, product);
        JsonObject store = server.find("stores", "storeId", product.get("storeId").getAsString());
        detail.add("storeName", store.get("storeName"));
        detail.add("storeLogo", store.get("storeLogo"));
        return detail;
    }

    /** The products that a coupon applies to (its productIds). */
    static JsonArray couponProducts(YxServer server, JsonObject coupon) {
        JsonArray products = new JsonArray();
        if (coupon.has("productIds")) {
            for (JsonElement id : coupon.getAsJsonArray("productIds")) {
                products.add(product(server, server.find("products", "productId", id.getAsString())));
            }
        }
        return products;
    }

    /** A product with its skus as the app reads them (skuStockDoList of productPrice, productStock). */
    static JsonObject product(YxServer server, JsonObject product) {
        JsonObject dto = product.deepCopy();
        JsonArray skus = new JsonArray();
        for (JsonElement element : server.table("skus")) {
            JsonObject sku = element.getAsJsonObject();
            if (sku.get("productId").equals(product.get("productId"))) {
                JsonObject item = sku.deepCopy();
                item.add("productPrice", item.remove("price"));
                item.add("productStock", item.remove("stock"));
                skus.add(item);
            }
        }
        dto.add("skuStockDoList", skus);
        return dto;
    }
}
