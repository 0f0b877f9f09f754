// Stand-in for JDCityPicker's com.lljjcoder.bean.ProvinceBean (not served): a province and its
// cities, as read from the picker's data file.
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
