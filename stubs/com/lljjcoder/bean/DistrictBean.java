// Stand-in for JDCityPicker's com.lljjcoder.bean.DistrictBean (not served): a district.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }
}
