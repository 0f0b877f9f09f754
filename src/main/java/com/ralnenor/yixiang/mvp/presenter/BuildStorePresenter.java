/*
 * Validates a store-opening form and submits the store details together with the logo, ID-card and
 * optional licence images as one multipart request bound to the activity. buildStore runs its
 * checks in order and stops with a notice at the first failure. It then fills a StoreBean from the
 * texts and the chosen address and sends it as JSON beside the files. A server success goes to the
 * view through showAttentionError. A network failure or a failure reported by the server ends as a
 * toast showing the message.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.SearchAddressInfo;
import com.ralnenor.yixiang.model.StoreBean;

import net.HttpClient;
import net.melsatia.ResultCallback;
import net.HttpRequestBuilder;
import app.util.JsonUtils;

import app.net.api.ChatHelper;
import app.presenter.view.StoreAttentionView;
import app.util.IdCardValidator;
import app.util.PhoneValidator;
import lib.app.core.mvp.base.BasePresenter;

import java.io.File;
import java.util.HashMap;

/**
 * 创建店铺
 */

public class BuildStorePresenter extends BasePresenter<StoreAttentionView> {

    private final ChatHelper mRequestMode = new ChatHelper();

    private String mStoreName;
    private String mStoreScope;
    private String mContactName;
    private String mStoreAddress;
    private String mContactPhone;
    private String mContactIdCard;
    private String mStoreLicenseNo;

    //店铺名称、店铺分类、经调范围、店铺位置
    //营业执照 法人姓名  法人电话 法人身份证号 身份证正面 身份证反面
    public void buildStore(final AppCompatActivity activity, EditText etStoreScope, EditText
            etContactName, TextView tvAddressDetail, EditText etPhone, EditText etIdCard
            , EditText etName, EditText etLicenseCode, SearchAddressInfo mAddressInfo
            , String mStoreSortId, int merchantType, String cover_image_path
            , String licenseUrl, String front_cover_path, String reverse_cover_path) {

        // These fields are overwritten at the start of every call, before any check. They hold the
        // last submitted values even when validation then fails.
        mStoreName = etName.getText().toString().trim();
        mStoreScope = etStoreScope.getText().toString().trim();
        mContactName = etContactName.getText().toString().trim();
        mStoreAddress = tvAddressDetail.getText().toString().trim();
        mContactPhone = etPhone.getText().toString().trim();
        mContactIdCard = etIdCard.getText().toString().trim();

        if (mStoreName.length() == 0) {
            getMvpView().showNotice("店铺名称不能为空");
            return;
        }
        if (cover_image_path == null || cover_image_path.equals("")) {
            getMvpView().showNotice("请添加店铺logo");
            return;
        }
        if (mStoreSortId == null || mStoreSortId.equals("")) {
            getMvpView().showNotice("店铺类型不能为空");
            return;
        }
        if (mStoreScope.length() == 0) {
            getMvpView().showNotice("经营范围不能为空");
            return;
        }
        if (mStoreAddress.length() == 0) {
            getMvpView().showNotice("店铺位置不能为空");
            return;
        }
        // merchantType decides the licence rules. Type 0 sends an empty licence number, any other
        // value needs a number, and only type 1 also needs the licence image. For example, type 2
        // needs the number but sends no image.
        if (merchantType == 0) {
            mStoreLicenseNo = "";
        } else {
            mStoreLicenseNo = etLicenseCode.getText().toString().trim();
            if (mStoreLicenseNo.length() == 0) {
                getMvpView().showNotice("营业执照号不能为空");
                return;
            }
        }

        if (merchantType == 1 && (licenseUrl == null || licenseUrl.equals(""))) {
            getMvpView().showNotice("请添加营业执照");
            return;
        }

        if (mContactName.length() == 0) {
            getMvpView().showNotice("姓名不能为空");
            return;
        }
        // IdCardValidator returns either an error message or an empty string. A non-empty result
        // is shown to the user as is.
        if (!PhoneValidator.isValid(mContactPhone)) {
            getMvpView().showNotice("请输入正确格式的手机号");
            return;
        }
        String idCard = IdCardValidator.validate(mContactIdCard);
        if (!TextUtils.isEmpty(idCard)) {
            getMvpView().showNotice(idCard);
            return;
        }
        // The upper-casing happens only after validation, so a lower-case x typed by the user is
        // sent as X.
        mContactIdCard = mContactIdCard.replace("x", "X");
        if (TextUtils.isEmpty(front_cover_path) || TextUtils.isEmpty(reverse_cover_path)) {
            getMvpView().showNotice("请添加证件照");
            return;
        }

        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }

        final StoreBean store = new StoreBean();
        store.setStoreName(mStoreName);
        store.setStoreSortId(mStoreSortId);
        store.setStoreScope(mStoreScope);

        // mAddressInfo and its point must be non-null here. Latitude and longitude are sent as
        // their String.valueOf forms.
        store.setLatitude(String.valueOf(mAddressInfo.getLatLonPoint().getLatitude()));
        store.setLongitude(String.valueOf(mAddressInfo.getLatLonPoint().getLongitude()));
        store.setStoreProvince(mAddressInfo.getProvince());
        store.setStoreCity(mAddressInfo.getCity());
        store.setStoreArea(mAddressInfo.getArea());
        store.setStoreDetailAddress(mStoreAddress);

        store.setBusinessLicenseNo(mStoreLicenseNo);
        store.setContactName(mContactName);
        store.setContactPhone(mContactPhone);
        store.setContactIdCard(mContactIdCard);
        store.setMerchantType(merchantType);


        // Each image has its own field name, so a plain HashMap keeps them apart. The licence
        // image is added only for merchant type 1.
        HashMap<String, File> mFiles = new HashMap<>();
        mFiles.put("storeLogo", new File(cover_image_path));
        if (merchantType == 1) {
            mFiles.put("businessLicenseImg", new File(licenseUrl));
        }
        mFiles.put("identityFrontImg", new File(front_cover_path));
        mFiles.put("identityBackImg", new File(reverse_cover_path));

        HttpRequestBuilder requestBuilder = HttpClient.newRequest("store/buildStore");
        requestBuilder.addFiles(mFiles);
        requestBuilder.addParam("storeData", JsonUtils.getGson().toJson(store));
        requestBuilder.bindActivity(activity);

        requestBuilder.execute(new ResultCallback<BaseBean<String>>() {

            @Override
            public void onFail(int code, String message) {
                getMvpView().showToast(message);
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                if (bean.isSuccess()) {
                    getMvpView().showAttentionError(bean.getMessage());
                } else {
                    // A failure reported inside a successful response is passed to onFail, so both
                    // failure paths show the message as a toast.
                    onFail(bean.getCode(), bean.getMessage());
                }
            }
        });
    }


    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}
