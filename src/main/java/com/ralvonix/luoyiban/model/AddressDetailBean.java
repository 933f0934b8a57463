/*
 * Read-only reply: code and msg describe the outcome, and data holds a single address.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of the address add, update, delete and default-address calls. For the default address, data
 * is null when the user has none.
 */
public class AddressDetailBean {
    private int code;
    private String msg;
    private AddressBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AddressBean getData() {
        return data;
    }

    /**
     * Has the same fields as AddressInfoBean.AddressDataBean except the default flag, and unlike
     * it is not Serializable.
     */
    public static class AddressBean {
        private int id;
        private String userName;
        private String phone;
        private String address;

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
    }
}
