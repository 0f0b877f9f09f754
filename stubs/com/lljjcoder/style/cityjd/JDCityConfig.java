// Stand-in for JDCityPicker's com.lljjcoder.style.cityjd.JDCityConfig (not served): how many levels
// the picker asks for; the app asks for province, city and district.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {
    private ShowType showType = ShowType.PRO_CITY_DIS;

    public enum ShowType {
        PRO_CITY_DIS
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
