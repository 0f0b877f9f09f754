/*
 * Robolectric tests of the store owner's screens: shipping, return review, voucher creation and
 * its fee, published coupons, income and withdrawal, withdraw accounts and collection codes, each
 * reached by taps from the group chat or the settings screen. Test data is set up by adding or
 * editing rows in the shared server's tables, and results are read back from those same rows. The
 * helpers chain: storeGroup opens the chat, storeOrders and more open screens from it, tab waits
 * for a list to fill, position finds an order row, and input answers the latest input dialog.
 * Screens the app starts are opened through next, and results between screens are forwarded by the
 * test.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.adapter.StoreOrderAdapter;
import com.ralnenor.yixiang.mvp.ui.activity.GroupChatActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.activity.UserOrderActivity;
import com.ralnenor.yixiang.mvp.ui.activity.CreateCouponActivity;
import com.ralnenor.yixiang.mvp.ui.activity.SelectCouponProductActivity;
import com.ralnenor.yixiang.mvp.ui.activity.AddTakeMoneyCodeActivity;
import com.ralnenor.yixiang.ui.activity.BindWithdrawAccountActivity;
import com.ralnenor.yixiang.ui.activity.PublishedCouponListActivity;
import com.ralnenor.yixiang.ui.activity.SettingActivity;
import com.ralnenor.yixiang.ui.activity.ShowTakeMoneyCodeActivity;
import com.ralnenor.yixiang.ui.activity.StoreIncomeDetailActivity;
import com.ralnenor.yixiang.ui.activity.TakeMoneyCodeListActivity;
import com.ralnenor.yixiang.ui.activity.WithdrawActivity;
import com.ralnenor.yixiang.ui.activity.ReturnOrderReviewActivity;
import com.ralnenor.yixiang.ui.activity.StoreMoreOperateActivity;
import com.ralnenor.yixiang.ui.activity.StoreOrderActivity;
import com.ralnenor.yixiang.ui.activity.StoreOrderDetailActivity;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;
import com.ralnenor.yixiang.ui.fragment.StoreReturnOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Merchant jobs (orders, returns, vouchers, income, withdrawal, collection codes), run as store owner 1002 from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MerchantOrderTest extends AppTest {
    /**
     * Holds the app started by settings.
     */
    static MainActivity main;

    /** From 组员 into the group of store s1, as its owner 1002 (role 2) or as that member. */
    static GroupChatActivity storeGroup() throws Exception {
        return storeGroup("1002");
    }

    static GroupChatActivity storeGroup(String userId) throws Exception {
        return GroupTest.openGroup(GroupTest.memberPage(userId), 1);
    }

    /** A paid order of customer 1001 in store s1, copied from the data set's under a new id. */
    static JsonObject paidOrder(String orderId) {
        // The data set's order is deep-copied so the edits below leave it untouched; the copy is
        // added to the orders table and returned as the same object, so a caller's later edits
        // change the table's row.
        JsonObject order = server.find("orders", "orderId", "2026121200000004").deepCopy();
        order.addProperty("orderId", orderId);
        // Status 1 puts the order in the to-ship tab; shipping moves it to 2.
        order.addProperty("orderStatus", 1);
        // The item id is derived from the order id, e.g. 2026121300000011 gives
        // 2026121300000011-1, so copies don't share item ids.
        order.getAsJsonArray("orderItemInfos").get(0).getAsJsonObject().addProperty("orderItemId", orderId + "-1");
        server.table("orders").add(order);
        return order;
    }

    /** The list of the store's order tab (0 unpaid, 1 to ship, 2 done, 3 cancelled, 4 returns), once it shows a row. */
    static RecyclerView tab(StoreOrderActivity orders, int tab) throws Exception {
        // The returns tab is a StoreReturnOrderFragment whose list is a field; the other tabs'
        // lists are found by id in their fragment's view.
        RecyclerView list = tab == 4 ? ((StoreReturnOrderFragment) orders.fragments.get(4)).rvList
                : orders.fragments.get(tab).getView().findViewById(R.id.rvList);
        // Returns only once the adapter holds at least one row, so an empty tab never comes back
        // from here.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        return list;
    }

    /** Where the order's row is in a tab's list, or -1. */
    static int position(RecyclerView list, String orderId) {
        StoreOrderAdapter adapter = (StoreOrderAdapter) list.getAdapter();
        // A linear scan by order id; the first match wins.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (orderId.equals(adapter.getData().get(i).getOrderId())) {
                return i;
            }
        }
        // -1 when the order is not listed, which is what the wait after shipping looks for.
        return -1;
    }

    /** Types into the latest InputDialog2 and taps its confirm. */
    static void input(String text) {
        // Must be called after the tap that opens the dialog, since it works on whichever dialog
        // was shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.tv_done).performClick();
    }

    @Test
    public void shipFromTheListAndFromTheDetail() throws Exception {
        // A second to-ship order beside the data set's, shipped from the list so the data set's
        // order is left for the detail route.
        paidOrder("2026121300000011");
        StoreOrderActivity orders = storeOrders();
        assertEquals("待发货", orders.mTabLayout.getTabAt(1).getText().toString());
        RecyclerView toShip = tab(orders, 1);
        int at = position(toShip, "2026121300000011");
        BaseViewHolder row = holder(toShip, at);
        assertEquals("待发货", ((TextView) row.getView(R.id.txt_order_status)).getText().toString());
        row.getView(R.id.btnSendProduct).performClick();
        // The typed text is stored as the order's sendRemark and the status moves from 1 to 2.
        input("顺丰 SF1001");
        waitFor(() -> server.find("orders", "orderId", "2026121300000011").get("orderStatus").getAsInt() == 2);
        assertEquals("顺丰 SF1001", server.find("orders", "orderId", "2026121300000011").get("sendRemark").getAsString());
        // the list reloads without the shipped order
        waitFor(() -> position(toShip, "2026121300000011") < 0);

        // The data set's order is still in the tab, so its row opens the detail screen.
        holder(toShip, position(toShip, "2026121200000004")).itemView.performClick();
        StoreOrderDetailActivity detail = next(orders, StoreOrderDetailActivity.class);
        assertEquals("13800000001", detail.tvPhone.getText().toString());
        click(detail, R.id.tv_sendGoods);
        input("自提");
        toast("发货成功");
        assertEquals(2, server.find("orders", "orderId", "2026121200000004").get("orderStatus").getAsInt());

        // the customer's orders show it shipped
        TestSupport.signedOut();
        TestSupport.signIn(server, "1001");
        UserOrderActivity mine = OrderTest.myOrders();
        BaseViewHolder shipped = OrderTest.row(mine, "2026121200000004");
        // For a shipped order the customer's row button offers to confirm receipt.
        assertEquals("确认收货", ((TextView) shipped.getView(R.id.tv_order_btn)).getText().toString());
    }

    /** The store's order screen of store s1, from its group's order button. */
    static StoreOrderActivity storeOrders() throws Exception {
        GroupChatActivity chat = storeGroup();
        click(chat.findViewById(R.id.llyOrder));
        return next(chat, StoreOrderActivity.class);
    }

    @Test
    public void agreeAndRejectReturns() throws Exception {
        // a whole-order cancel that customer 1001 applied for on a paid order
        JsonObject order = paidOrder("2026121300000012");
        // cancelStatus 1 on the order and returnStatus 1 on its item mark it as under return,
        // matching the apply row below.
        order.addProperty("cancelStatus", 1);
        order.getAsJsonArray("orderItemInfos").get(0).getAsJsonObject().addProperty("returnStatus", 1);
        JsonObject apply = new JsonObject();
        apply.addProperty("id", "r12");
        apply.addProperty("orderId", "2026121300000012");
        apply.addProperty("storeId", "s1");
        apply.addProperty("userId", "1001");
        apply.addProperty("cancelType", 2);
        apply.addProperty("receiveStatus", 0);
        apply.addProperty("reason", "未能及时发货");
        apply.addProperty("returnAmount", 28.00);
        // Status 0 is pending, shown as 待审核.
        apply.addProperty("status", 0);
        apply.addProperty("createTime", "2026-12-13 10:00:00");
        // The apply, like the order, is kept as an object; the checks below read these objects, so
        // they rely on the server updating the rows in place.
        server.table("returnApplies").add(apply);

        StoreOrderActivity orders = storeOrders();
        RecyclerView returns = tab(orders, 4);
        // newest first: r12, then r1 of the data set
        BaseViewHolder row = holder(returns, 0);
        assertEquals("待审核", ((TextView) row.getView(R.id.txt_order_return_deal_status)).getText().toString());
        row.itemView.performClick();
        ReturnOrderReviewActivity review = next(orders, ReturnOrderReviewActivity.class);
        // Waiting for the single product row shows the review has loaded before its text is read.
        waitFor(() -> ((ViewGroup) review.findViewById(R.id.lly_product_root)).getChildCount() == 1);
        assertEquals("退款原因：未能及时发货", ((TextView) review.findViewById(R.id.tv_return_order_reason)).getText().toString());
        click(review, R.id.tvReject);
        input("已经出餐");
        // A rejection gives status 3 on both the apply and the item, and cancelStatus 0 on the
        // order.
        waitFor(() -> apply.get("status").getAsInt() == 3);
        assertEquals("已经出餐", apply.get("handleNote").getAsString());
        assertEquals(0, order.get("cancelStatus").getAsInt());
        assertEquals(3, order.getAsJsonArray("orderItemInfos").get(0).getAsJsonObject().get("returnStatus").getAsInt());
        // the list reloads with the outcome
        waitFor(() -> "退款失败".equals(((TextView) AppTest.<BaseViewHolder>holder(returns, 0).getView(R.id.txt_order_return_deal_status)).getText().toString()));

        // Row 1 is r1 of the data set, still pending, so it can be agreed.
        holder(returns, 1).itemView.performClick();
        ReturnOrderReviewActivity agree = next(orders, ReturnOrderReviewActivity.class);
        waitFor(() -> ((ViewGroup) agree.findViewById(R.id.lly_product_root)).getChildCount() == 1);
        click(agree, R.id.tvAgree);
        JsonObject r1 = server.find("returnApplies", "id", "r1");
        waitFor(() -> r1.get("status").getAsInt() == 2);
        assertEquals("老王", r1.get("handleMan").getAsString());
        // Agreeing gives status 2 on the apply and returnStatus 2 on the item of order
        // 2026121000000001.
        assertEquals(2, server.find("orders", "orderId", "2026121000000001").getAsJsonArray("orderItemInfos")
                .get(0).getAsJsonObject().get("returnStatus").getAsInt());
        // a reviewed application opens no review
        waitFor(() -> "退款成功".equals(((TextView) AppTest.<BaseViewHolder>holder(returns, 1).getView(R.id.txt_order_return_deal_status)).getText().toString()));
        click(holder(returns, 1).itemView);
        // Drains every started intent; none may name a component, so no screen such as the review
        // was opened for the reviewed row.
        for (Intent started; (started = shadowOf(orders).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null);
        }
    }

    /** The store's more menu of store s1, from its group's more button. */
    static StoreMoreOperateActivity more() throws Exception {
        GroupChatActivity chat = storeGroup();
        click(chat, R.id.tv_more);
        return next(chat, StoreMoreOperateActivity.class);
    }

    @Test
    public void createAVoucherAndPayItsFee() throws Exception {
        int coupons = server.table("coupons").size();
        StoreMoreOperateActivity more = more();
        click(more, R.id.rlyVoucher);
        CreateCouponActivity create = next(more, CreateCouponActivity.class);
        create.etVoucherName.setText("周末特惠");
        // one coin per 5 of face value, rounded up
        create.etPrice.setText("12");
        // 12 / 5 = 2.4, rounded up to 3 coins.
        assertEquals("3香币", create.tvCoinCount.getText().toString());
        create.etPriceLimit.setText("10");
        // 0.1 a voucher, 0.2 more when promoted
        create.etPublishCount.setText("30");
        // 30 × 0.1 = 3.00; ticking the promotion gives 30 × 0.3 = 9.00.
        assertEquals("3.00", create.tvTotalAmount.getText().toString());
        create.checkBox.performClick();
        assertEquals("9.00", create.tvTotalAmount.getText().toString());
        // the promotion follows a changed count
        create.etPublishCount.setText("50");
        // 50 × 0.3 = 15.00; the count is then set back to 30 so the fee is 9.00 again.
        assertEquals("15.00", create.tvTotalAmount.getText().toString());
        create.etPublishCount.setText("30");

        click(create, R.id.tv_select_date);
        // The date popup is confirmed as soon as it opens, which fills in a range with ~ between
        // its ends.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnConfirm).performClick();
        assertTrue(create.tvSelectDate.getText().toString().contains("~"));

        click(create, R.id.rly_use_product);
        SelectCouponProductActivity pick = next(create, SelectCouponProductActivity.class);
        // The product list is the second child of rvList, and its adapter appears only after
        // loading.
        RecyclerView products = (RecyclerView) pick.rvList.getChildAt(1);
        waitFor(() -> products.getAdapter() != null);
        // row 0 is the category header 面食
        AppTest.<RecyclerView.ViewHolder>holder(products, 1).itemView.findViewById(R.id.checkbox).performClick();
        click(pick, R.id.confirm_button);
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to create by the test.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("已选择1件商品", create.tvUseProduct.getText().toString());

        click(create, R.id.tv_create_voucher);
        // The price of 12 is above the limit of 10, so creation is refused until the limit is
        // raised to 50.
        toast("优惠券金额不能大于条件金额");
        create.etPriceLimit.setText("50");
        click(create, R.id.tv_create_voucher);
        // Alipay; the payment stand-in answers cancelled and the voucher waits for its fee
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
        waitFor(() -> server.table("couponOrders").size() == 1);
        // The fee order carries the coupon itself, which is why coins and products are read from
        // inside it.
        JsonObject fee = server.table("couponOrders").get(0).getAsJsonObject();
        assertEquals("9.00", fee.get("orderAmount").getAsString());
        assertEquals(3, fee.getAsJsonObject("coupon").get("coinCount").getAsInt());
        assertEquals("p1", fee.getAsJsonObject("coupon").getAsJsonArray("productIds").get(0).getAsString());
        // No coupon row is added while the fee is unpaid.
        assertEquals(coupons, server.table("coupons").size());
    }

    @Test
    public void publishedCouponsWithTheirProducts() throws Exception {
        StoreMoreOperateActivity more = more();
        click(more, R.id.rlyVoucher);
        CreateCouponActivity create = next(more, CreateCouponActivity.class);
        click(create, R.id.tv_published_list);
        PublishedCouponListActivity list = next(create, PublishedCouponListActivity.class);
        waitFor(() -> list.adapter.getData().size() == 1);
        BaseViewHolder row = holder(list.rvList, 0);
        assertEquals("满50减10", ((TextView) row.getView(R.id.name)).getText().toString());
        // customer 1001 bought one
        assertEquals("已售：1张", ((TextView) row.getView(R.id.tv_sold)).getText().toString());
        // Tapping more expands the row's product list; the holder is fetched again before the list
        // is read.
        row.getView(R.id.ll_more).performClick();
        ViewGroup shown = holder(list.rvList, 0).itemView.findViewById(R.id.layout_product_list);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("招牌牛肉面", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
    }

    static void bindAccount(String userId, String account) {
        // Adds the withdraw account directly to the server's table, so the withdraw screen finds
        // it bound without the binding screen.
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("realName", "王易香");
        row.addProperty("account", account);
        server.table("withdrawAccounts").add(row);
    }

    @Test
    public void incomeAndWithdrawal() throws Exception {
        bindAccount("1002", "wang@example.com");
        StoreMoreOperateActivity more = more();
        click(more, R.id.rlyWithdraw);
        StoreIncomeDetailActivity income = next(more, StoreIncomeDetailActivity.class);
        // income 40 + 56 + 150, fee 10
        waitFor(() -> "236.00".equals(income.tvCanUse.getText().toString()));
        assertEquals("246.00", income.tvStoreTotalIncomeMoney.getText().toString());
        assertEquals("500.00", income.tvStoreCautionMoney.getText().toString());
        waitFor(() -> income.adapter.getData().size() == 4);
        click(income, R.id.tv_withdraw);
        WithdrawActivity withdraw = next(income, WithdrawActivity.class);
        answered(); // the bound account
        // the bind-account view opens the binding screen
        click(withdraw, R.id.bindAccount);
        next(withdraw, BindWithdrawAccountActivity.class);
        withdraw.etWithdrawAmount.setText("300");
        // more than the balance is cut back to it
        assertEquals("236.0", withdraw.etWithdrawAmount.getText().toString());
        withdraw.etWithdrawAmount.setText("99.5");
        click(withdraw, R.id.btnWithdraw);
        // 99.5 is under the minimum of 100 and is refused; 120 lies between 100 and 236 and goes
        // through.
        toast("可提现金额不能小于100");
        withdraw.etWithdrawAmount.setText("120");
        click(withdraw, R.id.btnWithdraw);
        // the confirming side of the message dialog is its cancel view
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> "提现已申请，请耐心等待审核结果".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        // The withdraw row takes the account bound at the start as its receiveAccount.
        assertEquals("wang@example.com", server.table("withdraws").get(0).getAsJsonObject().get("receiveAccount").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(withdraw.isFinishing());

        click(more, R.id.rlyWithdraw);
        StoreIncomeDetailActivity again = next(more, StoreIncomeDetailActivity.class);
        // 236 − 120 = 116 is left, and the withdraw button stays disabled while the request awaits
        // review.
        waitFor(() -> "116.00".equals(again.tvCanUse.getText().toString()));
        assertEquals("提现审核中", again.tvWithdraw.getText().toString());
        assertTrue(!again.tvWithdraw.isEnabled());
    }

    /** The settings screen, from the user tab. */
    static SettingActivity settings(String userId) throws Exception {
        TestSupport.signIn(server, userId);
        main = TestSupport.startApp();
        PlaceholderMainFragment tabs = tabs(main);
        // Child 3 of the tab layout is the user tab; idling the looper lets its fragment view
        // exist before btnSetting is looked up.
        tabs.mTabLayout.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.fragments.get(3).getView().findViewById(R.id.btnSetting).performClick();
        return next(main, SettingActivity.class);
    }

    @Test
    public void bindAndUpdateTheWithdrawAccount() throws Exception {
        SettingActivity settings = settings("1002");
        click(settings, R.id.setting_item_txzh);
        BindWithdrawAccountActivity bind = next(settings, BindWithdrawAccountActivity.class);
        bind.etRealName.setText("王易香");
        bind.etAccount.setText("wang@example.com");
        // The confirmation lacks the last character, so the bind is refused with a mismatch toast.
        bind.etAccountConfirm.setText("wang@example.co");
        click(bind, R.id.btn_bind);
        toast("两次账号输入不一致");
        bind.etAccountConfirm.setText("wang@example.com");
        click(bind, R.id.btn_bind);
        toast("操作成功");
        assertEquals("wang@example.com", server.find("withdrawAccounts", "userId", "1002").get("account").getAsString());

        click(settings, R.id.setting_item_txzh);
        BindWithdrawAccountActivity update = next(settings, BindWithdrawAccountActivity.class);
        // With an account already bound, the screen reloads it and its button reads 更新.
        waitFor(() -> "更新".equals(update.btnBind.getText().toString()));
        assertEquals("wang@example.com", update.etAccount.getText().toString());
    }

    @Test
    public void addACollectionCodeThatTheGroupShows() throws Exception {
        SettingActivity settings = settings("1002");
        click(settings, R.id.setting_item_skm);
        TakeMoneyCodeListActivity codes = next(settings, TakeMoneyCodeListActivity.class);
        click(codes, R.id.ll_addButton);
        AddTakeMoneyCodeActivity add = next(codes, AddTakeMoneyCodeActivity.class);
        click(add, R.id.tv_submit);
        // The name is checked before the image, so each toast appears only while its field is
        // missing.
        toast("请输入姓名");
        add.etName.setText("王易香");
        click(add, R.id.tv_submit);
        toast("请添加收款码图片");
        // Option 1 of the picker gives the label checked next and is stored as type 1.
        OrderTest.pickReason(add, R.id.rly_take_money_code, 1);
        assertEquals("支付宝收款码", add.tvTakeMoneyCode.getText().toString());
        // A temporary file gives the picked image a real path; PictureSelector.putIntentResult
        // wraps it in the result the screen reads.
        File picked = File.createTempFile("code", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getPath());
        click(add, R.id.iv_qr_code);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        click(add, R.id.tv_submit);
        // The add screen finishes once the code is saved.
        waitFor(add::isFinishing);
        JsonObject code = server.find("takeMoneyCodes", "userId", "1002");
        assertEquals(1, code.get("type").getAsInt());
        // The list screen gets add's result code from the test, which makes it load the new code.
        shadowOf(codes).receiveResult(shadowOf(codes).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        waitFor(() -> codes.adapter.getData().size() == 1);
        holder(codes.rvList, 0).itemView.performClick();
        ShowTakeMoneyCodeActivity show = next(codes, ShowTakeMoneyCodeActivity.class);
        assertEquals("王易香", ((TextView) show.findViewById(R.id.tv_name)).getText().toString());

        // a customer of role 3 in the store's group finds the code there
        JsonObject member = new JsonObject();
        member.addProperty("groupId", "1");
        member.addProperty("userId", "1003");
        member.addProperty("role", 3);
        member.addProperty("lastReadTime", "2026-12-12 12:00:00");
        server.table("groupMembers").add(member);
        // and a WeChat code (type 0) of another payee beside it
        JsonObject weChat = code.deepCopy();
        weChat.addProperty("type", 0);
        weChat.addProperty("realName", "王小香");
        server.table("takeMoneyCodes").add(weChat);
        TestSupport.signedOut();
        GroupChatActivity chat = storeGroup("1003");
        // The labels are looked for only after takeMoneyCodes is set.
        waitFor(() -> chat.takeMoneyCodes != null);
        // each label opens the code it names
        for (String[] shown : new String[][]{{"支付宝收款码", "王易香"}, {"微信收款码", "王小香"}}) {
            ArrayList<View> label = new ArrayList<>();
            chat.getWindow().getDecorView().findViewsWithText(label, shown[0], View.FIND_VIEWS_WITH_TEXT);
            // The label's parent is the view that is tapped, not the label itself.
            click((View) label.get(0).getParent());
            ShowTakeMoneyCodeActivity inChat = next(chat, ShowTakeMoneyCodeActivity.class);
            assertEquals(shown[1], ((TextView) inChat.findViewById(R.id.tv_name)).getText().toString());
        }
    }

    @Test
    public void refusalsOfTheStoreScreens() throws Exception {
        // a customer (role 0) of the group may not see the store's orders
        GroupChatActivity chat = storeGroup("1001");
        click(chat.findViewById(R.id.llyOrder));
        next(chat, StoreOrderActivity.class);
        // The order screen opens and then shows a refusal toast to this role-0 member.
        toast("无权操作该店铺");

        // an order shipped meanwhile (by another device) is not shipped twice
        TestSupport.signedOut();
        paidOrder("2026121300000013");
        StoreOrderActivity orders = storeOrders();
        RecyclerView toShip = tab(orders, 1);
        BaseViewHolder row = holder(toShip, position(toShip, "2026121300000013"));
        // The row is already shown when the server's order moves to 2, so the ship request meets a
        // changed status.
        server.find("orders", "orderId", "2026121300000013").addProperty("orderStatus", 2);
        row.getView(R.id.btnSendProduct).performClick();
        input("顺丰");
        toast("订单状态已变更");

        // under 100 to withdraw, the income screen goes no further
        JsonObject spent = new JsonObject();
        spent.addProperty("storeId", "s1");
        spent.addProperty("des", "退款");
        spent.addProperty("flowType", 0);
        // A flow of 200 for store s1 brings the amount to withdraw below 100.
        spent.addProperty("amount", 200);
        spent.addProperty("createTime", "2026-12-14 10:00:00");
        server.table("storeFlows").add(spent);
        StoreMoreOperateActivity more = more();
        click(more, R.id.rlyWithdraw);
        StoreIncomeDetailActivity income = next(more, StoreIncomeDetailActivity.class);
        // The button is tapped only once the income screen has enabled it.
        waitFor(() -> income.tvWithdraw.isEnabled());
        click(income, R.id.tv_withdraw);
        toast("可提现金额不能小于100");
        // The flow is removed at the end so the table holds what it held before.
        server.table("storeFlows").remove(spent);
    }
}
