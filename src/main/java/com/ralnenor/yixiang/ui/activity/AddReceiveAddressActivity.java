/*
 * Creates a new delivery address or edits an existing one. launchForResult passes a "type" (0
 * adds, any other value edits) and an optional ReceiveAddressDo under "data". In edit mode,
 * initView copies that address into the form. The city picker fills province, city and region, and
 * the switch keeps defaultStatus. On submit, saveAddress validates these shared fields and posts
 * the address as JSON to address/add or address/update, then finishes with RESULT_OK when the
 * request succeeds.
 */
package com.ralnenor.yixiang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.members.ReceiveAddressDo;

import app.util.JsonUtils;
import app.net.http.BaseResultCallback;
import app.util.PhoneValidator;
import net.rentarex.NetworkManager;

import module.learn.common.base.BaseActivity;

public class AddReceiveAddressActivity extends BaseActivity {
    /**
     * Set to 1 when the switch is checked and 0 otherwise, then sent as the address's
     * defaultStatus.
     */
    private int defaultStatus = 0; //是否是默认收货地址
    private int requestType = 0;   //新增：0，编辑：1
    /**
     * Filled only by initView in edit mode or by the city picker; if any of them is empty, submit
     * is blocked.
     */
    private String province, city, region;
    /**
     * Read again from the text fields on every submit.
     */
    private String receiverName, receiverPhone, detailAddress;
    /**
     * The request code that launchForResult passes to startActivityForResult (0x11 is 17).
     */
    static int requestCode = 0x11;

    @BindView(R.id.et_receive_name)
    public EditText etReceiveName;

    @BindView(R.id.et_receive_phone)
    public EditText etReceivePhone;

    @BindView(R.id.et_detail_address)
    public EditText etDetailAddress;

    @BindView(R.id.sh_address)
    public Switch shAddress;

    @BindView(R.id.tv_select_address)
    public TextView tvSelectAddress;

    /**
     * The address received under "data". In edit mode it is updated in place and sent as the body
     * of address/update.
     */
    private ReceiveAddressDo editingAddress;


    /**
     * Passing type 0 opens add mode, and any other type opens edit mode. The address travels as a
     * Serializable extra and is read back with getSerializableExtra.
     */
    public static void launchForResult(Activity activity, int type, ReceiveAddressDo addressDo) {
        activity.startActivityForResult(new Intent(activity, AddReceiveAddressActivity.class)
                .putExtra("data", addressDo).putExtra("type", type), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_receive_address;
    }

    @Override
    public void initView() {
        requestType = getIntent().getIntExtra("type", 0);
        editingAddress = (ReceiveAddressDo) getIntent().getSerializableExtra("data");
        if (requestType == 0) {
            setTitle2("我的地址");
        } else {
            setTitle2("编辑");

            if (editingAddress != null) {
                province = editingAddress.getProvince();
                city = editingAddress.getCity();
                region = editingAddress.getRegion();
                tvSelectAddress.setText(province + " " + city + " " + region);

                etReceiveName.setText(editingAddress.getName());
                etReceivePhone.setText(editingAddress.getPhoneNumber());
                etDetailAddress.setText(editingAddress.getDetailAddress());

                // Only a defaultStatus of exactly 1 turns the switch on; every other value leaves
                // it off.
                if (editingAddress.getDefaultStatus() == 1) {
                    defaultStatus = 1;
                    shAddress.setChecked(true);
                } else {
                    defaultStatus = 0;
                    shAddress.setChecked(false);
                }
            }
        }

        // The listener is attached after the edit-mode setChecked call, so from here on only user
        // toggles change defaultStatus.
        shAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    defaultStatus = 1;
                } else {
                    defaultStatus = 0;
                }
            }
        });
    }

    /**
     * Checks the input in this order: region chosen, name non-empty, phone accepted by
     * PhoneValidator, detail non-empty. The first failure shows a toast and returns without
     * sending anything. For example, if an address is chosen but the name is empty, the user sees
     * "请输入收货人姓名" and no request is made.
     */
    private void saveAddress(String url, ReceiveAddressDo addressDo) {
        receiverName = etReceiveName.getText().toString();
        receiverPhone = etReceivePhone.getText().toString();
        detailAddress = etDetailAddress.getText().toString();

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(region)) {
            showToast("请选择地址");
            return;
        }

        // The name and detail are not trimmed, so text made only of spaces passes these length
        // checks.
        if (receiverName.length() == 0) {
            showToast("请输入收货人姓名");
            return;
        }

        if (!PhoneValidator.isValid(receiverPhone)) {
            showToast("请输入正确格式的手机号");
            return;
        }

        if (detailAddress.length() == 0) {
            showToast("请输入收货详细地址");
            return;
        }

        // This changes the object that was passed in. In edit mode that object is editingAddress
        // itself, so its fields change even if the request later fails.
        addressDo.setProvince(province);
        addressDo.setCity(city);
        addressDo.setRegion(region);
        addressDo.setName(receiverName);
        addressDo.setPhoneNumber(receiverPhone);
        addressDo.setDetailAddress(detailAddress);
        addressDo.setDefaultStatus(defaultStatus);

        // Gson serializes the whole object into the JSON body. On failure nothing happens, so the
        // screen stays open with the values the user entered.
        NetworkManager.getInstance().postJson(this, url, JsonUtils.getGson().toJson(addressDo),
            new BaseResultCallback<BaseBean<String>>() {
                @Override
                public void onFail(int code, String string) {

                }

                @Override
                public void success(BaseBean<String> bean) {
                    // The caller gets RESULT_OK only after the server call succeeds.
                    setResult(RESULT_OK);
                    finish();
                }
            });
    }

    @OnClick({R.id.tv_select_address, R.id.tv_submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_select_address:
                // A new picker is built on each tap. The PRO_CITY_DIS show type lets onSelected
                // supply a province, a city and a district.
                JDCityPicker cityPicker = new JDCityPicker();
                JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
                jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                cityPicker.init(this);
                cityPicker.setConfig(jdCityConfig);

                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean procinceBean, CityBean cityBean, DistrictBean districtBean) {
                        // A new selection replaces the province, city and region that came from
                        // the edited address, and also updates the label.
                        province = procinceBean.getName();
                        city = cityBean.getName();
                        region = districtBean.getName();
                        tvSelectAddress.setText(province + " " + city + " " + region);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                cityPicker.showCityPicker();
                break;
            case R.id.tv_submit:
                // Add mode sends a new object, while edit mode reuses editingAddress, which keeps
                // whatever other fields it already holds.
                if (requestType == 0) {
                    saveAddress("address/add", new ReceiveAddressDo());
                } else {
                    saveAddress("address/update", editingAddress);
                }
                break;
        }
    }
}
