/*
 * Store tests start from storeTab, which launches the app, sets the city to Hangzhou, opens the
 * store tab and waits for its list. Most tests then open the first store through storeDetail. The
 * static tabs field keeps the tab host from that start, so a test on a later screen can still read
 * the store tab. Screens are followed with the inherited next helper, called on the activity that
 * launched them. Rows are reached through holder, and waitFor polls until server replies reach the
 * views. Signed-in tests call signIn with a server user id before the app starts, so the session
 * exists at launch.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.kunminx.linkage.LinkageRecyclerView;
import com.ralnenor.yixiang.adapter.StoreListAdapter;
import com.ralnenor.yixiang.mvp.presenter.StorePresenter;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ShoppingCartActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDynamicDetailActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreLocationActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreDynamicFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreFragment;
import com.ralnenor.yixiang.ui.activity.MerchantStoreActivity;
import com.ralnenor.yixiang.ui.activity.SelfStoreActivity;
import com.ralnenor.yixiang.ui.activity.StoreOpinionsActivity;
import com.ralnenor.yixiang.ui.fragment.OptionsCommentFragment;
import com.ralnenor.yixiang.ui.fragment.OptionsRefundPerformanceFragment;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;
import com.ralnenor.yixiang.ui.fragment.StoreLicenceFragment;
import com.ralnenor.yixiang.socket.WebSocketService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.config.ServerUrls;
import butterknife.internal.DebouncingOnClickListener;
import app.event.BusEvent;
import app.util.OnceLocationHelper;
import app.session.UserSession;
import app.util2.EventBusHelper;
import server.YxServer;

/** Store jobs: list, type filter, followed stores, self-operated, detail, follow, products, opinions, dynamics. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTest {
    /**
     * Overwritten by each storeTab call and by withoutLocationAsksForCity. followAndUnfollow uses
     * it to read the store tab after moving on to a store's detail.
     */
    static PlaceholderMainFragment tabs;

    /** The app from its start, located in Hangzhou, on its store tab once the stores are listed. */
    static StoreFragment storeTab() throws Exception {
        // The tab host is the fragment in the main activity's layTab container.
        tabs = (PlaceholderMainFragment) TestSupport.startApp().getSupportFragmentManager().findFragmentById(R.id.layTab);
        TestSupport.locate("杭州市");
        // Child 1 is the store tab, which opens without a session.
        tabs.mTabLayout.getChildAt(1).performClick();
        StoreFragment store = (StoreFragment) tabs.fragments.get(1);
        // Returns only after the merchant adapter has rows, so callers can read the list without
        // waiting again.
        waitFor(() -> store.merchantAdapter.getData().size() > 0);
        return store;
    }

    /**
     * Joins store names in adapter order with commas and no spaces: two rows A and B give "A,B",
     * and an empty adapter gives "". Tests compare whole strings, so both order and count matter.
     */
    static String names(StoreListAdapter adapter) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getData().size(); i++) {
            names.append(i == 0 ? "" : ",").append(adapter.getItem(i).getStoreName());
        }
        return names.toString();
    }

    /**
     * The view found by id is cast to TextView; an id missing from the layout gives null and so a
     * NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The detail of the first store of the list (易香小馆, a company with a licence). */
    static StoreDetailActivity storeDetail() throws Exception {
        StoreFragment store = storeTab();
        holder(store.rvMerchantList, 1).itemView.performClick(); // row 0 is the header
        StoreDetailActivity detail = next(store.getActivity(), StoreDetailActivity.class);
        // storeUserId is set when the detail reply arrives, so callers get a page whose fields are
        // already filled.
        waitFor(() -> detail.storeUserId != null);
        return detail;
    }

    @Test
    public void storeListOfTheCity() throws Exception {
        StoreFragment store = storeTab();
        // Both Hangzhou stores are listed in server order, and the current-address label shows the
        // located city.
        assertEquals("易香小馆,邻里超市", names(store.merchantAdapter));
        assertEquals("杭州市", store.tvCurrentAddress.getText().toString());
    }

    @Test
    public void withoutLocationAsksForCity() throws Exception {
        // This test does not call locate. Instead a failed result goes to the shared location
        // helper, and the store tab reacts to it.
        tabs = (PlaceholderMainFragment) TestSupport.startApp().getSupportFragmentManager().findFragmentById(R.id.layTab);
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12); // no location permission or service
        OnceLocationHelper.getInstance().onLocationChanged(failed);
        StoreFragment store = (StoreFragment) tabs.fragments.get(1);
        // A failed location leaves no city, so the store list shows its empty view asking for a
        // city, and the label shows the failure text.
        waitFor(() -> store.merchantAdapter.hasEmptyView());
        assertEquals("定位失败", store.tvCurrentAddress.getText().toString());
        assertEquals("请先选择城市", ((TextView) store.merchantAdapter.getEmptyLayout().findViewById(R.id.empty_textview)).getText().toString());
    }

    @Test
    public void filterByStoreType() throws Exception {
        StoreFragment store = storeTab();
        StorePresenter presenter = store.getPresenter();
        // The type adapter must hold both store types before the menu is used, or row 1 below
        // would be missing.
        waitFor(() -> presenter.getStoreTypeAdapter().getData().size() == 2);
        click(store.ivCategory);
        // The category menu slides open over time, so the main looper is idled a second before the
        // static toggle flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(StorePresenter.slidingMenuToggleStatus);
        // Choosing the second type reloads the list down to its one store, marks that type checked
        // and closes the menu. The later idle lets the close finish before the flag is checked.
        holder(presenter.rvStoreType, 1).itemView.performClick();
        waitFor(() -> names(store.merchantAdapter).equals("邻里超市"));
        assertTrue(presenter.getStoreTypeAdapter().getItem(1).isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(StorePresenter.slidingMenuToggleStatus);
    }

    @Test
    public void followedStores() throws Exception {
        TestSupport.signIn(server, "1001");
        StoreFragment store = storeTab();
        // User 1001 follows one store; the count shows it once the signed-in reply arrives.
        waitFor(() -> store.tvAttentionCount.getText().toString().equals("关注 1"));
        // Tapping the count sets attentionFilter to 1 and lists only followed stores. The arrow
        // brings back the full list of both stores.
        click(store.tvAttentionCount);
        waitFor(() -> names(store.merchantAdapter).equals("易香小馆"));
        assertEquals(1, store.attentionFilter);
        click(store.attentionArrow);
        waitFor(() -> names(store.merchantAdapter).equals("易香小馆,邻里超市"));
    }

    @Test
    public void followedStoresNeedLogin() throws Exception {
        StoreFragment store = storeTab();
        // Without a session, the tap starts LoginActivity and leaves the filter at 0.
        click(store.tvAttentionCount);
        assertEquals(LoginActivity.class.getName(), shadowOf(store.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, store.attentionFilter);
    }

    @Test
    public void selfOperatedStores() throws Exception {
        StoreFragment store = storeTab();
        View entry = store.merchantAdapter.getHeaderLayout().findViewById(R.id.rl_self_store);
        // Fetching the holder at position 0 makes the list lay out its header, so the entry has a
        // non-zero height before it is tapped.
        holder(store.rvMerchantList, 0);
        assertTrue(entry.getHeight() > 0);
        entry.performClick();
        SelfStoreActivity self = next(store.getActivity(), SelfStoreActivity.class);
        RecyclerView list = self.findViewById(R.id.rv_merchant_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("邻里超市", names((StoreListAdapter) list.getAdapter()));
        // The self-operated list has no header, so its store is row 0.
        holder(list, 0).itemView.performClick();
        StoreDetailActivity detail = next(self, StoreDetailActivity.class);
        waitFor(() -> detail.storeUserId != null);
        click(detail.findViewById(R.id.tv_goods));
        // not a company (merchantType 0): products and dynamics, no licence page
        assertEquals(2, next(detail, MerchantStoreActivity.class).fragments.size());
    }

    @Test
    public void storeDetailPage() throws Exception {
        StoreDetailActivity detail = storeDetail();
        assertEquals("香牌号：ST0001", text(detail, R.id.tv_unique_code));
        assertEquals("浙江省杭州市西湖区文三路1号", text(detail, R.id.tv_address));
        assertEquals("1人关注", text(detail, R.id.tv_attention_count));
        assertEquals("1人付款", text(detail, R.id.tv_payer_count));
        assertEquals("好评度:100%", text(detail, R.id.tv_praise_of));
        assertEquals("上一次:2026-12-12 11:01:00", text(detail, R.id.tv_last_deal_time));
        assertEquals("本周面条八折", detail.tvExpandView.getText().toString());
        assertEquals(View.VISIBLE, detail.nvStoreMainImgs.getVisibility());
        assertEquals("关注", detail.tvAttention.getText().toString());
        // The location screen gets the store's latitude as an extra; 0 is only the default when
        // the extra is missing.
        click(detail.findViewById(R.id.rl_location));
        StoreLocationActivity location = next(detail, StoreLocationActivity.class);
        assertEquals(30.27, location.getIntent().getDoubleExtra("latitude", 0), 1e-9);
        // Calling opens the dialer with the store's number rather than placing the call.
        click(detail.findViewById(R.id.rly_call));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057100000001", dial.getDataString());
    }

    @Test
    public void followAndUnfollow() throws Exception {
        TestSupport.signIn(server, "1003");
        StoreDetailActivity detail = storeDetail();
        StoreFragment store = (StoreFragment) tabs.fragments.get(1);
        // User 1003 follows nothing at first. Following takes the store's count from 1 to 2 and
        // the tab's from 0 to 1, so the change also reaches the store tab left behind. Unfollowing
        // takes the store back to 1.
        waitFor(() -> store.tvAttentionCount.getText().toString().equals("关注 0"));
        click(detail.llyAttention);
        waitFor(() -> detail.tvAttentionCount.getText().toString().equals("2人关注"));
        waitFor(() -> store.tvAttentionCount.getText().toString().equals("关注 1"));
        assertEquals("已关注", detail.tvAttention.getText().toString());
        click(detail.llyAttention);
        waitFor(() -> detail.tvAttentionCount.getText().toString().equals("1人关注"));
        assertEquals("关注", detail.tvAttention.getText().toString());
    }

    @Test
    public void followNeedsLogin() throws Exception {
        StoreDetailActivity detail = storeDetail();
        // Without a session, the follow tap starts LoginActivity and the button keeps its
        // unfollowed text.
        click(detail.llyAttention);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("关注", detail.tvAttention.getText().toString());
    }

    @Test
    public void storeProductsDynamicsLicenceAndAddToCart() throws Exception {
        TestSupport.signIn(server, "1003");
        StoreDetailActivity detail = storeDetail();
        click(detail.findViewById(R.id.tv_goods));
        MerchantStoreActivity merchant = next(detail, MerchantStoreActivity.class);
        // This store is a company, so it gets three pages: products, dynamics and licence.
        // selfOperatedStores shows a non-company store with two.
        assertEquals(3, merchant.fragments.size());
        LinkageRecyclerView products = merchant.fragments.get(0).getView().findViewById(R.id.rvList);
        StoreDynamicFragment dynamics = (StoreDynamicFragment) merchant.fragments.get(1);
        StoreLicenceFragment licence = (StoreLicenceFragment) merchant.fragments.get(2);
        // the product list: its category header, its product, the closing footer
        waitFor(() -> products.getSecondaryAdapter() != null && dynamics.adapter.getData().size() == 1
                && licence.tvContent.getText().length() > 0);
        assertEquals(3, products.getSecondaryAdapter().getItemCount());
        assertEquals("新品上市：红烧牛肉面", dynamics.adapter.getItem(0).getContent());
        assertTrue(licence.tvContent.getText().toString().contains("营业执照注册号:91330106MA0000001X\n法定代表人姓名:王易香\n店铺类型:美食"));

        // from the list: the product's spec dialog, then one of the picked sku in the cart, which its icon opens
        RecyclerView rows = (RecyclerView) products.getChildAt(1);
        // Row 1 is the product, after the category header at row 0. Its cart icon opens the spec
        // dialog.
        holder(rows, 1).itemView.findViewById(R.id.ivAddToCart).performClick();
        Dialog spec = OrderTest.pickSpec(1, "22.00");
        Thread.sleep(1000); // the confirm counts as a tap on the row's cart icon, dropped within 1 s (real time)
        spec.findViewById(R.id.tv_done).performClick();
        toast("添加成功");
        // The cart row for the signed-in user records the chosen sku with quantity one. The cart
        // icon on the product page then opens the shopping cart.
        JsonObject row = server.find("carts", "userId", "1003");
        assertEquals("k2", row.get("productSkuId").getAsString());
        assertEquals(1, row.get("productQuantity").getAsInt());
        click(merchant.fragments.get(0).getView().findViewById(R.id.ivCart));
        next(merchant, ShoppingCartActivity.class);
    }

    @Test
    public void storeOpinions() throws Exception {
        StoreDetailActivity detail = storeDetail();
        click(detail.findViewById(R.id.tv_opinions));
        StoreOpinionsActivity opinions = next(detail, StoreOpinionsActivity.class);
        // The header values are read only after the opinions reply fills the deposit field.
        waitFor(() -> opinions.tvCautionMoney.getText().length() > 0);
        assertEquals("500.00", opinions.tvCautionMoney.getText().toString());
        assertEquals("当前未退\u6b40人数:1人", opinions.tvNoReturnOrderCount.getText().toString());
        // The comment and refund pages are at positions 0 and 1 and load separately, so both
        // adapters are awaited together.
        OptionsCommentFragment comments = (OptionsCommentFragment) opinions.fragments.get(0);
        OptionsRefundPerformanceFragment refunds = (OptionsRefundPerformanceFragment) opinions.fragments.get(1);
        waitFor(() -> comments.adapter.getData().size() == 1 && refunds.adapter.getData().size() == 1);
        assertEquals("牛肉面很香", comments.adapter.getItem(0).getContent());
        assertEquals("小易", refunds.adapter.getItem(0).getUserName());
    }

    @Test
    public void likeNeedsLogin() throws Exception {
        // The dynamic screen is built directly with a dynamicId extra rather than reached through
        // the store pages, so nothing is signed in first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDynamicDetailActivity.class).putExtra("dynamicId", "d1");
        StoreDynamicDetailActivity dynamic = Robolectric.buildActivity(StoreDynamicDetailActivity.class, intent).setup().get();
        waitFor(() -> dynamic.storeName.getText().length() > 0);
        // The like button sits in the comment popup; without a session, tapping it starts
        // LoginActivity.
        dynamic.commentPopup.getContentView().findViewById(R.id.blue_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dynamic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dynamicDetailLikeAndComment() throws Exception {
        TestSupport.signIn(server, "1003");
        // The askUserInfo event is posted so the app fetches the signed-in user's profile. The
        // wait on id 1003 confirms the profile arrived, which the later comment's nickname depends
        // on.
        EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
        StoreDetailActivity detail = storeDetail();
        waitFor(() -> "1003".equals(UserSession.getUserInfo().getUserId()));
        click(detail.findViewById(R.id.tv_goods));
        MerchantStoreActivity merchant = next(detail, MerchantStoreActivity.class);
        StoreDynamicFragment dynamics = (StoreDynamicFragment) merchant.fragments.get(1);
        waitFor(() -> dynamics.adapter.getData().size() == 1);
        // The single dynamic row opens its detail, which loads the store name and one existing
        // comment.
        holder(dynamics.rvList, 0).itemView.performClick();
        StoreDynamicDetailActivity dynamic = next(merchant, StoreDynamicDetailActivity.class);
        waitFor(() -> dynamic.storeName.getText().toString().equals("易香小馆") && dynamic.commentAdapter.getData().size() == 1);
        assertEquals("赞", dynamic.commentPopup.textView.getText().toString());

        // Liking shows the favourite layout and changes the popup's label from like to cancel.
        dynamic.commentPopup.getContentView().findViewById(R.id.blue_button).performClick();
        waitFor(() -> dynamic.favoriteLayout.getVisibility() == View.VISIBLE);
        assertEquals("取消", dynamic.commentPopup.textView.getText().toString());

        // The red button opens the comment box. Sending empty text only shows a prompt toast; a
        // filled send appends the comment after the existing one, with the signed-in user's
        // nickname.
        dynamic.commentPopup.getContentView().findViewById(R.id.red_button).performClick();
        assertEquals(View.VISIBLE, dynamic.llyCommentRoot.getVisibility());
        click(dynamic.tv_send_comment);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        dynamic.etCommentContent.setText("看起来不错");
        click(dynamic.tv_send_comment);
        waitFor(() -> dynamic.commentAdapter.getData().size() == 2);
        assertEquals("看起来不错", dynamic.commentAdapter.getItem(1).getCommentContent());
        assertEquals("阿三", dynamic.commentAdapter.getItem(1).getCommentUserNickName());
    }
}
