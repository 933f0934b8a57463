/*
 * Models the health code lookup as code, msg and data, where data holds the person's name, ID
 * number and level.
 */
package com.ralvonix.luoyiban.model.health;

/**
 * A person's health code as the checkpoint looks it up.
 */
public class HealthCodeBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Kept as a String, so leading zeros survive.
         */
        private String idNumber;
        /**
         * Compare as text; a missing level reads null.
         */
        private String level; // "green", "yellow" or "red"

        public String getName() {
            return name;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getLevel() {
            return level;
        }
    }
}
