/*
 * Tests picking a city in the store tab's picker and the nearby list, both reached through
 * StoreTest.storeTab. The picker's list is read through its adapter, and its views are found by
 * their place in the layout. Location is injected by handing fix() results straight to
 * AMapLocationHelper's listener, so no real location service is involved.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.ralnenor.yixiang.mvp.ui.activity.NearbyActivityBackup;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreFragment;
import com.ralnenor.yixiang.widget.citypicker.CityPickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.AMapLocationHelper;

/** Store jobs: picking a city from the area table, and the stores nearest to the device. */
@RunWith(RobolectricTestRunner.class)
public class CityTest extends AppTest {

    static List<String> cities(CityPickerDialogFragment picker) {
        List<String> names = new ArrayList<>();
        // Items are collected in adapter order, hot cities included.
        for (int i = 0; i < picker.cityAdapter.getCount(); i++) {
            names.add(picker.cityAdapter.getItem(i));
        }
        return names;
    }

    /** A location fix as the location service reports it. */
    static AMapLocation fix(int errorCode, double latitude, double longitude) {
        // Tests pass error code 0 for a fix that should work and a nonzero code for one that
        // fails.
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(errorCode);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void pickCityReloadsStores() throws Exception {
        StoreFragment store = StoreTest.storeTab();
        click(store.tvCurrentAddress);
        waitFor(() -> store.getChildFragmentManager().findFragmentByTag("CityPicker") != null);
        CityPickerDialogFragment picker = (CityPickerDialogFragment) store.getChildFragmentManager().findFragmentByTag("CityPicker");
        // the hot cities of the area table first, then all of its cities
        assertEquals(List.of("北京市", "上海市", "广州市", "深圳市", "杭州市", "北京市"), cities(picker).subList(0, 6));
        // 21 items with 5 hot cities first means 16 cities in the whole list.
        assertEquals(21, picker.cityAdapter.getCount());
        // The search box is found by its place in the layout: the first child of the root's first
        // child.
        EditText search = (EditText) ((ViewGroup) ((ViewGroup) picker.getView()).getChildAt(0)).getChildAt(0);
        search.setText("州");
        // A filter matches any city containing the text and lists each city only once, with no hot
        // section.
        assertEquals(List.of("广州市", "杭州市", "苏州市", "温州市", "福州市"), cities(picker));
        search.setText("拉萨");
        // Text that matches no city empties the list.
        assertEquals(0, picker.cityAdapter.getCount());
        search.setText("上海");
        ((ListView) ((ViewGroup) picker.getView()).getChildAt(2)).performItemClick(null, 0, 0);
        // Picking a city fetches that city's stores again.
        waitFor(() -> StoreTest.names(store.merchantAdapter).equals("外滩咖啡"));
        assertEquals("上海市", store.tvCurrentAddress.getText().toString());
        // The picker closes once a city is picked.
        assertNull(store.getChildFragmentManager().findFragmentByTag("CityPicker"));
    }

    @Test
    public void nearbyStoresNearestFirst() throws Exception {
        StoreFragment store = StoreTest.storeTab();
        click(store.getView().findViewById(R.id.tv_nearby_shop));
        NearbyActivityBackup nearby = next(store.getActivity(), NearbyActivityBackup.class);
        // between the two Hangzhou stores, nearer to 邻里超市; the Shanghai store is far away
        AMapLocationHelper.getInstance().onLocationChanged(fix(0, 30.285, 120.145));
        // Two rows: the store in the other city is left out.
        waitFor(() -> nearby.storeAdapter.getData().size() == 2);
        assertEquals("邻里超市", nearby.storeAdapter.getItem(0).getStoreName());
        assertEquals("易香小馆", nearby.storeAdapter.getItem(1).getStoreName());
        // Row 1 is the farther of the two stores.
        holder(nearby.rvList, 1).itemView.performClick();
        StoreDetailActivity detail = next(nearby, StoreDetailActivity.class);
        // storeUserId is set once the detail screen has loaded the store.
        waitFor(() -> detail.storeUserId != null);
        assertEquals("易香小馆", detail.getIntent().getStringExtra("storeName"));
    }

    @Test
    public void withoutLocationShowsWhy() throws Exception {
        StoreFragment store = StoreTest.storeTab();
        click(store.getView().findViewById(R.id.tv_nearby_shop));
        NearbyActivityBackup nearby = next(store.getActivity(), NearbyActivityBackup.class);
        // A nonzero error code counts as a failed fix.
        AMapLocationHelper.getInstance().onLocationChanged(fix(12, 0, 0));
        toast("定位失败");
        // No stores are listed without a location.
        assertEquals(0, nearby.storeAdapter.getData().size());

        // With location turned off, the tap is refused before the nearby screen starts.
        Settings.Secure.putInt(store.getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        click(store.getView().findViewById(R.id.tv_nearby_shop));
        toast("请先打开定位功能");
        // Every started intent is drained; permission requests have no component, so the name
        // check reads the component only when there is one.
        for (Intent started; (started = shadowOf(store.getActivity()).getNextStartedActivity()) != null; ) {
            assertNotEquals(NearbyActivityBackup.class.getName(), String.valueOf(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
    }
}
