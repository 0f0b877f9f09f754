/*
 * Fetches a store's business licence details from "store/selectBusinessLicence" by storeId when
 * the view is set up. It writes the details as labelled lines into tvContent and loads the licence
 * photo into ivLicence with Glide. A missing result leaves both views as the layout defines them,
 * and a failure is ignored.
 */
package com.ralnenor.yixiang.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BusinessLicenceDto;

import net.rentarex.NetworkManager;
import com.bumptech.glide.Glide;
import app.media.OssConfig;
import app.net.http.BaseResultCallback;

import java.util.HashMap;

import module.learn.common.base.BaseFragment;

public class StoreLicenceFragment extends BaseFragment {
    public String storeId;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.iv_licence)
    public ImageView ivLicence;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_licence;
    }

    public static StoreLicenceFragment newInstance(String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        StoreLicenceFragment storeLicenceFragment = new StoreLicenceFragment();
        storeLicenceFragment.setArguments(bundle);
        return storeLicenceFragment;
    }

    @Override
    public void initView() {
        storeId = getArguments().getString("storeId");
        // Built once per initView call and filled only inside the success callback.
        StringBuilder sb = new StringBuilder();

        HashMap<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        NetworkManager.getInstance().request(this, "store/selectBusinessLicence", map,
                new BaseResultCallback<BaseBean<BusinessLicenceDto>>() {
                    @Override
                    public void success(BaseBean<BusinessLicenceDto> bean) {
                        BusinessLicenceDto dto = bean.getResult();
                        // With no result, neither the text nor the image is set.
                        if (dto == null)
                            return;
                        sb.append("店铺名称:" + dto.getStoreName() + "\n");
                        sb.append("营业执照注册号:" + dto.getBusinessLicenseNo() + "\n");
                        sb.append("法定代表人姓名:" + dto.getContactName() + "\n");
                        sb.append("店铺类型:" + dto.getStoreSort() + "\n");
                        // The address parts are joined with no separator, and a null part prints
                        // as "null".
                        sb.append("店铺地址:" + dto.getStoreProvince() + dto.getStoreCity() + dto.getStoreArea() + dto.getStoreDetailAddress() + "\n");
                        tvContent.setText(sb.toString());
                        // OssConfig.ossStyleSuffix is appended to the photo URL. Glide.with on the
                        // fragment ties the load to the fragment's lifecycle.
                        Glide.with(StoreLicenceFragment.this).load(dto.getBusinessLicensePhoto() + OssConfig.ossStyleSuffix).into(ivLicence);
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }
}
