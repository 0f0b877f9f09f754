/*
 * Runs the wallet screens under Robolectric against the test server `server` inherited from
 * AppTest, whose JSON tables each test seeds, signs into with TestSupport.signIn and reads back. A
 * test taps its way in, either from the launcher through fromUserTab or from a product's detail
 * screen. Wherever a figure or list depends on a server answer, the test uses waitFor, because
 * those answers come back on other threads and are posted to the main looper.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralnenor.yixiang.model.CoinOrderDo;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;
import com.ralnenor.yixiang.ui.activity.GoldDetailActivity;
import com.ralnenor.yixiang.ui.activity.RechargeCoinActivity;
import com.ralnenor.yixiang.ui.activity.RechargeRecordActivity;
import com.ralnenor.yixiang.ui.activity.UserCouponListActivity;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Wallet jobs: my coupons, coin income, recharging coins and its history, buying a product's coupon. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTest {

    /** The app from its start, on its user tab, where that button is tapped. */
    static MainActivity fromUserTab(int id) throws Exception {
        // startApp goes through consent and the location grant to a fresh main screen. The user
        // tab is index 3 both in the tab strip and in the fragment list. The looper is idled after
        // the tab click so that the tab's fragment has a view before the button is looked up in
        // it.
        MainActivity main = TestSupport.startApp();
        PlaceholderMainFragment tabs = tabs(main);
        tabs.mTabLayout.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.fragments.get(3).getView().findViewById(id).performClick();
        return main;
    }

    /** The coupons shown under the header, as "name:price colour" with the colour of the price. */
    static String shown(UserCouponListActivity list) {
        // For one usable and one expired coupon this gives "满50减10 usable,过期券 grey": there is no
        // comma before the first entry, a price drawn in #FF8C51 counts as usable and any other
        // colour as grey.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.couponContainer.getChildCount(); i++) {
            TextView price = list.couponContainer.getChildAt(i).findViewById(R.id.tvPrice);
            shown.append(i == 0 ? "" : ",").append(GroupTest.text(list.couponContainer.getChildAt(i), R.id.tvName))
                    .append(price.getCurrentTextColor() == Color.parseColor("#FF8C51") ? " usable" : " grey");
        }
        return shown.toString();
    }

    @Test
    public void buyProductCouponThenListed() throws Exception {
        TestSupport.signIn(server, "1002");
        ProductDetailActivity detail = OrderTest.productDetail();
        // This precondition shows that user 1002 does not yet own the voucher, so the later
        // waitFor really sees the purchase.
        assertFalse(detail.coupons.get(0).getHave());
        click(detail, R.id.rly_voucher);
        // Two dialogs follow each other: tv_buy on the voucher dialog opens a confirmation whose
        // message names the price, and tv_confirm there makes the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy).performClick();
        assertEquals("确定购买此券，花费5个香币", GroupTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        toast("购买成功");
        // The confirmation names 5 coins and the balance is 35 afterwards.
        assertEquals(35, HomeTest.coins("1002"));
        // The detail screen's own coupon flag is refreshed later, so it is waited for rather than
        // asserted at once.
        waitFor(() -> detail.coupons.get(0).getHave());

        // the bought coupon is listed under its store
        MainActivity main = fromUserTab(R.id.btnGoCoupon);
        UserCouponListActivity list = next(main, UserCouponListActivity.class);
        waitFor(() -> list.adapter.getData().size() == 1);
        assertEquals("易香小馆", list.tvStoreName.getText().toString());
        assertEquals("满50减10 usable", shown(list));
        // List rows are one ahead of adapter indexes: adapter item 0 is drawn at row 1. This
        // matches couponStatesByStore, where clicking row 2 checks item 1.
        assertEquals("¥10元", GroupTest.text(holder(list.rvList, 1).itemView, R.id.order_amount));
    }

    @Test
    public void couponStatesByStore() throws Exception {
        // deepCopy keeps coupon 101's own row unchanged while the copy becomes coupon 901, which
        // expired in 2020 and so is past on any run.
        JsonObject expired = server.find("coupons", "couponId", "101").deepCopy();
        expired.addProperty("couponId", "901");
        expired.addProperty("couponName", "过期券");
        expired.addProperty("expiredTime", "2020-01-31 23:59:59");
        server.table("coupons").add(expired);
        JsonObject old = new JsonObject();
        old.addProperty("couponId", "901");
        old.addProperty("userId", "1001");
        // This ownership row has no "used" flag, so only the expiry date can make it grey.
        server.table("userCoupons").add(old);
        JsonObject used = new JsonObject();
        used.addProperty("couponId", "102");
        used.addProperty("userId", "1001");
        // Coupon 102 belongs to the second store, so that store ends up showing only a used
        // coupon.
        used.addProperty("used", true);
        server.table("userCoupons").add(used);

        TestSupport.signIn(server, "1001");
        UserCouponListActivity list = next(fromUserTab(R.id.btnGoCoupon), UserCouponListActivity.class);
        // Two entries, one per store that holds a coupon of user 1001.
        waitFor(() -> list.adapter.getData().size() == 2);
        // the first store is chosen at once: one usable coupon and one expired
        assertEquals("满50减10 usable,过期券 grey", shown(list));
        assertTrue(list.adapter.getItem(0).isChecked());
        // totals count only the usable coupons
        assertEquals("¥10元", GroupTest.text(holder(list.rvList, 1).itemView, R.id.order_amount));
        // The second store totals ¥0 because its only coupon is used.
        assertEquals("¥0元", GroupTest.text(holder(list.rvList, 2).itemView, R.id.order_amount));
        // Row 2 is the second store (adapter item 1); clicking it swaps the header and the coupons
        // shown beneath it.
        holder(list.rvList, 2).itemView.performClick();
        assertEquals("邻里超市", list.tvStoreName.getText().toString());
        assertEquals("满100减20 grey", shown(list));
        assertTrue(list.adapter.getItem(1).isChecked() && !list.adapter.getItem(0).isChecked());
        // the home feed of the class's other tests lists every coupon
        server.table("coupons").remove(expired);
        server.table("userCoupons").remove(old);
        server.table("userCoupons").remove(used);
    }

    @Test
    public void coinIncome() throws Exception {
        JsonObject flow = new JsonObject();
        flow.addProperty("userId", "1001");
        flow.addProperty("amount", 30);
        // The date is built from today so the row counts as yesterday's on whatever day the test
        // runs.
        flow.addProperty("createTime", LocalDate.now().minusDays(1) + " 09:00:00");
        server.table("coinFlows").add(flow);
        TestSupport.signIn(server, "1001");
        MainActivity main = fromUserTab(R.id.tvGold);
        GoldDetailActivity gold = next(main, GoldDetailActivity.class);
        // The total is waited for because the figures come from a server answer; yesterday's 30 is
        // read only once the total has appeared.
        waitFor(() -> "155".equals(GroupTest.text(gold.getWindow().getDecorView(), R.id.tvAllIncome)));
        assertEquals("30", GroupTest.text(gold.getWindow().getDecorView(), R.id.tvYesterdayIncome));
        waitFor(() -> "120".equals(GroupTest.text(gold.getWindow().getDecorView(), R.id.tvCoinCount)));
    }

    @Test
    public void rechargeStaysUnpaidAndItsRecordIsListed() throws Exception {
        TestSupport.signIn(server, "1001");
        GoldDetailActivity gold = next(fromUserTab(R.id.tvGold), GoldDetailActivity.class);
        click(gold, R.id.rechargeCoinButton);
        RechargeCoinActivity recharge = next(gold, RechargeCoinActivity.class);
        click(recharge, R.id.btn_submit);
        toast("请输入充值香币数量");
        // an amount too long for a count is refused the same way
        recharge.etCoinCount.setText("99999999999");
        click(recharge, R.id.btn_submit);
        toast("请输入充值香币数量");

        // 100 coins by WeChat, which is not installed: the payment fails and nothing is paid
        recharge.gvPayAmount.performItemClick(null, 0, 0);
        click(recharge, R.id.btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_copy).performClick();
        toast("支付失败");
        // 50 typed, by Alipay, which answers cancelled: the screen stays as it was
        recharge.etCoinCount.setText("50");
        // This test never calls PayTask.setAnswer, so the payment gets the default resultStatus
        // 6001.
        click(recharge, R.id.btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
        // Two orders are now on the server, the failed 100-coin one and the 50-coin one, both
        // written before payment was tried.
        waitFor(() -> server.table("coinOrders").size() == 2);
        assertFalse(recharge.isFinishing());
        assertEquals(120, HomeTest.coins("1001"));
        // Order 1 is the 50-coin one; its status stays 0, matching the unchanged balance of 120.
        assertEquals(0, server.table("coinOrders").get(1).getAsJsonObject().get("status").getAsInt());

        click(gold, R.id.rechargeRecordButton);
        RechargeRecordActivity records = next(gold, RechargeRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.rvList);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        // The record list puts the newest first: row 0 is the 50-coin order and row 1 the 100-coin
        // one, with amounts shown to two decimals.
        assertEquals(0, ((CoinOrderDo) adapter.getItem(0)).getStatus().intValue());
        assertEquals("支付宝支付", GroupTest.text(holder(rows, 0).itemView, R.id.tv_trade_status));
        assertEquals("50.00", GroupTest.text(holder(rows, 0).itemView, R.id.tv_recharge_quantity));
        assertEquals("微信支付", GroupTest.text(holder(rows, 1).itemView, R.id.tv_trade_status));
        assertEquals("100.00", GroupTest.text(holder(rows, 1).itemView, R.id.tv_recharge_quantity));
    }

    @Test
    public void tooFewCoinsIsRefused() throws Exception {
        // The size of the table is taken before the attempt so that afterwards it proves no
        // ownership row was added.
        int owned = server.table("userCoupons").size();
        TestSupport.signIn(server, "1003");
        ProductDetailActivity detail = OrderTest.productDetail();
        click(detail, R.id.rly_voucher);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        toast("香币不足");
        // User 1003's balance reads 0 after the refusal, and the voucher flag stays false.
        assertEquals(0, HomeTest.coins("1003"));
        assertEquals(owned, server.table("userCoupons").size());
        assertFalse(detail.coupons.get(0).getHave());
    }
}
