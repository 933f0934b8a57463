/*
 * Reply with one AddressDataBean per address. Only the nested address type is Serializable, not
 * the reply itself.
 */
package com.ralvonix.luoyiban.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressInfoBean {
    private int code;
    private String msg;
    private List<AddressDataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AddressDataBean> getData() {
        return data;
    }

    /**
     * One delivery address. Serializable, since it is handed between screens in an Intent.
     */
    public static class AddressDataBean implements Serializable {
        private int id;
        private String userName;
        private String phone;
        private String address;
        private String isDefault; // "true" or "false"

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returns the flag as text, so callers compare it with "true" rather than testing a
         * boolean. It is null if the field was never set.
         */
        public String getIsDefault() {
            return isDefault;
        }
    }
}
