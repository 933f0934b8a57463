/*
 * Models the weather reply as code and data, where data holds tem, icon, wea, air, air_level and
 * license, all as strings.
 */
package com.ralvonix.luoyiban.model.home;

/**
 * Today's weather and traffic restriction.
 */
public class WeatherBean {
    /**
     * An int that reads 0 when absent.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every value is text, so parse tem before any arithmetic; each reads null when absent.
         */
        private String tem;
        private String icon;
        private String wea;
        private String air;
        private String air_level;
        private String license; // the plates barred from driving today

        public String getTem() {
            return tem;
        }

        public String getIcon() {
            return icon;
        }

        public String getWea() {
            return wea;
        }

        public String getAir() {
            return air;
        }

        public String getAir_level() {
            return air_level;
        }

        public String getLicense() {
            return license;
        }
    }
}
