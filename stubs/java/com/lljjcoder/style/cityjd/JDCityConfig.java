// Stand-in for citypickerview's JDCityConfig (no registry serves it): how deep the JD-style picker goes.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {
    private ShowType showType = ShowType.PRO_CITY_DIS;

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public enum ShowType {
        /** Province and city. */
        PRO_CITY,
        /** Province, city and district. */
        PRO_CITY_DIS
    }

    public static class Builder {

        public Builder() {
        }

        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
