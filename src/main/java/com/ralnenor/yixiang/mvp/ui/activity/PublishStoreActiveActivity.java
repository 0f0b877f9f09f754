/*
 * Lets a store write a text post with up to eight pictures and an optional place, then uploads it
 * as one multipart POST. initView connects the picture grid to selectList. The grid's add action
 * opens the gallery picker with request code 188, and the location button opens the place picker
 * with 1007. onActivityResult answers both requests and fills selectList and address. Publishing
 * reads those two fields, storeId and the typed text, so their latest values are what gets sent.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.GridImageAdapter;
import com.ralnenor.yixiang.model.SearchAddressInfo;
import com.ralnenor.yixiang.model.StoreDynamicBean;
import com.ralnenor.yixiang.mvp.presenter.PublishStoreActivePresenter;
import com.ralnenor.yixiang.ui.activity.SelectLocationActivity;
import com.ralnenor.yixiang.util.FullyGridLayoutManager;

import app.presenter.view.MemberListView;
import app.util.GpsUtils;
import app.util.PictureImageEngine;
import net.HttpClient;
import net.melsatia.ResultCallback;
import app.util.JsonUtils;
import net.HttpRequestBuilder;
import app.event.BusEvent;
import mvp.presenter.CreatePresenter;
import app.util2.EventBusHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(PublishStoreActivePresenter.class)
public class PublishStoreActiveActivity extends AbstractMvpAppCompatActivity<MemberListView, PublishStoreActivePresenter> implements MemberListView {
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;

    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.tv_publish_location)
    public TextView tvPublishLocation;

    /**
     * Renders the chosen pictures from the list it was handed, so setList must be called again
     * whenever selectList is replaced by a new list.
     */
    public GridImageAdapter adapter;
    /**
     * Picture cap used both as the grid's limit and as the picker's maximum, so this one value
     * keeps the two in step.
     */
    public int maxSelectNum = 8;
    /**
     * Current picks. Each picker result replaces this list rather than adding to it, and the list
     * is passed back to the picker so earlier picks stay ticked.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Store the post belongs to, read from the launching intent's "storeId" extra; it is null if
     * that extra is absent.
     */
    public String storeId;
    public SearchAddressInfo addressInfo = null;
    /**
     * Place name sent with the post; it stays null until a place is picked, and while null the
     * bean's address is never set.
     */
    public String address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    public void initView() {
        storeId = getIntent().getStringExtra("storeId");
        // Four columns, matching the span count given to the spacing decoration below and the
        // picker's imageSpanCount.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // 8 dp is converted to pixels for the current screen before it is used as the gap between
        // the four columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.cancel_button,R.id.publish_button,R.id.location_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            case R.id.location_button:
                // The place picker opens only when location services are on; otherwise a toast
                // asks the user to enable them and nothing else happens.
                boolean can = GpsUtils.isLocationEnabled(this);
                if (can) {
                    Intent intent = new Intent(this, SelectLocationActivity.class);
                    startActivityForResult(intent, 1007);
                } else {
                    showToast("请先打开定位功能");
                }
                break;
            case R.id.publish_button:
                // Whitespace-only text counts as empty, so "   " is rejected, and the trimmed text
                // is what gets sent.
                if (etContent.getText().toString().trim().length() == 0) {
                    showToast("请输入内容");
                    return;
                }
                StoreDynamicBean bean = new StoreDynamicBean();
                bean.setContent(etContent.getText().toString().trim());
                if (address != null) {
                    bean.setAddress(address);
                }
                bean.setStoreId(storeId);
                // Both callbacks below hide this indicator again, once the request has finished
                // either way.
                showLoading();
                // IdentityHashMap so that every picture is sent under the same "dynamicPics" key
                IdentityHashMap<String, File> fileIdentityHashMap = new IdentityHashMap<>();
                // Each picture adds one file, preferring the compressed copy, then the cropped
                // copy, then the original path; with no pictures the map stays empty.
                for (LocalMedia localMedia : selectList) {
                    if (localMedia.isCompressed()) {
                        // new String makes a distinct key object per picture; a literal would be
                        // one interned instance, each put would overwrite the previous one, and
                        // only one file would be left.
                        fileIdentityHashMap.put(new String("dynamicPics"), new File(localMedia.getCompressPath()));
                    } else if (localMedia.isCut()) {
                        fileIdentityHashMap.put(new String("dynamicPics"), new File(localMedia.getCutPath()));
                    } else {
                        fileIdentityHashMap.put(new String("dynamicPics"), new File(localMedia.getRealPath()));
                    }
                }

                HttpRequestBuilder builder = HttpClient.post("storeDynamic/publish");
                builder.addFiles(fileIdentityHashMap);
                // Content, store id and, if picked, address travel as one JSON string in the
                // storeDynamicDo field beside the files.
                builder.addParam("storeDynamicDo", JsonUtils.getGson().toJson(bean));

                builder.execute(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        // Listeners of publishDynamicSuccess on the event bus learn of the new
                        // post, and RESULT_OK goes back to a caller that started this screen for a
                        // result.
                        EventBusHelper.postEvent(new BusEvent<>("publishDynamicSuccess"));
                        PublishStoreActiveActivity.this.setResult(RESULT_OK);
                        showToast("创建成功");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // On failure the screen stays open with the text and pictures intact, so
                        // publish can be tapped again.
                        showToast(error);
                        hideLoading();
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the current pictures and place
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;
                case 1007:
                    // Reads the SearchAddressInfo parcel stored under "address"; if it is missing,
                    // the shown place and address stay as they were.
                    addressInfo = data.getParcelableExtra("address");
                    if (addressInfo != null) {
                        address = addressInfo.getAddressName();
                        tvPublishLocation.setText(addressInfo.getAddressName());
                    }
                    break;
            }
        }
    }

    /**
     * These MemberListView callbacks are empty; this screen reports its upload outcome through the
     * request callbacks instead.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showVersion(String version) {

    }

    /**
     * The grid calls this to add pictures. It uses request code 188 so onActivityResult can tell
     * this result apart from the place picker's 1007.
     */
    public GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Images only, between one and maxSelectNum of them, camera allowed, no cropping,
            // compressed at quality 80. selectionMedia passes the current picks in, so the user
            // edits the existing selection instead of starting over.
            PictureSelector.create(PublishStoreActiveActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .isWeChatStyle(true)
                    .isWithVideoImage(true)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .selectionMode(2)
                    .previewImage(true)
                    .isCamera(true)
                    .isMultipleSkipCrop(false)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .compressQuality(80)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .selectionMedia(selectList)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    };

}
