/*
 * Drives the merchant side of the app through real screens under Robolectric, signing users in
 * against the shared server and checking both what the screens show and the rows the server's
 * tables gain. The helpers stand in for other activities and the map library: pick hands back a
 * picture, pickLocation plays the location fix, map stop, address answer and nearby places in a
 * chosen order, and memberPage and storeMore reach the starting screens. Each result goes back
 * through receiveResult on the intent the screen itself started, so every tap has to come before
 * its result is handed in. Tests that add rows record the table size first and then find the new
 * row at that index.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.adapter.GridImageAdapter;
import com.ralnenor.yixiang.model.SysDictItemDo;
import com.ralnenor.yixiang.mvp.ui.activity.BuildStoreActivity;
import com.ralnenor.yixiang.mvp.ui.activity.GroupChatActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MemberActivity;
import com.ralnenor.yixiang.mvp.ui.activity.PublishStoreActiveActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreTagActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreDynamicFragment;
import com.ralnenor.yixiang.ui.activity.MerchantStoreActivity;
import com.ralnenor.yixiang.ui.activity.SelectLocationActivity;
import com.ralnenor.yixiang.ui.activity.StoreAnnouncementActivity;
import com.ralnenor.yixiang.ui.activity.StoreManageActivity;
import com.ralnenor.yixiang.ui.activity.StoreMoreOperateActivity;
import com.ralnenor.yixiang.ui.activity.StoreReviewListActivity;
import com.ralnenor.yixiang.ui.activity.StoreReviewResultActivity;
import com.ralnenor.yixiang.ui.activity.StoreTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Merchant jobs: open a store, its review, the store's more menu, dynamics, announcements, tags. */
@RunWith(RobolectricTestRunner.class)
public class MerchantStoreTest extends AppTest {
    /**
     * Set by memberPage to the app's main screen so later steps can reach its tabs; being static,
     * it holds the screen of whichever call started the app last.
     */
    static MainActivity main;

    /** The merchant's member page, from the user tab. */
    static MemberActivity memberPage() throws Exception {
        return memberPage("1002");
    }

    /**
     * Signs in as userId, starts the app, opens the fourth tab and taps its member entry; the
     * looper is idled between the two taps so the tab switch is processed before its fragment's
     * view is searched.
     */
    static MemberActivity memberPage(String userId) throws Exception {
        TestSupport.signIn(server, userId);
        main = TestSupport.startApp();
        tabs(main).mTabLayout.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs(main).fragments.get(3).getView().findViewById(R.id.tvMember).performClick();
        return next(main, MemberActivity.class);
    }

    /** A picture as PictureSelector hands it back to the screen that asked for it. */
    static void pick(Activity screen, int id) throws Exception {
        pick(screen, screen.findViewById(id));
    }

    static void pick(Activity screen, View tap) throws Exception {
        // A real temporary file with three bytes lies behind the picture, so any code that reads
        // or uploads the path finds a file there.
        File picked = File.createTempFile("photo", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        Thread.sleep(800); // the picker opens only 800 ms after it last opened
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must come first, because getNextStartedActivityForResult returns the request
        // that tap made, and the media goes back on that same intent in PictureSelector's own
        // result extras.
        tap.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /**
     * Picks the place as AMap would answer: the fix, the map's stop there, its address and the places nearby;
     * or, placesFirst, the places nearby before the address, when the first of them is picked.
     */
    static void pickLocation(Activity screen, int id, boolean placesFirst) throws Exception {
        // Location mode is set to high accuracy before the tap, so a check of the device's
        // location setting passes.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        click(screen, id);
        // Kept so the chosen place can be handed back to the asking screen under its own request
        // at the end.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectLocationActivity select = next(screen, SelectLocationActivity.class);
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(30.28);
        fix.setLongitude(120.13);
        fix.setCityCode("0571");
        // The fix, then the camera stop on the same point at zoom 20, reach the picker before
        // either search answer, in the order the map would deliver them.
        select.locationHelper.onLocationChanged(fix);
        select.onCameraChangeFinish(new CameraPosition(new LatLng(30.28, 120.13), 20, 0, 0));
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("浙江省杭州市西湖区文三路2号");
        address.setProvince("浙江省");
        address.setCity("杭州市");
        address.setDistrict("西湖区");
        RegeocodeResult found = new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(30.28, 120.13), 200, "autonavi"), address);
        PoiItem nearby = new PoiItem("p1", new LatLonPoint(30.281, 120.131), "文三数码大厦", "文三路3号");
        nearby.setProvinceName("浙江省");
        nearby.setCityName("杭州市");
        nearby.setAdName("西湖区");
        PoiResult places = PoiResult.createPagedResult(select.query, null, null, null, 20, 1,
                new ArrayList<>(Collections.singletonList(nearby)));
        // With placesFirst the nearby list arrives before the address and the list ends with one
        // row; otherwise the address comes first and the place is added after it, giving two rows.
        if (placesFirst) {
            select.onPoiSearched(places, 1000);
        }
        select.onRegeocodeSearched(found, 1000);
        if (!placesFirst) {
            select.onPoiSearched(places, 1000);
        }
        assertEquals(placesFirst ? 1 : 2, select.listView.getAdapter().getCount());
        // Done takes the row currently chosen and must finish the picker, whose result intent is
        // then delivered to the asking screen.
        click(select, R.id.tv_done);
        assertTrue(select.isFinishing());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    @Test
    public void openStore() throws Exception {
        // Fills every required field in the form's order, then checks the application row the
        // server stores.
        MemberActivity member = memberPage();
        member.findViewById(R.id.rl_build_store).performClick();
        BuildStoreActivity build = next(member, BuildStoreActivity.class);
        AccountTest.type(build, R.id.et_store_name, "老王面馆");
        pick(build, R.id.rly_upload_logo);
        click(build, R.id.rly_store_type);
        Intent asked = shadowOf(build).getNextStartedActivityForResult().intent;
        StoreTypeActivity types = next(build, StoreTypeActivity.class);
        // The type list loads from the server; once both entries arrive the first is chosen and
        // returned as the picker's result, which the form shows as the type label.
        waitFor(() -> types.adapter.getData().size() == 2);
        holder(types.rvList, 0).itemView.performClick();
        shadowOf(build).receiveResult(asked, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("美食", StoreTest.text(build, R.id.tv_store_type));
        AccountTest.type(build, R.id.et_business_scope, "面食小吃");
        pickLocation(build, R.id.lly_location, false);
        // The address shown keeps the district and street of the formatted address from
        // pickLocation, without province and city.
        assertEquals("西湖区文三路2号", StoreTest.text(build, R.id.tv_store_address));
        AccountTest.type(build, R.id.et_contact_name, "王老五");
        AccountTest.type(build, R.id.et_contact_phone, "13800000002");
        AccountTest.type(build, R.id.et_contact_card, "11010519491231002x");
        pick(build, R.id.rly_idcard_front);
        pick(build, R.id.rly_idcard_back);
        // Size taken before commit, so the new application is the row at this index once the table
        // grows by one.
        int applies = server.table("storeApplies").size();
        click(build, R.id.btn_commit);
        waitFor(() -> server.table("storeApplies").size() == applies + 1);
        JsonObject store = server.table("storeApplies").get(applies).getAsJsonObject();
        assertEquals("老王面馆", store.get("storeName").getAsString());
        // The stored values trace back to the steps above: sort id 11 for the chosen type,
        // district and latitude from pickLocation, the ID number with its last letter upper-cased,
        // 0 in the licence flag for a personal store, and a logo path under store/1002/.
        assertEquals("11", store.get("storeSortId").getAsString());
        assertEquals("西湖区", store.get("storeArea").getAsString());
        assertEquals("30.28", store.get("latitude").getAsString());
        assertEquals("11010519491231002X", store.get("contactIdCard").getAsString());
        assertEquals(0, store.get("businessLicenesChecked").getAsInt());
        assertTrue(store.get("storeLogo").getAsString().startsWith("store/1002/photo"));
        // The screen stays open behind the confirmation dialog, and only its confirm button
        // finishes it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(build.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(build.isFinishing());
    }

    @Test
    public void reviewStatus() throws Exception {
        // Row 0 of the merchant's applications is approved and row 3 rejected; each opens a result
        // page with its status, and the rejected one also shows its reason.
        MemberActivity member = memberPage();
        member.findViewById(R.id.rl_review).performClick();
        StoreReviewListActivity reviews = next(member, StoreReviewListActivity.class);
        waitFor(() -> reviews.adapter.getData().size() >= 4); // and the store opened in openStore when that ran first
        assertEquals("审核成功", ((TextView) holder(reviews.rvList, 0).itemView.findViewById(R.id.merchant_tag_text)).getText().toString());
        assertEquals("老王烧烤", reviews.adapter.getItem(3).getStoreName());
        assertEquals("审核失败", ((TextView) holder(reviews.rvList, 3).itemView.findViewById(R.id.merchant_tag_text)).getText().toString());
        holder(reviews.rvList, 3).itemView.performClick();
        StoreReviewResultActivity rejected = next(reviews, StoreReviewResultActivity.class);
        assertEquals("审核失败", rejected.tvReviewResult.getText().toString());
        assertEquals("身份证照片不清晰", rejected.tvReason.getText().toString());
        holder(reviews.rvList, 0).itemView.performClick();
        StoreReviewResultActivity approved = next(reviews, StoreReviewResultActivity.class);
        assertEquals("审核成功", approved.tvReviewResult.getText().toString());
    }

    @Test
    public void noStoreYet() throws Exception {
        // User 1003 has no store, so tapping the review entry answers with the notice to create
        // one first.
        MemberActivity member = memberPage("1003");
        member.findViewById(R.id.rl_review).performClick();
        toast("您还没创建店铺，快去创建吧！！！");
    }

    /** The more menu of the merchant's store s1, from its group in 组员. */
    static StoreMoreOperateActivity storeMore() throws Exception {
        // The group at index 1 of user 1002's list is the one tied to store s1, checked before the
        // more menu is opened from its chat.
        GroupChatActivity chat = GroupTest.openGroup(GroupTest.memberPage("1002"), 1);
        assertEquals("s1", chat.storeId);
        click(chat, R.id.tv_more);
        return next(chat, StoreMoreOperateActivity.class);
    }

    @Test
    public void storeMoreMenu() throws Exception {
        StoreMoreOperateActivity more = storeMore();
        // merchantType is loaded after the screen opens, so the rows are checked only once it
        // reads 1; five entries then show and the settings row stays hidden.
        waitFor(() -> "1".equals(more.merchantType));
        for (View row : new View[]{more.rlyStoreManage, more.rlyGonggao, more.rlyTag, more.rlyVoucher, more.rlyWithdraw}) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
        assertEquals(View.GONE, more.rlySetting.getVisibility());
        click(more.rlyStoreManage);
        StoreManageActivity manage = next(more, StoreManageActivity.class);
        assertEquals(3, manage.fragments.size()); // a company: with its licence page
    }

    /** Only the owner's role (2) sees every entry; other members manage the store only. */
    @Test
    public void memberSeesStoreManageOnly() {
        // Started directly with store s1 and memberRole 1; setup runs the whole start-up so the
        // rows' visibility is settled when read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMoreOperateActivity.class)
                .putExtra("storeId", "s1").putExtra("memberRole", "1");
        StoreMoreOperateActivity more = Robolectric.buildActivity(StoreMoreOperateActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, more.rlyStoreManage.getVisibility());
        for (View row : new View[]{more.rlySetting, more.rlyGonggao, more.rlyTag, more.rlyVoucher, more.rlyWithdraw}) {
            assertEquals(View.GONE, row.getVisibility());
        }
    }

    @Test
    public void publishStoreDynamic() throws Exception {
        StoreMoreOperateActivity more = storeMore();
        click(more.rlyStoreManage);
        StoreManageActivity manage = next(more, StoreManageActivity.class);
        click(manage, R.id.tvMenu); // on its first page, the dynamics
        PublishStoreActiveActivity publish = next(manage, PublishStoreActiveActivity.class);
        // Publishing without text is refused first; the content is then given with spaces around
        // it, which the stored dynamic no longer has.
        click(publish, R.id.publish_button);
        toast("请输入内容");
        publish.etContent.setText(" 冬至吃饺子 ");
        // The picture is picked by tapping the image view in the grid's first cell, and it lands
        // as the one entry of selectList.
        pick(publish, ((GridImageAdapter.ViewHolder) holder(publish.recyclerView, 0)).image);
        assertEquals(1, publish.selectList.size());
        click(publish, R.id.publish_button);
        toast("创建成功");
        assertTrue(publish.isFinishing());

        // a customer sees it first among the store's dynamics
        TestSupport.signedOut();
        StoreDetailActivity detail = StoreTest.storeDetail();
        click(detail.findViewById(R.id.tv_goods));
        StoreDynamicFragment dynamics = (StoreDynamicFragment) next(detail, MerchantStoreActivity.class).fragments.get(1);
        waitFor(() -> dynamics.adapter.getData().size() == 2);
        assertEquals("冬至吃饺子", dynamics.adapter.getItem(0).getContent());
        assertTrue(dynamics.adapter.getItem(0).getPic().startsWith("dynamic/photo"));
    }

    @Test
    public void storeAnnouncement() throws Exception {
        StoreMoreOperateActivity more = storeMore();
        click(more.rlyGonggao);
        StoreAnnouncementActivity notices = next(more, StoreAnnouncementActivity.class);
        // Store s1 starts with one announcement.
        waitFor(() -> notices.adapter.getData().size() == 1);
        assertEquals("本周面条八折", notices.adapter.getItem(0).getAnnouncementContent());
        click(notices, R.id.tv_submit);
        toast("请输入公告内容");
        notices.etAnnouncementContent.setText(" 冬至店休一天 ");
        // The counter counts the text as typed, spaces included: six characters and two spaces
        // give 8 of 300, while the saved announcement has the spaces trimmed.
        assertEquals("8/300", notices.tvTextCount.getText().toString());
        click(notices, R.id.tv_submit);
        toast("发布成功");
        assertTrue(notices.isFinishing());

        // Reopening from the same menu loads the list again, now two entries with the new one
        // first.
        click(more.rlyGonggao);
        StoreAnnouncementActivity again = next(more, StoreAnnouncementActivity.class);
        waitFor(() -> again.adapter.getData().size() == 2);
        assertEquals("冬至店休一天", again.adapter.getItem(0).getAnnouncementContent());
    }

    /** The tag is ordered but not opened: the payment stand-ins answer unpaid. */
    @Test
    public void buyStoreTag() throws Exception {
        StoreMoreOperateActivity more = storeMore();
        click(more.rlyTag);
        StoreTagActivity tags = next(more, StoreTagActivity.class);
        // Waiting for the first price of ¥ 50 to appear is how the test knows the screen's data
        // has loaded.
        waitFor(() -> "¥ 50".equals(tags.tvPayAmount.getText().toString()));
        assertEquals(2, tags.tagAdapter.getData().size());
        // Choosing the second tag, second display time and second push range gives ¥ 150; going
        // back to the first range gives ¥ 120, and the second range is chosen again before paying.
        holder(tags.rvCondition, 1).itemView.performClick();
        tags.gvShowTime.performItemClick(null, 1, 1);
        tags.gvPushRange.performItemClick(null, 1, 1);
        // Idled so the grid redraws before the colours of its first two cells are compared.
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = tags.gvPushRange.getChildAt(0).findViewById(R.id.tx_item);
        TextView picked = tags.gvPushRange.getChildAt(1).findViewById(R.id.tx_item);
        assertNotEquals(picked.getCurrentTextColor(), first.getCurrentTextColor()); // the first range no longer shows picked
        assertEquals("¥ 150", tags.tvPayAmount.getText().toString());
        tags.gvPushRange.performItemClick(null, 0, 0); // the first range again
        assertEquals("¥ 120", tags.tvPayAmount.getText().toString());
        tags.gvPushRange.performItemClick(null, 1, 1);
        // Order count kept before paying, so the new order is found at this index.
        int orders = server.table("tagOrders").size();

        click(tags, R.id.cl_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick(); // Alipay: cancelled
        waitFor(() -> server.table("tagOrders").size() == orders + 1);
        JsonObject order = server.table("tagOrders").get(orders).getAsJsonObject();
        // The order carries tag type 2, showTime 2, an amount of 150 matching the last price
        // shown, and payStatus 0 for unpaid.
        assertEquals("2", order.get("tagType").getAsString());
        assertEquals(2, order.get("showTime").getAsInt());
        assertEquals(150, order.get("orderAmount").getAsInt());
        assertEquals(0, order.get("payStatus").getAsInt());

        // The second attempt fails with a notice and leaves the screen open.
        click(tags, R.id.cl_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_copy).performClick(); // WeChat: not installed
        toast("支付失败");
        assertFalse(tags.isFinishing());
        // The store's tag value on the server is still 1, so neither attempt changed the store.
        assertEquals(1, server.find("stores", "storeId", "s1").get("storeTag").getAsInt());
    }

    /** Tags beyond the list's height show 更多, which unfolds the list and folds it again. */
    @Test
    public void storeTagsUnfold() throws Exception {
        // The dictionary table is shared by every test, so forty tags are appended here and
        // removed in finally whatever the outcome; with the two already there the screen lists 42.
        JsonArray items = server.table("tagDictItems");
        int size = items.size();
        for (int i = 0; i < 40; i++) {
            items.add(new Gson().fromJson("{\"dictCode\": \"storeTag\", \"id\": \"tx" + i + "\", \"itemText\": \"标签" + i + "\", \"itemValue\": \"" + (i + 3) + "\"}", JsonObject.class));
        }
        try {
            StoreMoreOperateActivity more = storeMore();
            click(more.rlyTag);
            StoreTagActivity tags = next(more, StoreTagActivity.class);
            waitFor(() -> tags.tagAdapter.getData().size() == 42);
            // Idled so pending layout work runs before the more label's visibility is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, tags.tvTagMore.getVisibility());
            // The first tap sets the list's height to wrap its content; the second sets a fixed
            // height again.
            click(tags, R.id.tv_tag_more);
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, tags.rvCondition.getLayoutParams().height);
            click(tags, R.id.tv_tag_more);
            assertNotEquals(ViewGroup.LayoutParams.WRAP_CONTENT, tags.rvCondition.getLayoutParams().height);
        } finally {
            while (items.size() > size) {
                items.remove(size);
            }
        }
    }

    /** BuildStorePresenter's checks, in their order, each answered with its notice and nothing sent. */
    @Test
    public void buildStoreChecks() throws Exception {
        // Started directly with the fine location permission granted; each commit below should
        // answer with the next check's notice while the application table never grows.
        TestSupport.signIn(server, "1002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BuildStoreActivity build = Robolectric.buildActivity(BuildStoreActivity.class).setup().get();
        int applies = server.table("storeApplies").size();
        click(build, R.id.btn_commit);
        toast("店铺名称不能为空");
        // A name of spaces only gets the same notice as an empty one.
        AccountTest.type(build, R.id.et_store_name, "  ");
        click(build, R.id.btn_commit);
        toast("店铺名称不能为空");
        AccountTest.type(build, R.id.et_store_name, "老王面馆");
        click(build, R.id.btn_commit);
        toast("请添加店铺logo");
        pick(build, R.id.rly_upload_logo);
        click(build, R.id.btn_commit);
        toast("店铺类型不能为空");
        click(build, R.id.rly_store_type);
        // The type picker is skipped: its result is handed in directly as a dictionary item with
        // id 11.
        SysDictItemDo food = new Gson().fromJson("{id: '11', itemText: '美食'}", SysDictItemDo.class);
        shadowOf(build).receiveResult(shadowOf(build).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("storeType", food));
        click(build, R.id.btn_commit);
        toast("经营范围不能为空");
        AccountTest.type(build, R.id.et_business_scope, "面食");
        click(build, R.id.btn_commit);
        toast("店铺位置不能为空");
        // Places first, so the chosen row is the nearby place and the address shown is its street
        // address.
        pickLocation(build, R.id.lly_location, true);
        assertEquals("文三路3号", StoreTest.text(build, R.id.tv_store_address));

        // a company must give its licence number and photo
        ((RadioButton) build.findViewById(R.id.radio_button_company)).setChecked(true);
        assertEquals(View.VISIBLE, build.findViewById(R.id.lly_licence_root).getVisibility());
        click(build, R.id.btn_commit);
        toast("营业执照号不能为空");
        AccountTest.type(build, R.id.et_business_license_no, "91330106MA0000002X");
        click(build, R.id.btn_commit);
        toast("请添加营业执照");
        // back to a person: no licence, and the number typed is cleared
        ((RadioButton) build.findViewById(R.id.radio_button_personal)).setChecked(true);
        assertEquals("", StoreTest.text(build, R.id.et_business_license_no));
        assertEquals(View.GONE, build.findViewById(R.id.lly_licence_root).getVisibility());

        click(build, R.id.btn_commit);
        toast("姓名不能为空");
        AccountTest.type(build, R.id.et_contact_name, "王老五");
        // A number beginning 12 is refused as a phone format.
        AccountTest.type(build, R.id.et_contact_phone, "12800000002");
        click(build, R.id.btn_commit);
        toast("请输入正确格式的手机号");
        AccountTest.type(build, R.id.et_contact_phone, "13800000002");
        // The ID checks come in order: sixteen digits fail the length check, the next two numbers
        // fail the birth-date check, one fails the check digit, and the number ending in lowercase
        // x passes.
        AccountTest.type(build, R.id.et_contact_card, "1101051949123100");
        click(build, R.id.btn_commit);
        toast("身份证号码应为18位");
        AccountTest.type(build, R.id.et_contact_card, "110105209912310028");
        click(build, R.id.btn_commit);
        toast("身份证出生日期无效");
        AccountTest.type(build, R.id.et_contact_card, "110105194902300028");
        click(build, R.id.btn_commit);
        toast("身份证出生日期无效");
        AccountTest.type(build, R.id.et_contact_card, "110105194912310021");
        click(build, R.id.btn_commit);
        toast("身份证号码校验位错误");
        AccountTest.type(build, R.id.et_contact_card, "11010519491231002x");
        click(build, R.id.btn_commit);
        toast("请添加证件照");
        // With only the front photo the notice repeats, so both sides are required.
        pick(build, R.id.rly_idcard_front);
        click(build, R.id.btn_commit);
        toast("请添加证件照");
        // No commit in this test reached the server.
        assertEquals(applies, server.table("storeApplies").size());
    }
}
