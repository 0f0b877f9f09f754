/*
 * Robolectric tests that start the app from its main activity, reach the home tab after setting
 * the city, and drive it by tapping views, then check both the screen and the test server's
 * tables. The static helpers home, row, buy and coins are shared by the tests: home must run
 * before row or buy, since it waits for the coupon list to load, and buy checks the popup price
 * before confirming. Screens the app tries to open are taken from the shadow's started intents and
 * built by the test, because Robolectric records them without launching them.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.yixiang.holder.MainViewHolder;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ShoppingCartActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.HomePageFragment;
import com.ralnenor.yixiang.ui.activity.SearchActivity;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.session.UserSession;
import server.YxServer;

/** Home jobs: coupon feed, buying a coupon with coins, cart total bar, store search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** The home tab of the app from its start, with the coupons of Hangzhou loaded. */
    static HomePageFragment home(MainActivity main) throws Exception {
        // The tab host sits in layTab, and entry 0 of its fragments list is the home tab.
        PlaceholderMainFragment tabs = (PlaceholderMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.layTab);
        HomePageFragment home = (HomePageFragment) tabs.fragments.get(0);
        // The city is set before waiting, since the two-coupon list the wait expects is this
        // city's feed.
        TestSupport.locate("杭州市");
        waitFor(() -> home.couponAdapter.getData().size() == 2);
        return home;
    }

    static MainViewHolder row(HomePageFragment home, int position) {
        return holder(home.rvList, position);
    }

    /** Taps buy on a coupon row and confirms the coin cost in the popup. */
    static void buy(HomePageFragment home, int position) {
        MainViewHolder row = row(home, position);
        row.getView(R.id.tvBuy).performClick();
        // Idling the main looper runs the work the click posted, so coinPopup exists before its
        // amount is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup shows the cost as a negative coin amount, e.g. a coupon of 3 coins reads -3香币.
        assertEquals("-" + home.couponAdapter.getItem(position).getCoinCount() + "香币", home.coinPopup.amountView.getText().toString());
        // The view with id remove_button is the popup's confirming action here.
        home.coinPopup.getContentView().findViewById(R.id.remove_button).performClick();
    }

    static int coins(String userId) {
        // Reads the balance from the server's users row, not from the app.
        return server.find("users", "userId", userId).get("coinCount").getAsInt();
    }

    @Test
    public void couponFeedOpensProductDetail() throws Exception {
        MainActivity main = TestSupport.startApp();
        HomePageFragment home = home(main);
        MainViewHolder row = row(home, 0);
        assertEquals("满50减10", ((TextView) row.getView(R.id.tv_coupon_name)).getText().toString());
        // Tapping the top expands the row; the first child of the expanded area is the product
        // that opens the detail.
        row.getView(R.id.layout_top).performClick();
        assertEquals(View.VISIBLE, row.llyExpandView.getVisibility());
        row.llyExpandView.getChildAt(0).performClick();
        // Robolectric only records the intent; the detail screen is built from it and set up by
        // the test.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitFor(() -> "招牌牛肉面".equals(detail.tvProductName.getText().toString()));
        assertEquals("易香小馆", detail.tvStoreName.getText().toString());
    }

    @Test
    public void buyCouponWithCoins() throws Exception {
        TestSupport.signIn(server, "1001");
        HomePageFragment home = home(TestSupport.startApp());
        // Row 1 must be coupon 102 so that buy(home, 1) buys that coupon.
        assertEquals("102", home.couponAdapter.getItem(1).getCouponId());
        buy(home, 1);
        toast("购买成功");
        assertEquals(110, coins("1001"));
        // the app asks for the user's info again, and the list again
        waitFor(() -> UserSession.getUserInfo() != null && UserSession.getUserInfo().getCoinCount() == 110);
        // The row's owned flag turns true only after the list is fetched again.
        waitFor(() -> home.couponAdapter.getItem(1).getUserHaveCoupon());
    }

    @Test
    public void buyNeedsEnoughCoinsAndLogin() throws Exception {
        MainActivity main = TestSupport.startApp();
        HomePageFragment home = home(main);
        row(home, 0).itemView.findViewById(R.id.tvBuy).performClick();
        // Without a session the buy tap sends the user to login instead of building the coin
        // popup.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(home.coinPopup);

        TestSupport.signIn(server, "1003");
        home = home(TestSupport.startApp());
        // Counting the owned coupons first lets the end check that a refused buy grants none.
        int owned = server.table("userCoupons").size();
        buy(home, 0);
        toast("香币不足");
        assertEquals(0, coins("1003"));
        assertEquals(owned, server.table("userCoupons").size());
    }

    @Test
    public void cartTotalBarOpensCart() throws Exception {
        TestSupport.signIn(server, "1001");
        MainActivity main = TestSupport.startApp();
        HomePageFragment home = home(main);
        // two large bowls at 28.00 in the stand-in's cart of user 1001
        waitFor(() -> home.clyCart.getVisibility() == View.VISIBLE);
        // The bar sums the cart: 2 × 28.00 gives ¥56.00.
        assertEquals("¥56.00", home.tvCartTotalAmount.getText().toString());
        click(home.clyCart);
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchStoresByNameOrCode() throws Exception {
        MainActivity main = TestSupport.startApp();
        click(home(main).getView().findViewById(R.id.search_view));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // An empty search field is refused with a toast.
        click(search.findViewById(R.id.tv_serach));
        toast("请输入搜索内容");
        search.etSearch.setText("超市");
        click(search.findViewById(R.id.tv_serach));
        waitFor(() -> search.searchAdapter.getData().size() == 1);
        assertEquals("邻里超市", search.searchAdapter.getItem(0).getStoreName());
        search.etSearch.setText("火锅");
        click(search.findViewById(R.id.tv_serach));
        // The wait needs the paging's page number to be 2 as well, not only an empty list.
        waitFor(() -> search.searchAdapter.getData().isEmpty() && search.paging.pageNo == 2);
        // A store code also matches, so this search finds a store by code rather than by name.
        search.etSearch.setText("st0003");
        click(search.findViewById(R.id.tv_serach));
        waitFor(() -> search.searchAdapter.getData().size() == 1 && "外滩咖啡".equals(search.searchAdapter.getItem(0).getStoreName()));
        holder(search.rvList, 0).itemView.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // The wait ends once the store detail has loaded the tapped store's address.
        waitFor(() -> "上海市上海市黄浦区中山东一路3号".equals(store.tvAddress.getText().toString()));
    }
}
