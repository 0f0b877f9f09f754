/*
 * Exercises the social screens against the test server. storeTabAs signs a user in, asks for that
 * user's info over the event bus and opens the store tab; circle opens the friends circle from
 * that tab's header. The tests then like, comment, reply, publish, rank and follow through the
 * inherited click, next, holder and toast helpers. Before each test, originalData puts the tables
 * in TABLES back to copies taken the first time they were read, so one test's changes do not reach
 * the next. In lists with a header row, data index n sits at adapter position n + 1, which operate
 * and like allow for.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.adapter.FriendsCircleAdapter;
import com.ralnenor.yixiang.adapter.GridImageAdapter;
import com.ralnenor.yixiang.adapter.LikedMeAdapter;
import com.ralnenor.yixiang.adapter.MyIdeaAdapter;
import com.ralnenor.yixiang.model.AppraiseDto;
import com.ralnenor.yixiang.model.CommentConfig;
import com.ralnenor.yixiang.model.CommentItem;
import com.ralnenor.yixiang.mvp.ui.activity.ConsumptionRecordActivity;
import com.ralnenor.yixiang.mvp.ui.activity.FriendsCircleActivity;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.PublishIdeaActivity;
import com.ralnenor.yixiang.mvp.ui.activity.PublishIdeaSelectProductActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreFragment;
import com.ralnenor.yixiang.ui.activity.LikedMeActivity;
import com.ralnenor.yixiang.ui.activity.MyIdeaListActivity;
import com.ralnenor.yixiang.ui.activity.SelectLocationActivity;
import com.ralnenor.yixiang.widget.CommentListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.dialog.CommentDialog;
import app.event.BusEvent;
import app.session.UserSession;
import app.util2.EventBusHelper;

/** Social jobs: friends circle, publishing an idea, my ideas, consumption ranking, who liked me. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends AppTest {
    /**
     * These are the server tables the tested jobs change; a table that is changed but not listed
     * here keeps its changes from one test to the next.
     */
    static final String[] TABLES = {"users", "ideas", "ideaLikes", "ideaComments", "invitations", "rankLikes", "userAttentions"};
    /**
     * Static, so the snapshot taken in the first test outlives the fresh instance JUnit makes for
     * each later test.
     */
    static final Map<String, JsonArray> ORIGINAL = new HashMap<>();

    /** Each test starts from the data set as loaded: the tables these jobs change are put back. */
    @Before
    public void originalData() {
        for (String table : TABLES) {
            JsonArray rows = server.table(table);
            // putIfAbsent keeps only the first copy, so each restore brings back the data as first
            // loaded, not as the previous test left it; the deep copy keeps later row edits out of
            // the snapshot.
            ORIGINAL.putIfAbsent(table, rows.deepCopy());
            // The rows are emptied in place rather than replaced, so the array the server hands
            // out through table() is the one that gets refilled.
            while (rows.size() > 0) {
                rows.remove(0);
            }
            // A fresh deep copy is added, so a test's edits never reach the stored snapshot
            // itself.
            rows.addAll(ORIGINAL.get(table).deepCopy());
        }
    }

    /** Signed in as that user (with the user info loaded), on the store tab from the app's start. */
    static StoreFragment storeTabAs(String userId) throws Exception {
        TestSupport.signIn(server, userId);
        EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
        StoreFragment store = StoreTest.storeTab();
        // The wait ends only when the session's user info carries this user's id, so info left
        // from an earlier sign-in cannot satisfy it.
        waitFor(() -> UserSession.getUserInfo() != null && userId.equals(UserSession.getUserInfo().getUserId()));
        return store;
    }

    /** The friends circle opened from the store tab's header, its ideas listed. */
    static FriendsCircleActivity circle(StoreFragment store, int ideas) throws Exception {
        click(store.merchantAdapter.getHeaderLayout().findViewById(R.id.tv_friends_title));
        FriendsCircleActivity circle = next(store.getActivity(), FriendsCircleActivity.class);
        // Callers pass the exact number of ideas expected; the wait ends only when the adapter
        // holds that many.
        waitFor(() -> circle.adapter.getData().size() == ideas);
        return circle;
    }

    static String contents(FriendsCircleAdapter adapter) {
        StringBuilder contents = new StringBuilder();
        for (AppraiseDto idea : adapter.getData()) {
            // Joins the ideas' texts in adapter order with commas and nothing in front of the
            // first, for example "a,b" for two ideas.
            contents.append(contents.length() == 0 ? "" : ",").append(idea.getIdeaContent());
        }
        return contents.toString();
    }

    /** The popup of a row's operate button (row 0 of the list is the header). */
    static View operate(FriendsCircleActivity circle, int position) {
        holder(circle.rvList, position + 1).itemView.findViewById(R.id.iv_operate).performClick();
        // The popup is returned after the tap, so its buttons can be found in it.
        return circle.favoritePopup.getContentView();
    }

    @Test
    public void friendsCircleLikeCommentInvitation() throws Exception {
        StoreFragment store = storeTabAs("1003");
        // User 1003 has unread circle news, so the store tab's badge shows, and it carries a
        // drawable.
        waitFor(() -> store.badgeView.getVisibility() == View.VISIBLE);
        assertNotNull(store.badgeView.getDrawable());
        FriendsCircleActivity circle = circle(store, 2);
        // the unread badge clears once the circle opens
        waitFor(() -> store.badgeView.getVisibility() == View.INVISIBLE);
        // 小易's idea (阿三 follows 小易), then 阿三's own
        assertEquals("牛肉面很香,周末发现一家好店", contents(circle.adapter));
        assertEquals("招牌牛肉面", circle.adapter.getItem(0).getIdeaProductInfo().getProductName());
        // posted at 12:00
        String time = ((TextView) holder(circle.rvList, 1).itemView.findViewById(R.id.txt_time)).getText().toString();
        // The actual text is passed as the failure message, and only the ending is compared.
        assertTrue(time, time.endsWith("中午 12:00"));

        // like, then take the like back
        operate(circle, 0).findViewById(R.id.blue_button).performClick();
        // The popup's blue button likes the idea; the wait then holds until the idea reports a
        // like, which carries the signed-in user's nickname.
        waitFor(() -> circle.adapter.getItem(0).hasFavorite());
        assertEquals("阿三", circle.adapter.getItem(0).getFavoriteItems().get(0).getFavoriteNickName());
        // When the popup is opened again, its label reads "取消", and the same blue button clicked
        // next takes the like back.
        assertEquals("取消", ((TextView) operate(circle, 0).findViewById(R.id.text_view)).getText().toString());
        circle.favoritePopup.getContentView().findViewById(R.id.blue_button).performClick();
        waitFor(() -> !circle.adapter.getItem(0).hasFavorite());

        // comment, then delete the own comment through the comment dialog
        operate(circle, 0).findViewById(R.id.red_button).performClick();
        // The red button opens the comment input at the bottom of the screen.
        assertEquals(View.VISIBLE, circle.llyCommentRoot.getVisibility());
        circle.etCommentContent.setText("一定去");
        click(circle, R.id.tv_send_comment);
        // The idea starts with one comment, so a count of two means the new comment was added at
        // index 1.
        waitFor(() -> circle.adapter.getItem(0).getCommentItems().size() == 2);
        assertEquals("一定去", circle.adapter.getItem(0).getCommentItems().get(1).getContent());
        CommentListView comments = holder(circle.rvList, 1).itemView.findViewById(R.id.commentList);
        // Tapping one's own comment opens a dialog offering delete; its tv_delete removes the
        // comment, and the count drops back to one.
        comments.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> circle.adapter.getItem(0).getCommentItems().size() == 1);

        // the invitation to shop opens the store and is then read
        assertEquals(1, circle.noticeContainer.getChildCount());
        // The only invitation notice has an open-store button, which starts the store's detail
        // screen.
        circle.noticeContainer.getChildAt(0).findViewById(R.id.ll_open_store).performClick();
        next(circle, StoreDetailActivity.class);
        // Once the store is opened, the notice is removed from the container.
        waitFor(() -> circle.noticeContainer.getChildCount() == 0);
    }

    @Test
    public void anothersCommentIsRepliedToNotDeleted() throws Exception {
        FriendsCircleActivity circle = circle(storeTabAs("1003"), 2);
        CommentListView comments = holder(circle.rvList, 1).itemView.findViewById(R.id.commentList);
        comments.getChildAt(0).performClick();
        // Tapping a comment written by someone else opens no CommentDialog; the input opens
        // instead, set to REPLY.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommentDialog);
        assertEquals(View.VISIBLE, circle.llyCommentRoot.getVisibility());
        assertEquals(CommentConfig.Type.REPLY, circle.commentConfig.commentType);
        circle.etCommentContent.setText("常来");
        click(circle, R.id.tv_send_comment);
        waitFor(() -> circle.adapter.getItem(0).getCommentItems().size() == 2);
        CommentItem reply = circle.adapter.getItem(0).getCommentItems().get(1);
        assertEquals("阿三", reply.getCommentUserNickName());
        assertEquals("老王", reply.getToReplyUserNickName());
        // The reply is stored with the signed-in user as author, the first comment's author as
        // reply target, and comment level 1.
        assertEquals(Integer.valueOf(1), reply.getCommentLevel());
    }

    @Test
    public void needLogin() throws Exception {
        StoreFragment store = StoreTest.storeTab();
        // No sign-in is done here, so both header titles send the user to LoginActivity instead of
        // their screens.
        for (int id : new int[]{R.id.tv_friends_title, R.id.tv_consumption_title}) {
            click(store.merchantAdapter.getHeaderLayout().findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(store.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A picture file as the picker hands it back, compressed. */
    static LocalMedia picture() throws Exception {
        // A three-byte temporary file is created; its path is set as both the original and the
        // compressed path, so whichever path the screen reads points to an existing file.
        File file = File.createTempFile("idea", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        return media;
    }

    /** Hands the result that the started screen set back to the screen that started it. */
    static void returnResult(Activity from, Intent asked, Activity started) {
        // The result code and intent are read from the started screen after it has set them; asked
        // must be the very intent the caller started, since receiveResult looks up the request by
        // it.
        shadowOf(from).receiveResult(asked, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @Test
    public void publishIdeaWithPicturesAndProduct() throws Exception {
        StoreFragment store = storeTabAs("1001");
        FriendsCircleActivity circle = circle(store, 1);
        click(circle, R.id.img_add);
        // peek leaves the started intent in the queue, so next() can still take it on the next
        // line.
        Intent publishAsked = shadowOf(circle).peekNextStartedActivityForResult().intent;
        PublishIdeaActivity publish = next(circle, PublishIdeaActivity.class);

        GridImageAdapter.ViewHolder add = holder(publish.recyclerView, 0);
        add.image.performClick();
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(picture());
        pictures.add(picture());
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(pictures));
        // Two pictures plus the add tile make three grid items.
        assertEquals(3, publish.adapter.getItemCount());

        // a product of a received order (orderStatus 3): the small bowl, ¥22.00 where its first SKU is ¥28.00
        click(publish, R.id.rlySelectProduct);
        Intent productAsked = shadowOf(publish).peekNextStartedActivityForResult().intent;
        PublishIdeaSelectProductActivity select = next(publish, PublishIdeaSelectProductActivity.class);
        waitFor(() -> select.adapter.getData().size() == 1);
        View order = holder(select.rvList, 0).itemView;
        ((CheckBox) ((ViewGroup) order.findViewById(R.id.ll_order_items)).getChildAt(0).findViewById(R.id.cb_select)).performClick();
        click(select.confirmView);
        returnResult(publish, productAsked, select);
        assertEquals(View.VISIBLE, publish.productRoot.getVisibility());
        assertEquals("招牌牛肉面", publish.tvProductName.getText().toString());
        // The price shown is the ordered item's ¥22.00, written as "¥ 22.00".
        assertEquals("¥ 22.00", publish.tvProductPrice.getText().toString());

        // the place: the device's fix, the map stopping there, the map service's address and places
        click(publish, R.id.rlyPublishLocation);
        Intent placeAsked = shadowOf(publish).peekNextStartedActivityForResult().intent;
        SelectLocationActivity place = next(publish, SelectLocationActivity.class);
        AMapLocation fix = new AMapLocation("gps");
        // Error code 0 marks a successful fix for the location library.
        fix.setErrorCode(0);
        fix.setLatitude(30.27);
        fix.setLongitude(120.12);
        // The listener is called directly with the built fix, so no real positioning takes place.
        place.new LocationListener().onLocated(fix);
        place.onCameraChangeFinish(new CameraPosition(new LatLng(30.27, 120.12), 20, 0, 0));
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("浙江省杭州市西湖区文三路");
        address.setProvince("浙江省");
        address.setCity("杭州市");
        address.setDistrict("西湖区");
        // 1000 is the search library's success code, so the address is accepted.
        place.onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        ArrayList<PoiItem> places = new ArrayList<>();
        places.add(new PoiItem("poi1", new LatLonPoint(30.2701, 120.1201), "易香小馆", "文三路1号"));
        place.onPoiSearched(PoiResult.createPagedResult(place.query, null, null, null, 20, 1, places), 1000);
        // One place was passed in, yet the list holds two entries, so the screen adds an entry of
        // its own beside the places found.
        assertEquals(2, place.addressList.size());
        // Position 1 is the passed place, whose snippet "文三路1号" becomes the chosen location.
        place.listView.performItemClick(null, 1, 1);
        click(place, R.id.tv_done);
        returnResult(publish, placeAsked, place);
        assertEquals("文三路1号", publish.tvPublishLocation.getText().toString());

        click(publish, R.id.tvSubmit);
        // Without content, submitting is refused with a prompt toast.
        toast("请输入内容");
        publish.etContent.setText("周末再来一碗");
        click(publish, R.id.tvSubmit);
        toast("创建成功");
        // Handing the publish result back to the circle makes it reload, after which it lists two
        // ideas.
        returnResult(circle, publishAsked, publish);
        waitFor(() -> circle.adapter.getData().size() == 2);
        AppraiseDto idea = circle.adapter.getItem(0);
        assertEquals("周末再来一碗", idea.getIdeaContent());
        // The picture field joins the uploaded pictures with commas, so two pictures give two
        // parts.
        assertEquals(2, idea.getPic().split(",").length);
        assertEquals("s1", idea.getIdeaProductInfo().getStoreId());
        assertEquals("¥ 22.00", ((TextView) holder(circle.rvList, 1).itemView.findViewById(R.id.txtProductPrice)).getText().toString());
        assertEquals("文三路1号", idea.getAddress());

        // 阿三, who follows 小易, sees it in his circle
        TestSupport.signIn(server, "1003");
        // The circle is reopened from the same store fragment as user 1003; the newest idea comes
        // first, followed by the two already there.
        assertEquals("周末再来一碗,牛肉面很香,周末发现一家好店", contents(circle(store, 3).adapter));
    }

    @Test
    public void myIdeas() throws Exception {
        FriendsCircleActivity circle = circle(storeTabAs("1001"), 1);
        circle.adapter.getHeaderLayout().findViewById(R.id.btn_my_idea).performClick();
        MyIdeaListActivity mine = next(circle, MyIdeaListActivity.class);
        waitFor(() -> mine.adapter.getData().size() == 1);
        MyIdeaAdapter adapter = mine.adapter;
        assertEquals("牛肉面很香", adapter.getItem(0).getContent());
        // Month and year come as separate strings, split from the idea's creation time.
        assertEquals("12", adapter.getItem(0).getCreateMonth());
        assertEquals("2026", adapter.getItem(0).getCreateYear());
    }

    /** The consumption ranking from the store tab's header, its rows listed. */
    static ConsumptionRecordActivity ranking() throws Exception {
        StoreFragment store = storeTabAs("1001");
        click(store.merchantAdapter.getHeaderLayout().findViewById(R.id.tv_consumption_title));
        ConsumptionRecordActivity ranking = next(store.getActivity(), ConsumptionRecordActivity.class);
        // The wait needs both the four ranking rows and the user's position text, since these can
        // arrive separately.
        waitFor(() -> ranking.rankAdapter.getData().size() == 4 && ranking.positionText.getText().length() > 0);
        return ranking;
    }

    /** Taps the like of a ranking row (row 0 of the list is the header). */
    static void like(ConsumptionRecordActivity ranking, int position) {
        // Advances the main looper by two seconds, so posted delayed work runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        holder(ranking.rvList, position + 1).itemView.findViewById(R.id.like_layout).performClick();
    }

    @Test
    public void consumptionRankingLikesAndHiddenAmount() throws Exception {
        ConsumptionRecordActivity ranking = ranking();
        assertEquals("人气王小易", ranking.popularityLabel.getText().toString());
        assertEquals("消费王小易", ranking.consumptionLabel.getText().toString());
        assertEquals("1", ranking.positionText.getText().toString());
        assertEquals("¥124.00", ranking.amountText.getText().toString());
        assertEquals("1", ranking.likeCountText.getText().toString());

        like(ranking, 0);
        // Row 0 is the signed-in user's own row, and liking it is refused with a toast.
        assertTrue(ShadowToast.showedToast("禁止给自己点赞"));
        // a like on 老王, then taken back
        like(ranking, 1);
        // A like sets the row's liked flag and raises its count from 0 to 1; the second tap below
        // returns both.
        waitFor(() -> ranking.rankAdapter.getItem(1).getLiked() && ranking.rankAdapter.getItem(1).getLikeCount() == 1);
        like(ranking, 1);
        waitFor(() -> !ranking.rankAdapter.getItem(1).getLiked() && ranking.rankAdapter.getItem(1).getLikeCount() == 0);

        // hiding the amount, confirmed in the dialog
        ranking.hideAmountSwitch.setPressed(true);
        ranking.hideAmountSwitch.performClick();
        // In this dialog, the tv_cancel button is the one that confirms hiding.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // The wait ends once the server's record for user 1001 has gained an isHideAmount field.
        waitFor(() -> server.find("users", "userId", "1001").has("isHideAmount"));
        // the screen reloads its ranking together with the change, so the next opening shows it
        ConsumptionRecordActivity again = ranking();
        waitFor(() -> "****".equals(again.amountText.getText().toString()));
        // When the screen is opened again, it shows the amount masked and the switch checked.
        assertTrue(again.hideAmountSwitch.isChecked());
    }

    @Test
    public void likedMeFollowBack() throws Exception {
        ConsumptionRecordActivity ranking = ranking();
        ranking.rankAdapter.getHeaderLayout().findViewById(R.id.rl_liked_me).performClick();
        LikedMeActivity likedMe = next(ranking, LikedMeActivity.class);
        RecyclerView list = likedMe.findViewById(R.id.rvList);
        LikedMeAdapter adapter = (LikedMeAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("阿三", adapter.getItem(0).getNickName());
        // The like date is shown as a year-month-day string.
        assertEquals("2026-12-12", adapter.getItem(0).getLikeDate());
        View follow = holder(list, 0).itemView.findViewById(R.id.tv_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        click(follow);
        // Following back sets isAttention to 1, after which the row's follow button is hidden.
        waitFor(() -> adapter.getItem(0).getIsAttention() == 1);
        assertEquals(View.INVISIBLE, holder(list, 0).itemView.findViewById(R.id.tv_follow).getVisibility());
    }
}
