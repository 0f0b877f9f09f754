/*
 * Part of the stand-in for the app's server: the merchant's product screens (the managed product
 * list, taking off, deleting, creating and editing products, and the store's product categories).
 * Only the store's owner may change them. Every answer is computed from the request and the data set.
 */
package server;

import static server.YxServer.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ProductManageEndpoints {

    /** productStatus of a deleted product: kept for the orders, carts and coupons that name it. */
    static final int DELETED = 2;

    private final YxServer server;

    ProductManageEndpoints(YxServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("storeProductSort/getProductSortByStoreId", this::sorts);
        server.endpoints.put("storeProductSort/createStoreProductSort", this::createSort);
        server.endpoints.put("storeProductSort/update", this::renameSort);
        server.endpoints.put("storeProductSort/delete", this::deleteSort);
        server.endpoints.put("storeProduct/getStoreManageProduct", this::manageProducts);
        server.endpoints.put("storeProduct/takeOffProduct", this::takeOff);
        server.endpoints.put("storeProduct/createProduct", this::createProduct);
        server.endpoints.put("storeProduct/updateProductInfo", this::updateProduct);
        // storeProduct/{productId}: deletes the product
        server.endpoints.put("storeProduct/", this::deleteProduct);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** The product of that id, when the asking user owns its store. */
    private JsonObject ownProduct(YxServer.Request request, String productId) throws YxServer.Failure {
        JsonObject product = productId == null ? null : server.find("products", "productId", productId);
        if (product == null || product.get("productStatus").getAsInt() == DELETED) {
            throw fail("商品不存在");
        }
        server.ownStore(request, product.get("storeId").getAsString());
        return product;
    }

    private JsonObject ownSort(YxServer.Request request, String id) throws YxServer.Failure {
        JsonObject sort = id == null ? null : server.find("productSorts", "id", id);
        if (sort == null) {
            throw fail("分类不存在");
        }
        server.ownStore(request, sort.get("storeId").getAsString());
        return sort;
    }

    private JsonArray storeSorts(String storeId) {
        JsonArray sorts = new JsonArray();
        for (JsonElement sort : server.table("productSorts")) {
            if (storeId != null && storeId.equals(sort.getAsJsonObject().get("storeId").getAsString())) {
                sorts.add(sort);
            }
        }
        return sorts;
    }

    private JsonArray sorts(YxServer.Request request) {
        return storeSorts(request.param("storeId"));
    }

    private JsonObject sortOfStore(String storeId, String sortId) throws YxServer.Failure {
        for (JsonElement sort : storeSorts(storeId)) {
            if (sort.getAsJsonObject().get("id").getAsString().equals(sortId)) {
                return sort.getAsJsonObject();
            }
        }
        throw fail("商品分类不能为空");
    }

    private static String sortName(JsonObject item) throws YxServer.Failure {
        String name = text(item, "sortName");
        if (name.isEmpty()) {
            throw fail("分类名称不能为空");
        }
        return name;
    }

    private String createSort(YxServer.Request request) throws YxServer.Failure {
        JsonObject item = request.json().getAsJsonObject();
        JsonObject store = server.ownStore(request, text(item, "storeId"));
        JsonObject sort = new JsonObject();
        sort.addProperty("id", "ps-" + UUID.randomUUID());
        sort.add("storeId", store.get("storeId"));
        sort.addProperty("sortName", sortName(item));
        server.table("productSorts").add(sort);
        return sort.get("id").getAsString();
    }

    /** Renames the category, and with it the category name that its products carry; answers the store's categories. */
    private JsonArray renameSort(YxServer.Request request) throws YxServer.Failure {
        JsonObject item = request.json().getAsJsonObject();
        JsonObject sort = ownSort(request, text(item, "id"));
        sort.addProperty("sortName", sortName(item));
        for (JsonElement product : server.table("products")) {
            if (product.getAsJsonObject().get("productSortId").equals(sort.get("id"))) {
                product.getAsJsonObject().add("productSortName", sort.get("sortName"));
            }
        }
        return storeSorts(sort.get("storeId").getAsString());
    }

    /** Deletes an empty category (one that still holds products stays); answers the store's categories. */
    private JsonArray deleteSort(YxServer.Request request) throws YxServer.Failure {
        JsonObject sort = ownSort(request, request.param("id"));
        for (JsonElement product : server.table("products")) {
            JsonObject row = product.getAsJsonObject();
            if (row.get("productSortId").equals(sort.get("id")) && row.get("productStatus").getAsInt() != DELETED) {
                throw fail("该分类下还有商品，不能删除");
            }
        }
        server.table("productSorts").remove(sort);
        return storeSorts(sort.get("storeId").getAsString());
    }

    /** A product with its pictures and skus as the manage list and the edit screen read them. */
    private JsonObject manageDto(JsonObject product) {
        JsonObject dto = HomeEndpoints.product(server, product);
        if (!dto.has("productAlbumPics")) {
            dto.add("productAlbumPics", product.get("productPic"));
        }
        return dto;
    }

    /** A page of the store's products, of one status (-1: all) and one category (empty: all). */
    private JsonObject manageProducts(YxServer.Request request) throws YxServer.Failure {
        JsonObject store = server.ownStore(request, request.param("storeId"));
        int status = request.intParam("productStatus", -1);
        String sortId = request.param("productSortId") == null ? "" : request.param("productSortId");
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("products")) {
            JsonObject product = element.getAsJsonObject();
            int productStatus = product.get("productStatus").getAsInt();
            if (product.get("storeId").equals(store.get("storeId")) && productStatus != DELETED
                    && (status == -1 || status == productStatus)
                    && (sortId.isEmpty() || sortId.equals(product.get("productSortId").getAsString()))) {
                rows.add(manageDto(product));
            }
        }
        return server.page(rows, request);
    }

    /** Takes a product on sale (0) off, or puts a product taken off (1) back on sale; answers the new status. */
    private String takeOff(YxServer.Request request) throws YxServer.Failure {
        JsonObject product = ownProduct(request, request.param("productId"));
        product.addProperty("productStatus", product.get("productStatus").getAsInt() == 0 ? 1 : 0);
        return product.get("productStatus").getAsString();
    }

    private String deleteProduct(YxServer.Request request) throws YxServer.Failure {
        JsonObject product = ownProduct(request, request.path.substring("storeProduct/".length()));
        product.addProperty("productStatus", DELETED);
        return product.get("productId").getAsString();
    }

    /** The picture files sent under that part name, kept as product/{productId}/{file name}. */
    private static List<String> pictures(YxServer.Request request, String part, String productId) {
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
            if (file.getKey().startsWith(part + "/")) {
                paths.add("product/" + productId + "/" + file.getKey().substring(part.length() + 1));
            }
        }
        return paths;
    }

    /** The product's name, description, category and pictures from the app's storeProduct JSON. */
    private void describe(JsonObject product, JsonObject form, List<String> pictures) throws YxServer.Failure {
        if (text(form, "productName").isEmpty()) {
            throw fail("商品名称不能为空");
        }
        if (pictures.isEmpty()) {
            throw fail("商品图片不能为空");
        }
        JsonObject sort = sortOfStore(product.get("storeId").getAsString(), text(form, "productSortId"));
        product.addProperty("productName", text(form, "productName"));
        product.addProperty("productDes", text(form, "productDes"));
        product.add("productSortId", sort.get("id"));
        product.add("productSortName", sort.get("sortName"));
        product.addProperty("productPic", text(form, "productPic").isEmpty() ? pictures.get(0) : text(form, "productPic"));
        product.addProperty("productAlbumPics", String.join(",", pictures));
    }

    /**
     * A new product on sale with its pictures (productImgs) and skus (skuData: price, stock and the
     * spec values [{key, value}] of each, kept as {key: value} like the other skus).
     */
    private String createProduct(YxServer.Request request) throws YxServer.Failure {
        JsonObject form = JsonParser.parseString(request.param("storeProduct")).getAsJsonObject();
        JsonObject store = server.ownStore(request, text(form, "storeId"));
        JsonElement skuData = JsonParser.parseString(request.param("skuData") == null ? "null" : request.param("skuData"));
        if (!skuData.isJsonArray() || skuData.getAsJsonArray().size() == 0) {
            throw fail("请设置商品规格");
        }
        JsonObject product = new JsonObject();
        product.addProperty("productId", "p-" + UUID.randomUUID());
        product.add("storeId", store.get("storeId"));
        describe(product, form, pictures(request, "productImgs", product.get("productId").getAsString()));
        product.addProperty("productStatus", 0);
        product.addProperty("productAttributes", text(form, "productAttributes").isEmpty() ? "{}" : text(form, "productAttributes"));
        product.add("publisherUid", server.user(request).get("userId"));
        JsonArray skus = new JsonArray();
        for (JsonElement element : skuData.getAsJsonArray()) {
            skus.add(sku(product, element.getAsJsonObject()));
        }
        server.table("products").add(product);
        server.table("skus").addAll(skus);
        return product.get("productId").getAsString();
    }

    /**
     * A new sku of the product from one the app sent: its price, stock and spec values, sent as
     * [{key, value}] (or as {key: value}, the form the skus are kept in).
     */
    private static JsonObject sku(JsonObject product, JsonObject item) throws YxServer.Failure {
        JsonElement sent = JsonParser.parseString(text(item, "spData").isEmpty() ? "{}" : text(item, "spData"));
        JsonObject spData = sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
        for (JsonElement pair : sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            spData.add(pair.getAsJsonObject().get("key").getAsString(), pair.getAsJsonObject().get("value"));
        }
        JsonObject sku = new JsonObject();
        sku.addProperty("id", "k-" + UUID.randomUUID());
        sku.add("productId", product.get("productId"));
        sku.addProperty("spData", spData.toString());
        try {
            sku.addProperty("price", new BigDecimal(text(item, "productPrice")));
            sku.addProperty("stock", Integer.parseInt(text(item, "productStock")));
        } catch (NumberFormatException e) {
            throw fail("商品价格和库存须为数字");
        }
        return sku;
    }

    /**
     * New name, description, category and pictures: the kept ones (productAlbumPics) and new files
     * (newImg). When skuStockDoList is sent, each of its skus with the id of one of the product's
     * skus, or without an id and with the spec values of one, sets that sku's price, stock and
     * (when sent) spec values, and any other is added as a new sku; skus not sent are kept, for
     * the carts and orders that name them. productAttributes then becomes the union of the
     * product's skus' spec values, {key: [values]}.
     */
    private String updateProduct(YxServer.Request request) throws YxServer.Failure {
        JsonObject form = JsonParser.parseString(request.param("storeProduct")).getAsJsonObject();
        JsonObject product = ownProduct(request, text(form, "productId"));
        List<String> pictures = new ArrayList<>();
        for (String kept : text(form, "productAlbumPics").split(",")) {
            if (!kept.isEmpty()) {
                pictures.add(kept);
            }
        }
        pictures.addAll(pictures(request, "newImg", product.get("productId").getAsString()));
        JsonArray sent = form.get("skuStockDoList") instanceof JsonArray ? form.getAsJsonArray("skuStockDoList") : null;
        List<JsonObject> skus = new ArrayList<>();
        for (JsonElement item : sent == null ? new JsonArray() : sent) {
            skus.add(sku(product, item.getAsJsonObject()));
        }
        describe(product, form, pictures);
        for (int i = 0; i < skus.size(); i++) {
            JsonObject item = sent.get(i).getAsJsonObject();
            JsonObject kept = server.find("skus", "id", text(item, "id"));
            // one without an id (the spec screens make new ones) is the product's sku of the same
            // spec values
            for (JsonElement row : server.table("skus")) {
                if (kept == null && row.getAsJsonObject().get("productId").equals(product.get("productId"))
                        && JsonParser.parseString(row.getAsJsonObject().get("spData").getAsString()).equals(JsonParser.parseString(skus.get(i).get("spData").getAsString()))) {
                    kept = row.getAsJsonObject();
                }
            }
            if (kept == null || !kept.get("productId").equals(product.get("productId"))) {
                server.table("skus").add(skus.get(i));
                continue;
            }
            kept.add("price", skus.get(i).get("price"));
            kept.add("stock", skus.get(i).get("stock"));
            if (!text(item, "spData").isEmpty()) {
                kept.add("spData", skus.get(i).get("spData"));
            }
        }
        if (sent != null) {
            JsonObject attributes = new JsonObject();
            for (JsonElement row : server.table("skus")) {
                if (row.getAsJsonObject().get("productId").equals(product.get("productId"))) {
                    for (Map.Entry<String, JsonElement> spec : JsonParser.parseString(row.getAsJsonObject().get("spData").getAsString()).getAsJsonObject().entrySet()) {
                        JsonArray values = attributes.has(spec.getKey()) ? attributes.getAsJsonArray(spec.getKey()) : new JsonArray();
                        if (!values.contains(spec.getValue())) {
                            values.add(spec.getValue());
                        }
                        attributes.add(spec.getKey(), values);
                    }
                }
            }
            product.addProperty("productAttributes", attributes.toString());
        }
        return product.get("productId").getAsString();
    }
}
