/*
 * Robolectric tests of a merchant's product screens, against a server whose JSON tables (products,
 * skus) the tests read and change. They cover listing products, taking them off and back on sale,
 * deleting, adding with or without specs, editing, and managing categories, plus the validation of
 * the add form and the spec screens. manageProducts walks from the app start to the store's
 * products tab. Screens started for a result are paired with forResult and back, which hand the
 * finished screen's result to its caller by hand. pickPictures gives the screen a picker result
 * without running the picker. The tables are shared across tests, so tests read current rows, and
 * editProduct puts back the values it changed.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunminx.linkage.LinkageRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ralnenor.yixiang.mvp.ui.activity.AddProductActivity;
import com.ralnenor.yixiang.mvp.ui.activity.EditProductActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.ProductManageFragment;
import com.ralnenor.yixiang.ui.activity.MerchantStoreActivity;
import com.ralnenor.yixiang.ui.activity.ProductSortActivity;
import com.ralnenor.yixiang.ui.activity.ProductSpecificationActivity;
import com.ralnenor.yixiang.ui.activity.ProductSpecificationDetailActivity;
import com.ralnenor.yixiang.ui.activity.StoreManageActivity;
import com.ralnenor.yixiang.ui.activity.StoreMoreOperateActivity;
import com.ralnenor.yixiang.widget.ProductSpecificationDetailItem;
import com.ralnenor.yixiang.widget.ProductSpecificationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Merchant product jobs: manage, add with specs, edit, categories. */
@RunWith(RobolectricTestRunner.class)
public class ProductManageTest extends AppTest {

    /** The merchant (user 1002, owner of 易香小馆) from the start: 组员, the store's group, more, store management, its products tab. */
    static ProductManageFragment manageProducts() throws Exception {
        // Starts from the store's "more" screen reached by MerchantStoreTest.storeMore.
        StoreMoreOperateActivity more = MerchantStoreTest.storeMore();
        click(more, R.id.rlyStoreManage);
        StoreManageActivity manage = next(more, StoreManageActivity.class);
        ((ViewGroup) manage.mTabLayout.getChildAt(0)).getChildAt(1).performClick();
        // The menu reads 新增 only on the products tab, which confirms the tab switch.
        assertEquals("新增", manage.tvMenu.getText().toString());
        ProductManageFragment products = (ProductManageFragment) manage.fragments.get(1);
        // Waits for the product list and the category adapter, which the tests use straight away.
        waitFor(() -> products.productAdapter.getData().size() > 0 && products.sortAdapter != null);
        return products;
    }

    /**
     * Product names in adapter order, joined with commas, for order and containment checks.
     */
    static String names(ProductManageFragment products) {
        List<String> names = new ArrayList<>();
        products.productAdapter.getData().forEach(p -> names.add(p.getProductName()));
        return String.join(",", names);
    }

    /**
     * Returns the view with that id from the first row whose product has that name. An
     * AssertionError names the product when no row has it.
     */
    static View row(ProductManageFragment products, String name, int id) {
        for (int i = 0; i < products.productAdapter.getData().size(); i++) {
            if (products.productAdapter.getItem(i).getProductName().equals(name)) {
                return holder(products.rvList, i).itemView.findViewById(id);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The screen that from starts for a result, and the intent it was started with. */
    static <T extends Activity> T forResult(Activity from, Class<T> type, Intent[] asked) throws Exception {
        // The start can come after an async answer, so this waits for it. The intent is kept
        // because receiveResult must be given the same request.
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        asked[0] = shadowOf(from).peekNextStartedActivityForResult().intent;
        return next(from, type);
    }

    /** Hands the result of the finished screen back to the one that asked for it. */
    static void back(Activity to, Intent asked, Activity done) throws Exception {
        // Waits until the screen has finished, then delivers its result code and intent to the
        // caller's onActivityResult.
        waitFor(done::isFinishing);
        shadowOf(to).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Pictures picked in the picker, as PictureSelector hands them back: cropped, then compressed. */
    static void pickPictures(Activity screen, RecyclerView grid, int count) throws Exception {
        // Each entry points at a new three-byte temp file, set as the path, the crop path and the
        // compress path, so the file exists whichever path the screen reads.
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("dish", ".jpg");
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCut(true);
            media.setCutPath(file.getPath());
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        // the picker ignores a call within 800 ms of its last one, by a clock that restarts with each test
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // The last cell of the grid is the one that opens the picker, whichever of the two view
        // ids it has.
        View cell = holder(grid, grid.getAdapter().getItemCount() - 1).itemView;
        (cell.findViewById(R.id.image) != null ? cell.findViewById(R.id.image) : cell.findViewById(R.id.imageView)).performClick();
        // The picker's request is answered with RESULT_OK and the built list, encoded the way
        // PictureSelector's result reader expects.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** The category of that name picked on the category screen. */
    static void pickSort(Activity screen, String name) throws Exception {
        // Array that forResult fills with the request intent.
        Intent[] asked = new Intent[1];
        click(screen, R.id.rly_product_sort);
        ProductSortActivity sorts = forResult(screen, ProductSortActivity.class, asked);
        waitFor(() -> sorts.adapter.getData().size() > 0);
        // sortRow gives −1 for an unknown name, so the name must be a category that is shown.
        holder(sorts.rvList, sortRow(sorts, name)).itemView.performClick();
        back(screen, asked[0], sorts);
    }

    static int sortRow(ProductSortActivity sorts, String name) {
        for (int i = 0; i < sorts.adapter.getData().size(); i++) {
            if (sorts.adapter.getItem(i).getSortName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the products row by name with a linear scan, returning the row the server holds so
     * that tests can read or change it, or null if there is none.
     */
    static JsonObject product(String name) {
        for (JsonElement row : server.table("products")) {
            if (row.getAsJsonObject().get("productName").getAsString().equals(name)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void productManagement() throws Exception {
        ProductManageFragment products = manageProducts();
        // table order: the store's own products first, then any added since
        assertTrue(names(products).startsWith("招牌牛肉面,酸辣粉"));
        assertEquals(1, products.sortAdapter.getItemCount());
        // 招牌牛肉面 is on sale, so its button takes it off. 酸辣粉 is off, so its button puts it back on
        // sale.
        assertEquals("下架", ((TextView) row(products, "招牌牛肉面", R.id.tv_product_status_btn)).getText().toString());
        assertEquals("重新上架", ((TextView) row(products, "酸辣粉", R.id.tv_product_status_btn)).getText().toString());
        // The price has a "¥ " prefix, which addProductWithSpecs strips with substring(2).
        assertEquals("¥ 28.00", ((TextView) row(products, "招牌牛肉面", R.id.tv_product_price)).getText().toString());

        // the category drawer: picking one lists that category's products
        click(products.getView().findViewById(R.id.iv_sort));
        holder(products.rvSort, 0).itemView.performClick();
        assertEquals(0, products.sortAdapter.selectedPosition);
        // the category's first page has come (its answer moves the page to 2), so it can't land
        // after the reload that the next tap makes
        waitFor(() -> products.pageCounter.currentPage == 2 && names(products).startsWith("招牌牛肉面,酸辣粉"));

        // The first tap takes the product off sale (status 1) and the second puts it back (status
        // 0). Each tap waits for the list to show the new status before the next one.
        click(row(products, "招牌牛肉面", R.id.tv_takeoff));
        waitFor(() -> products.productAdapter.getItem(0).getProductStatus() == 1);
        click(row(products, "招牌牛肉面", R.id.tv_takeoff));
        waitFor(() -> products.productAdapter.getItem(0).getProductStatus() == 0);
        assertEquals(0, product("招牌牛肉面").get("productStatus").getAsInt());

        // Deleting removes 酸辣粉 from the list, which is why editProduct sets that row's status
        // itself.
        click(row(products, "酸辣粉", R.id.tv_delete));
        waitFor(() -> !names(products).contains("酸辣粉"));
    }

    @Test
    public void addProductWithSpecs() throws Exception {
        ProductManageFragment products = manageProducts();
        click(products.getActivity(), R.id.tvMenu);
        AddProductActivity add = next(products.getActivity(), AddProductActivity.class);
        pickPictures(add, add.recyclerView, 2);
        // Two pictures give a count of 2 out of at most 8.
        assertEquals("2/8", add.tvPicCount.getText().toString());
        add.etProductName.setText("炸酱面");
        add.etProductDes.setText("老北京");
        pickSort(add, "面食");
        assertEquals("面食", add.tvProductSort.getText().toString());
        // Turning the switch on is done as in addProductChecks: pressed, then clicked. It shows
        // the spec row in place of the price row.
        add.swSize.setPressed(true);
        add.swSize.performClick();
        assertEquals(View.VISIBLE, add.rlySize.getVisibility());
        assertEquals(View.GONE, add.rlyPrice.getVisibility());

        Intent[] asked = new Intent[1];
        click(add, R.id.rly_size);
        ProductSpecificationActivity spec = forResult(add, ProductSpecificationActivity.class, asked);
        ProductSpecificationItem size = (ProductSpecificationItem) spec.llySizeRoot.getChildAt(0);
        size.etKey.setText("份量");
        // The ASCII ";" here and the full-width "；" below both split values, since each spec
        // yields two options in the combinations.
        size.tvValue.setText("大份;小份");
        // tv_reset adds a second spec row, which appears as child 1.
        click(spec, R.id.tv_reset);
        ProductSpecificationItem spicy = (ProductSpecificationItem) spec.llySizeRoot.getChildAt(1);
        spicy.etKey.setText("辣度");
        spicy.tvValue.setText("微辣；特辣");
        Intent[] askedDetail = new Intent[1];
        click(spec, R.id.tv_replace);
        ProductSpecificationDetailActivity detail = forResult(spec, ProductSpecificationDetailActivity.class, askedDetail);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < detail.llySizeRoot.getChildCount(); i++) {
            ProductSpecificationDetailItem item = (ProductSpecificationDetailItem) detail.llySizeRoot.getChildAt(i);
            titles.add(item.tvSize.getText().toString());
            // The four combinations get prices 20 to 23 in row order, each with stock 50.
            item.etPrice.setText(String.valueOf(20 + i));
            item.etStock.setText("50");
        }
        // Combinations follow the spec rows' order: the first spec's values are the outer loop.
        assertEquals(List.of("大份 微辣", "大份 特辣", "小份 微辣", "小份 特辣"), titles);
        click(detail, R.id.tv_confirm);
        back(spec, askedDetail[0], detail);
        assertEquals("已设置", spec.tvProductSizeDetail.getText().toString());
        click(spec, R.id.tv_confirm);
        back(add, asked[0], spec);
        assertEquals("已设置，点击查看", add.tvSetSize.getText().toString());
        // opened again with its priced combinations, it confirms them as they are
        click(add, R.id.rly_size);
        ProductSpecificationActivity again = forResult(add, ProductSpecificationActivity.class, asked);
        // Reopened with the priced combinations, confirming again returns RESULT_OK without
        // re-entering prices.
        click(again, R.id.tv_confirm);
        back(add, asked[0], again);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());

        click(add, R.id.submit);
        toast("创建成功");
        waitFor(() -> names(products).contains("炸酱面"));
        JsonObject created = product("炸酱面");
        // Compared as parsed JSON, so key spacing and formatting don't matter. Specs are stored as
        // a map from each name to its value list.
        assertEquals(JsonParser.parseString("{\"份量\":[\"大份\",\"小份\"],\"辣度\":[\"微辣\",\"特辣\"]}"),
                JsonParser.parseString(created.get("productAttributes").getAsString()));
        assertEquals(2, created.get("productAlbumPics").getAsString().split(",").length);
        for (JsonElement sku : server.table("skus")) {
            // The sku priced 20 is the first combination, 大份 微辣, whose spData is a map of each
            // spec to one value.
            if (sku.getAsJsonObject().get("productId").equals(created.get("productId")) && sku.getAsJsonObject().get("price").getAsInt() == 20) {
                assertEquals(JsonParser.parseString("{\"份量\":\"大份\",\"辣度\":\"微辣\"}"), JsonParser.parseString(sku.getAsJsonObject().get("spData").getAsString()));
            }
        }
        // The list shows 20 after stripping the "¥ " prefix, the price of the first combination.
        assertEquals("20", ((TextView) row(products, "炸酱面", R.id.tv_product_price)).getText().toString().substring(2));

        // customers see it in the store's products and its detail, each combination priced
        StoreDetailActivity store = StoreTest.storeDetail();
        click(store.findViewById(R.id.tv_goods));
        MerchantStoreActivity merchant = next(store, MerchantStoreActivity.class);
        LinkageRecyclerView list = merchant.fragments.get(0).getView().findViewById(R.id.rvList);
        // the category header, its products (this one among them), the closing footer
        waitFor(() -> list.getSecondaryAdapter() != null && list.getSecondaryAdapter().getItemCount() >= 4);
        // Index 0 is the category header and the last item is the footer, so only the rows between
        // are product rows.
        for (int i = 1; i < list.getSecondaryAdapter().getItemCount() - 1; i++) {
            // The second child of the linkage view is the list holding those product rows.
            View item = holder((RecyclerView) list.getChildAt(1), i).itemView;
            if ("炸酱面".equals(((TextView) item.findViewById(R.id.tvTitle)).getText().toString())) {
                item.findViewById(R.id.content).performClick();
            }
        }
        ProductDetailActivity productDetail = next(merchant, ProductDetailActivity.class);
        waitFor(() -> productDetail.productDetail != null);
        assertEquals("炸酱面", productDetail.tvProductName.getText().toString());
        // Four combinations mean four skus on the customer's detail.
        assertEquals(4, productDetail.productDetail.getSkuStockDoList().size());
    }

    @Test
    public void editProduct() throws Exception {
        // 酸辣粉 of the stand-in's data, off sale as it starts (productManagement deletes it)
        product("酸辣粉").addProperty("productStatus", 1);
        ProductManageFragment products = manageProducts();
        // a product of one price, no specs
        click(products.getActivity(), R.id.tvMenu);
        AddProductActivity add = next(products.getActivity(), AddProductActivity.class);
        pickPictures(add, add.recyclerView, 1);
        add.etProductName.setText("葱油拌面");
        pickSort(add, "面食");
        // Without specs, the form's own price and stock are filled. The server makes a single sku
        // for them.
        add.etPrice.setText("12.5");
        add.etStock.setText("30");
        click(add, R.id.submit);
        toast("创建成功");
        waitFor(() -> names(products).contains("葱油拌面"));
        // The first album picture, kept to check that the edit keeps it as the main picture.
        String kept = product("葱油拌面").get("productAlbumPics").getAsString();

        click(row(products, "葱油拌面", R.id.tv_edit));
        EditProductActivity edit = next(products.getActivity(), EditProductActivity.class);
        assertEquals("葱油拌面", StoreTest.text(edit, R.id.et_product_name));
        assertEquals("12.5", StoreTest.text(edit, R.id.et_price));
        assertEquals("30", StoreTest.text(edit, R.id.et_stock));
        assertEquals("面食", StoreTest.text(edit, R.id.tv_product_sort));
        // The edit screen loads the one saved picture. Adding one more gives 2/8.
        assertEquals("1/8", StoreTest.text(edit, R.id.tv_pic_count));
        pickPictures(edit, edit.findViewById(R.id.rv_product_image), 1);
        assertEquals("2/8", StoreTest.text(edit, R.id.tv_pic_count));
        ((EditText) edit.findViewById(R.id.et_product_name)).setText("葱油拌面（大）");
        ((EditText) edit.findViewById(R.id.et_product_des)).setText("加量");
        ((EditText) edit.findViewById(R.id.et_price)).setText("13.5");
        ((EditText) edit.findViewById(R.id.et_stock)).setText("40");
        click(edit, R.id.next);
        toast("更新成功");
        waitFor(() -> names(products).contains("葱油拌面（大）"));
        JsonObject edited = product("葱油拌面（大）");
        assertEquals("加量", edited.get("productDes").getAsString());
        assertEquals(kept, edited.get("productPic").getAsString());
        assertEquals(2, edited.get("productAlbumPics").getAsString().split(",").length);
        // The new picture is appended after the kept one, comma separated.
        assertTrue(edited.get("productAlbumPics").getAsString().startsWith(kept + ","));
        // its one sku, which the server had made, now holds them
        JsonObject sku = server.find("skus", "productId", edited.get("productId").getAsString());
        // The server's single sku of this product takes the new price and stock.
        assertEquals("13.5", sku.get("price").getAsString());
        assertEquals(40, sku.get("stock").getAsInt());

        // a product of the stand-in's data saves with the picture it has
        click(row(products, "酸辣粉", R.id.tv_edit));
        EditProductActivity own = next(products.getActivity(), EditProductActivity.class);
        assertEquals("1/8", StoreTest.text(own, R.id.tv_pic_count));
        ((EditText) own.findViewById(R.id.et_product_des)).setText("手工红薯粉，加辣");
        click(own, R.id.next);
        toast("更新成功");
        assertEquals("手工红薯粉，加辣", product("酸辣粉").get("productDes").getAsString());
        // Saving without touching the pictures leaves the album as it was.
        assertEquals("product/p3/p3.jpg", product("酸辣粉").get("productAlbumPics").getAsString());

        // a product with specs has no price of its own to fill; it saves with its skus as they are
        click(row(products, "招牌牛肉面", R.id.tv_edit));
        EditProductActivity specs = next(products.getActivity(), EditProductActivity.class);
        ((EditText) specs.findViewById(R.id.et_product_des)).setText("现煮，加蛋");
        click(specs, R.id.next);
        toast("更新成功");
        assertEquals("现煮，加蛋", product("招牌牛肉面").get("productDes").getAsString());
        // Saving only the description leaves sku k1's price at 28.
        assertEquals(28, server.find("skus", "id", "k1").get("price").getAsInt());
        // Restores the description so later tests see the table's starting value.
        product("招牌牛肉面").addProperty("productDes", "现煮");

        // 大碗 priced anew on the spec screens, whose skus have no id: 大碗's own sku takes it and no sku is added
        JsonObject k1 = server.find("skus", "id", "k1"), k2 = server.find("skus", "id", "k2");
        JsonElement price = k1.get("price"), stock = k1.get("stock");
        int skus = server.table("skus").size();
        click(row(products, "招牌牛肉面", R.id.tv_edit));
        EditProductActivity sized = next(products.getActivity(), EditProductActivity.class);
        Intent[] asked = new Intent[1], askedDetail = new Intent[1];
        click(sized, R.id.rly_size);
        ProductSpecificationActivity spec = forResult(sized, ProductSpecificationActivity.class, asked);
        click(spec, R.id.tv_replace);
        ProductSpecificationDetailActivity detail = forResult(spec, ProductSpecificationDetailActivity.class, askedDetail);
        ProductSpecificationDetailItem big = (ProductSpecificationDetailItem) detail.llySizeRoot.getChildAt(0);
        ProductSpecificationDetailItem small = (ProductSpecificationDetailItem) detail.llySizeRoot.getChildAt(1);
        // Row 0 is 大碗 and row 1 is 小碗. Only 大碗's price changes. Stocks and 小碗's price are set to
        // their current values.
        assertEquals("大碗", big.tvSize.getText().toString());
        big.etPrice.setText("30");
        big.etStock.setText(stock.getAsString());
        small.etPrice.setText(k2.get("price").getAsString());
        small.etStock.setText(k2.get("stock").getAsString());
        click(detail, R.id.tv_confirm);
        back(spec, askedDetail[0], detail);
        click(spec, R.id.tv_confirm);
        back(sized, asked[0], spec);
        click(sized, R.id.next);
        toast("更新成功");
        assertEquals(30, k1.get("price").getAsInt());
        // The number of skus is unchanged, because 大碗's existing sku took the new price.
        assertEquals(skus, server.table("skus").size());
        // Puts k1 back as it was for other tests.
        k1.add("price", price);
        k1.add("stock", stock);
    }

    @Test
    public void productCategories() throws Exception {
        ProductManageFragment products = manageProducts();
        click(products.getActivity(), R.id.tvMenu);
        AddProductActivity add = next(products.getActivity(), AddProductActivity.class);
        Intent[] asked = new Intent[1];
        click(add, R.id.rly_product_sort);
        ProductSortActivity sorts = forResult(add, ProductSortActivity.class, asked);
        // At first the store has a single category, 面食.
        waitFor(() -> sorts.adapter.getData().size() == 1);
        click(sorts, R.id.tv_add);
        toast("分类名称不能为空");
        // Surrounding spaces are trimmed, so the stored name is 汤品.
        sorts.etProductSort.setText(" 汤品 ");
        click(sorts, R.id.tv_add);
        waitFor(() -> sorts.adapter.getData().size() == 2);
        assertEquals("汤品", sorts.adapter.getItem(1).getSortName());

        // In edit mode a row tap opens the edit dialog instead of picking the category. The button
        // then reads 完成.
        click(sorts, R.id.tv_edit);
        assertEquals("完成", sorts.tvEdit.getText().toString());
        holder(sorts.rvList, 1).itemView.performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.input);
        assertEquals("汤品", input.getText().toString());
        input.setText("汤类");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        waitFor(() -> "汤类".equals(sorts.adapter.getItem(1).getSortName()));

        // a category that still holds products stays; an empty one goes
        holder(sorts.rvList, 0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        toast("该分类下还有商品，不能删除");
        holder(sorts.rvList, 1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> sorts.adapter.getData().size() == 1);
        assertEquals("面食", sorts.adapter.getItem(0).getSortName());

        // Leaving edit mode makes a row tap pick the category, which returns 面食 and its id ps1 to
        // the add screen.
        click(sorts, R.id.tv_edit);
        holder(sorts.rvList, 0).itemView.performClick();
        back(add, asked[0], sorts);
        assertEquals("面食", add.tvProductSort.getText().toString());
        assertEquals("ps1", add.productSortId);
    }

    /** AddProductPresenter's checks, in their order, each stopping the product before any request. */
    @Test
    public void addProductChecks() throws Exception {
        TestSupport.signIn(server, "1002");
        // Built directly with store s1's id, so no navigation is needed to reach the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class).putExtra("storeId", "s1");
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class, intent).setup().get();
        int products = server.table("products").size();
        click(add, R.id.submit);
        toast("商品名称不能为空");
        add.etProductName.setText("凉面");
        click(add, R.id.submit);
        toast("商品图片不能为空");
        pickPictures(add, add.recyclerView, 1);
        click(add, R.id.submit);
        toast("商品分类不能为空");
        pickSort(add, "面食");
        click(add, R.id.submit);
        toast("商品价格不能为空");
        add.etPrice.setText("9");
        // A stock of 0 is refused. So is 99999999999, which exceeds Integer.MAX_VALUE
        // (2147483647).
        add.etStock.setText("0");
        click(add, R.id.submit);
        toast("商品库存必须大于0");
        add.etStock.setText("99999999999");
        click(add, R.id.submit);
        toast("商品库存必须大于0");
        // With specs on but none set, the form asks for specs instead of a price.
        add.swSize.setPressed(true);
        add.swSize.performClick();
        click(add, R.id.submit);
        toast("请选择规格");
        // None of the checks sent a product: the table size is unchanged.
        assertEquals(products, server.table("products").size());
    }

    /**
     * The spec screens: every spec row needs a name and a value before combinations are made, every
     * combination a price and stock before they go back, and changing the specs drops the priced ones.
     */
    @Test
    public void specCombinationRules() throws Exception {
        // Built with no extras, so the screen starts with one empty spec row.
        ProductSpecificationActivity spec = Robolectric.buildActivity(ProductSpecificationActivity.class).setup().get();
        click(spec, R.id.tv_confirm);
        toast("请设置规格明细");
        ProductSpecificationItem color = (ProductSpecificationItem) spec.llySizeRoot.getChildAt(0);
        color.etKey.setText("颜色");
        // Blank and empty parts are dropped, so the values are 红 and 蓝, giving two combinations.
        color.tvValue.setText("红; ;蓝;");
        click(spec, R.id.tv_reset);
        ProductSpecificationItem size = (ProductSpecificationItem) spec.llySizeRoot.getChildAt(1);
        size.etKey.setText("尺码");
        // The second spec row has no value, so no combination screen starts.
        click(spec, R.id.tv_replace);
        assertEquals(null, shadowOf(spec).peekNextStartedActivityForResult());

        size.tvValue.setText("S");
        Intent[] asked = new Intent[1];
        click(spec, R.id.tv_replace);
        ProductSpecificationDetailActivity detail = forResult(spec, ProductSpecificationDetailActivity.class, asked);
        assertEquals(2, detail.llySizeRoot.getChildCount());
        ProductSpecificationDetailItem red = (ProductSpecificationDetailItem) detail.llySizeRoot.getChildAt(0);
        ProductSpecificationDetailItem blue = (ProductSpecificationDetailItem) detail.llySizeRoot.getChildAt(1);
        assertEquals("红 S", red.tvSize.getText().toString());
        assertEquals("蓝 S", blue.tvSize.getText().toString());
        red.etPrice.setText("10");
        red.etStock.setText("5");
        blue.etPrice.setText("11");
        // 蓝 S has no stock yet, so confirming keeps the screen open. The second confirm, after
        // stock 6, returns.
        click(detail, R.id.tv_confirm);
        assertTrue(!detail.isFinishing());
        blue.etStock.setText("6");
        click(detail, R.id.tv_confirm);
        back(spec, asked[0], detail);
        assertEquals(2, spec.selectedSkus.size());
        // Each sku's spData is a JSON list of key/value pairs in spec row order.
        assertEquals(JsonParser.parseString("[{\"key\":\"颜色\",\"value\":\"蓝\"},{\"key\":\"尺码\",\"value\":\"S\"}]"),
                JsonParser.parseString(spec.selectedSkus.get(1).getSpData()));

        // Deleting a spec row drops the priced combinations, so the label goes back to 请设置 and
        // confirming asks for details again.
        size.getTvDelete().performClick();
        assertEquals(1, spec.llySizeRoot.getChildCount());
        assertEquals("请设置", spec.tvProductSizeDetail.getText().toString());
        click(spec, R.id.tv_confirm);
        toast("请设置规格明细");
    }
}
