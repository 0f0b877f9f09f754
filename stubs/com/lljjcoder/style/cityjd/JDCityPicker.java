// Stand-in for JDCityPicker's com.lljjcoder.style.cityjd.JDCityPicker (not served): a picker that
// asks for a province, then one of its cities, then one of its districts, from the small data file
// assets/city_data.json, and tells the listener the three picks or a cancel.
package com.lljjcoder.style.cityjd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {
    private Activity activity;
    private JDCityConfig config;
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces = new ArrayList<>();

    public void init(Activity activity) {
        this.activity = activity;
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city_data.json"), "UTF-8")) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {}.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The config is only stored and nothing in this class reads its show type, so a pick always
     * runs province, then city, then district. The JDCityPicker library, by contrast, reads the
     * show type and can stop after the city.
     */
    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        List<String> names = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            names.add(p.getName());
        }
        show("选择省份", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showCities(provinces.get(which));
            }
        });
    }

    private void showCities(final ProvinceBean province) {
        List<String> names = new ArrayList<>();
        for (CityBean c : province.getCityList()) {
            names.add(c.getName());
        }
        show("选择城市", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDistricts(province, province.getCityList().get(which));
            }
        });
    }

    private void showDistricts(final ProvinceBean province, final CityBean city) {
        List<String> names = new ArrayList<>();
        for (DistrictBean d : city.getDistrictList()) {
            names.add(d.getName());
        }
        show("选择区县", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onSelected(province, city, city.getDistrictList().get(which));
                }
            }
        });
    }

    private void show(String title, List<String> names, DialogInterface.OnClickListener onPick) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names.toArray(new String[0]), onPick)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }
}
