/*
 * Robolectric tests that drive the app's shopping and order screens by tapping through them,
 * against a server whose JSON tables (orders, carts, skus, addresses, userCoupons, returnApplies)
 * the tests read and change directly. Helpers reach each screen the way a user would:
 * productDetail goes from the home feed's first coupon to its product, myOrders goes from the user
 * tab to the order list, row lays out one order's row, and pickSpec picks a spec option. The
 * tables are shared across tests, so stock is read from the table rather than fixed. Each test
 * signs in as its own user (1001, 1002 or 1003), which keeps their carts apart.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.SPUtils;
import com.ralnenor.yixiang.holder.MainViewHolder;
import com.ralnenor.yixiang.mvp.ui.activity.ConfirmOrderActivity;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.activity.OrderReturnApplyActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ShoppingCartActivity;
import com.ralnenor.yixiang.mvp.ui.activity.UserOrderActivity;
import com.ralnenor.yixiang.mvp.ui.activity.UserOrderDetailActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.HomePageFragment;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;
import com.ralnenor.yixiang.ui.fragment.SelectCouponFragment;
import com.ralnenor.yixiang.widget.dialog.SelectCouponDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.YxServer;

/** Order jobs: product detail, specs, cart, confirming, paying, the user's orders, returns. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTest {
    /**
     * Set by each call of myOrders or productDetail to the MainActivity that call started, so it
     * always refers to the latest start.
     */
    static MainActivity main;

    /** Picks the option of the spec dialog's first row (大碗 0, 小碗 1) and waits for its sku's price. */
    static Dialog pickSpec(int option, String price) throws Exception {
        // The spec dialog must be the latest dialog shown, so this is called right after the tap
        // that opens it.
        Dialog spec = ShadowDialog.getLatestDialog();
        // The first spec row's second child holds the option views, and option indexes into them.
        ViewGroup row = (ViewGroup) ((ViewGroup) spec.findViewById(R.id.spec_container)).getChildAt(0);
        TextView shown = spec.findViewById(R.id.tv_product_price);
        // the price of the first pick shows before the user picks another
        waitFor(() -> shown.getText().length() > 0);
        ((ViewGroup) row.getChildAt(1)).getChildAt(option).performClick();
        // Waiting for the exact text shows that the sku lookup has answered. If no sku matches the
        // pick, the earlier price stays: buyNowWithASpecAndPay waits for 28.00 after picking 小碗
        // while 小碗's sku is moved away.
        waitFor(() -> price.equals(shown.getText().toString()));
        return spec;
    }

    /**
     * Returns the orders row with that orderId from the server's table, which the tests read again
     * after the app's requests change it.
     */
    static JsonObject order(String orderId) {
        return server.find("orders", "orderId", orderId);
    }

    /** The user's orders from the user tab, with the row of that order laid out. */
    static UserOrderActivity myOrders() throws Exception {
        // Starts the app afresh, so main is replaced.
        main = TestSupport.startApp();
        PlaceholderMainFragment tabs = (PlaceholderMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.layTab);
        // Tab 3 is the user tab. Idling the main looper lets the switch create that fragment's
        // view before btnGoOrder is looked up in it.
        tabs.mTabLayout.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.fragments.get(3).getView().findViewById(R.id.btnGoOrder).performClick();
        UserOrderActivity orders = next(main, UserOrderActivity.class);
        // Returns only once the list has loaded at least one order, so row can search the
        // adapter's data.
        waitFor(() -> !orders.orderAdapter.getData().isEmpty());
        return orders;
    }

    /**
     * Waits until the order shows up in the adapter's data, then lays the list out so that its
     * holder exists, and returns the holder at that position.
     */
    static BaseViewHolder row(UserOrderActivity orders, String orderId) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < orders.orderAdapter.getData().size(); i++) {
                if (orderId.equals(orders.orderAdapter.getItem(i).getUserOrderInfoDto().getOrderId())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // a tall screen, so that every order of the list gets a row
        RecyclerView list = orders.rvList;
        // Without a measure and layout pass, the RecyclerView binds no holders. A 4000 px high
        // list leaves room for every row, since findViewHolderForAdapterPosition gives null for a
        // row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The holder is looked up after each layout. After the list reloads, a test calls row
        // again instead of keeping an older holder, as happens at the received check.
        return (BaseViewHolder) list.findViewHolderForAdapterPosition(at[0]);
    }

    /** From the app's start through the home feed's first coupon to its product (招牌牛肉面 of 易香小馆). */
    static ProductDetailActivity productDetail() throws Exception {
        main = TestSupport.startApp();
        HomePageFragment home = HomeTest.home(main);
        MainViewHolder row = HomeTest.row(home, 0);
        // The first tap expands the feed row. The second taps the first entry of the expanded
        // list, which opens the product detail.
        row.getView(R.id.layout_top).performClick();
        row.llyExpandView.getChildAt(0).performClick();
        ProductDetailActivity detail = next(main, ProductDetailActivity.class);
        // The product and its coupons load separately, so both fields must be set before tests
        // read the price, stock or coupons.
        waitFor(() -> detail.productDetail != null && detail.coupons != null);
        return detail;
    }

    @Test
    public void productDetailWithCouponsAndCartTotal() throws Exception {
        TestSupport.signIn(server, "1001");
        ProductDetailActivity detail = productDetail();
        assertEquals("28.00", detail.tvProductPrice.getText().toString());
        // the first sku's stock, less what orders of other tests took
        assertEquals("库存" + server.find("skus", "id", "k1").get("stock").getAsInt() + "件", detail.tvProductStock.getText().toString());
        assertEquals(View.VISIBLE, detail.rlyVoucher.getVisibility());
        assertEquals("满50减10", detail.coupons.get(0).getCouponName());
        // getHave is true here because user 1001 already owns this coupon.
        assertTrue(detail.coupons.get(0).getHave());
        // user 1001's cart holds two bowls at 28.00
        waitFor(() -> "¥56.00".equals(detail.tvCartTotalAmount.getText().toString()));
    }

    @Test
    public void addToCartAfterPickingASpec() throws Exception {
        TestSupport.signIn(server, "1002");
        ProductDetailActivity detail = productDetail();
        detail.findViewById(R.id.add_to_cart).performClick();
        // Option 1 is 小碗, at 22.00. Tapping done adds one of it to the cart.
        pickSpec(1, "22.00").findViewById(R.id.tv_done).performClick();
        toast("添加成功");
        // the cart bar follows (the main screen answers the page's ask for the cart total)
        waitFor(() -> "¥22.00".equals(detail.tvCartTotalAmount.getText().toString()));
        JsonObject row = server.find("carts", "userId", "1002");
        // A single 小碗 gives a cart total of 22.00, which matches the sku k2 and quantity 1 checked
        // here.
        assertEquals("k2", row.get("productSkuId").getAsString());
        assertEquals(1, row.get("productQuantity").getAsInt());
    }

    @Test
    public void addToCartSignedOutOpensLogin() throws Exception {
        // Signed out, tapping add_to_cart starts LoginActivity instead of opening the spec dialog.
        ProductDetailActivity detail = productDetail();
        detail.findViewById(R.id.add_to_cart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewAndEditTheCart() throws Exception {
        TestSupport.signIn(server, "1003");
        // Two cart lines for user 1003. cart3 is two of p1/k1. The deep copy cart4 keeps the user
        // and quantity of 2 but takes p2/k3, from another store.
        JsonObject line = new JsonObject();
        line.addProperty("id", "cart3");
        line.addProperty("userId", "1003");
        line.addProperty("productId", "p1");
        line.addProperty("productSkuId", "k1");
        line.addProperty("productQuantity", 2);
        server.table("carts").add(line);
        JsonObject rice = line.deepCopy();
        rice.addProperty("id", "cart4");
        rice.addProperty("productId", "p2");
        rice.addProperty("productSkuId", "k3");
        server.table("carts").add(rice);
        ProductDetailActivity detail = productDetail();
        click(detail, R.id.cly_cart);
        ShoppingCartActivity cart = next(detail, ShoppingCartActivity.class);
        waitFor(() -> cart.storeInfos.size() == 2);
        // the second store's row is deleted
        cart.adapter.getGroupView(1, true, null, cart.listView).findViewById(R.id.store_checkbox).performClick();
        click(cart, R.id.del_goods);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cart drops to one store once the dialog's positive button confirms the delete, and
        // the server no longer has cart4.
        waitFor(() -> cart.storeInfos.size() == 1);
        assertNull(server.find("carts", "id", "cart4"));
        // the deleted row was the one picked: nothing is left to pay for
        click(cart, R.id.check_out);
        toast("请选择要支付的商品");
        View item = cart.adapter.getChildView(0, 0, true, null, cart.listView);
        TextView count = item.findViewById(R.id.goods_buy_num);
        // The count goes from 2 to 3. The test then sees 3 on its own line object, because the
        // server updated the row the test added.
        item.findViewById(R.id.increase_product_count).performClick();
        waitFor(() -> "3".equals(count.getText().toString()));
        assertEquals(3, line.get("productQuantity").getAsInt());

        click(cart, R.id.check_out);
        toast("请选择要支付的商品");
        click(cart, R.id.check_box_all);
        // Three bowls at 28.00 give 84.00, and the confirm screen opens with the same sum.
        assertEquals("¥84.00", cart.totalPrice.getText().toString());
        click(cart, R.id.check_out);
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        assertEquals("84.00", confirm.tvSumAmount.getText().toString());
        // user 1003 has no receiving address
        click(confirm, R.id.tvSubmit);
        toast("请选择收货地址");

        // with an address the order is placed (WeChat is not installed) and the open cart drops its row
        JsonObject address = server.find("addresses", "userId", "1001").deepCopy();
        // Copies user 1001's address as a3 for user 1003, so the next confirm screen has an
        // address to send to.
        address.addProperty("id", "a3");
        address.addProperty("userId", "1003");
        server.table("addresses").add(address);
        // an owned coupon that the order reaches is taken off; its dialog unticks and ticks it
        JsonObject owned = new JsonObject();
        // Coupon 101 is 满50减10. 84.00 reaches the 50 minimum, so the sum becomes 84.00 − 10 =
        // 74.00.
        owned.addProperty("couponId", "101");
        owned.addProperty("userId", "1003");
        server.table("userCoupons").add(owned);
        // The first confirm screen is closed so that a fresh one loads the new address and coupon.
        confirm.finish();
        click(cart, R.id.check_out);
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        // The screen is built through an ActivityController from the intent the cart started, so
        // the test can recreate it later.
        ActivityController<ConfirmOrderActivity> screen = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup();
        ConfirmOrderActivity placing = screen.get();
        waitFor(() -> "74.00".equals(placing.tvSumAmount.getText().toString()));
        // rly_discount opens the coupon dialog under the tag "tag". Idling commits that fragment
        // transaction.
        placing.adapter.getChildView(0, 0, true, null, placing.exListView).findViewById(R.id.rly_discount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // turned while the dialog shows, the screen comes back without it
        ConfirmOrderActivity turned = screen.recreate().get();
        waitFor(() -> "74.00".equals(turned.tvSumAmount.getText().toString()));
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("tag"));
        turned.adapter.getChildView(0, 0, true, null, turned.exListView).findViewById(R.id.rly_discount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectCouponDialog coupons = (SelectCouponDialog) turned.getSupportFragmentManager().findFragmentByTag("tag");
        // Fragment 0 of the dialog is the list of usable coupons.
        RecyclerView usable = ((SelectCouponFragment) coupons.fragments.get(0)).recyclerView;
        ((BaseViewHolder) holder(usable, 0)).getView(R.id.cb_coupon).performClick();
        // Unticking the only coupon leaves the prompt to choose one. Ticking it again shows the 10
        // off.
        assertEquals("请选择优惠券", coupons.tipText.getText().toString());
        ((BaseViewHolder) holder(usable, 0)).getView(R.id.cb_coupon).performClick();
        assertEquals("使用优惠券1张，共抵扣¥10", coupons.tipText.getText().toString());
        coupons.confirmButton.performClick();
        answered();
        click(turned, R.id.tvSubmit);
        // rl_copy is the WeChat row of the payment dialog, whose label is checked in
        // myOrdersReceivedDeletedPaidLaterCancelled.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_copy).performClick();
        toast("支付失败");
        // Placing the order removes the bought lines from the cart screen that is still open, and
        // from the carts table.
        waitFor(() -> cart.storeInfos.isEmpty());
        assertNull(server.find("carts", "userId", "1003"));
        // The stored amount of 74.00 shows that the coupon was taken off the order.
        assertEquals("74.00", server.find("orders", "userId", "1003").get("orderAmount").getAsString());
    }

    @Test
    public void buyNowWithASpecAndPay() throws Exception {
        TestSupport.signIn(server, "1001");
        // Order count before buying. The new order is appended at this index.
        int orders = server.table("orders").size();
        ProductDetailActivity detail = productDetail();
        click(detail, R.id.buy_now);
        // while 小碗 has no sku, confirm orders nothing, not 大碗 found before: the order below is 小碗's
        JsonObject small = server.find("skus", "id", "k2");
        // Moving k2 to another product leaves 小碗 of p1 without a sku, so picking it keeps the
        // 28.00 of 大碗.
        small.addProperty("productId", "p0");
        Dialog spec = pickSpec(1, "28.00");
        toast("该规格不存在");
        // With no sku found, done does not open a confirm screen for 大碗.
        spec.findViewById(R.id.tv_done).performClick();
        answered();
        // Moves k2 back so that the next pick finds 小碗's sku at 22.00.
        small.addProperty("productId", "p1");
        pickSpec(1, "22.00").findViewById(R.id.tv_done).performClick();
        ConfirmOrderActivity confirm = next(detail, ConfirmOrderActivity.class);
        assertEquals("22.00", confirm.tvSumAmount.getText().toString());
        assertEquals("小易", confirm.tvReceiverName.getText().toString());
        // the owned coupon needs 50 to be spent
        assertEquals(1, confirm.storeList.get(0).getDisableList().size());

        // Alipay: the stand-in answers cancelled; the order stays unpaid and the page open
        click(confirm, R.id.tvSubmit);
        // rl_cancel is the Alipay row. PayTask answers cancelled unless a test sets another
        // answer, as the finally block in myOrdersReceivedDeletedPaidLaterCancelled restores.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
        waitFor(() -> server.table("orders").size() == orders + 1);
        JsonObject placed = server.table("orders").get(orders).getAsJsonObject();
        // Status 0 is unpaid. The order is kept even though payment was cancelled.
        assertEquals(0, placed.get("orderStatus").getAsInt());
        assertEquals("22.00", placed.get("orderAmount").getAsString());
        assertEquals(99, server.find("skus", "id", "k2").get("stock").getAsInt());
        assertFalse(TestSupport.await(confirm::isFinishing));

        // WeChat is not installed: the payment fails and the page closes
        click(confirm, R.id.tvSubmit);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_copy).performClick();
        toast("支付失败");
        assertTrue(confirm.isFinishing());
        // Each submit places its own order, so two orders were added.
        assertEquals(orders + 2, server.table("orders").size());
    }

    @Test
    public void myOrdersReceivedDeletedPaidLaterCancelled() throws Exception {
        TestSupport.signIn(server, "1001");
        UserOrderActivity orders = myOrders();
        BaseViewHolder shipped = row(orders, "2026121000000001");
        // Order 0001 is shipped, so its main button confirms receipt.
        assertEquals("确认收货", ((TextView) shipped.getView(R.id.tv_order_btn)).getText().toString());
        // a one-product row: no expand; cancel only while unpaid
        assertNull(shipped.getViewOrNull(R.id.tv_expand));
        assertFalse(shipped.getView(R.id.tv_cancel).isShown());
        shipped.getView(R.id.tv_pay).performClick();
        // Confirming receipt moves the order to status 3.
        waitFor(() -> order("2026121000000001").get("orderStatus").getAsInt() == 3);
        // the list reloads after the answer
        waitFor(() -> orders.orderAdapter.getData().stream().anyMatch(o -> o.getUserOrderInfoDto().getOrderStatus() == 3
                && "2026121000000001".equals(o.getUserOrderInfoDto().getOrderId())));
        // Fetched again because the reload rebinds the rows.
        BaseViewHolder received = row(orders, "2026121000000001");
        assertEquals("删除订单", ((TextView) received.getView(R.id.tv_order_btn)).getText().toString());
        // For a received order the same button deletes it, which the server marks with a deleted
        // field.
        received.getView(R.id.tv_pay).performClick();
        waitFor(() -> order("2026121000000001").has("deleted"));

        // pay later: Alipay answers paid this time
        PayTask.setAnswer("9000", "");
        try {
            row(orders, "2026121100000002").getView(R.id.tv_pay).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
            toast("支付成功");
        } finally {
            PayTask.setAnswer("6001", "用户中途取消");
        }
        // pay later with WeChat, which is not installed
        row(orders, "2026121100000002").getView(R.id.tv_pay).performClick();
        ViewGroup wechat = ShadowDialog.getLatestDialog().findViewById(R.id.rl_copy);
        // Checks that rl_copy is WeChat before tapping it.
        assertEquals("微信支付", ((TextView) wechat.getChildAt(0)).getText().toString());
        wechat.performClick();
        toast("支付失败");
        // the order screen takes WeChat's answer itself (confirm screens left by earlier tests also toast it)
        assertTrue(EventBus.getDefault().isRegistered(orders));
        // no payment reaches the stand-in, so the order can still be cancelled; its stock goes back
        row(orders, "2026121100000002").getView(R.id.tv_cancel).performClick();
        // Cancelling gives status 4, and the sku table gets the order's quantity back.
        waitFor(() -> order("2026121100000002").get("orderStatus").getAsInt() == 4);
        assertEquals(31, server.find("skus", "id", "k3").get("stock").getAsInt());
    }

    @Test
    public void orderDetail() throws Exception {
        TestSupport.signIn(server, "1001");
        UserOrderActivity orders = myOrders();
        // two products: the row opens their list
        TextView expand = row(orders, "2026120500000003").getView(R.id.tv_expand);
        expand.performClick();
        assertEquals("收起", expand.getText().toString());
        row(orders, "2026120500000003").itemView.performClick();
        UserOrderDetailActivity detail = next(orders, UserOrderDetailActivity.class);
        // Waits for the detail to load: the status 已完成 is the finished state that the return
        // request later refuses.
        waitFor(() -> "已完成".equals(detail.tvOrderStatus.getText().toString()));
        assertEquals("易香小馆", detail.tvStoreName.getText().toString());

        // refused: a finished order cannot be taken back; the form stays open
        click(detail, R.id.tv_cancel_all);
        OrderReturnApplyActivity apply = next(detail, OrderReturnApplyActivity.class);
        // Ship status choice 0 and reason choice 2. The same picks in applyToCancelAWholeOrder
        // store the reason 未能及时发货.
        pickReason(apply, R.id.ship_status_view, 0);
        pickReason(apply, R.id.reason_view, 2);
        click(apply, R.id.submit_view);
        toast("该订单不能撤单");
        assertFalse(apply.isFinishing());
        // The refusal stores no return request for the order.
        assertNull(server.find("returnApplies", "orderId", "2026120500000003"));
    }

    /** Picks a row of the reason dialog (货物状态 or 退货原因) that a tap on the view opened. */
    static void pickReason(Activity activity, int view, int position) {
        // The tap opens a dialog whose RecyclerView lists the choices. The row's root view is
        // tapped to pick one.
        click(activity, view);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        BaseViewHolder row = holder(list, position);
        row.getView(R.id.root).performClick();
    }

    @Test
    public void applyToCancelAWholeOrder() throws Exception {
        TestSupport.signIn(server, "1001");
        UserOrderActivity orders = myOrders();
        row(orders, "2026121200000004").itemView.performClick();
        UserOrderDetailActivity detail = next(orders, UserOrderDetailActivity.class);
        waitFor(() -> "待发货".equals(detail.tvOrderStatus.getText().toString()));
        click(detail, R.id.tv_cancel_all);
        OrderReturnApplyActivity apply = next(detail, OrderReturnApplyActivity.class);
        click(apply, R.id.submit_view);
        // The form checks the ship status before the reason, and each missing pick stops the
        // submit with its own toast.
        toast("请选择收货状态");
        pickReason(apply, R.id.ship_status_view, 0);
        click(apply, R.id.submit_view);
        toast("请选择退货原因");
        pickReason(apply, R.id.reason_view, 2);
        click(apply, R.id.submit_view);
        toast("创建成功");
        JsonObject applied = server.find("returnApplies", "orderId", "2026121200000004");
        assertEquals("未能及时发货", applied.get("reason").getAsString());
        // The request carries the single item's price of 28.00.
        assertEquals("28.00", applied.get("productRealPrice").getAsString());
        // Return status 1 on the order's first item marks it as under return.
        assertEquals(1, order("2026121200000004").getAsJsonArray("orderItemInfos").get(0).getAsJsonObject().get("returnStatus").getAsInt());
        assertTrue(apply.isFinishing());
    }
}
