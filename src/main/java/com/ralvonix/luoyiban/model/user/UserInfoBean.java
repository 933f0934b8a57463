/*
 * Models the user reply as code, msg and data, where data holds the user record with ids, names,
 * contact, identity and profile fields.
 */
package com.ralvonix.luoyiban.model.user;

/**
 * The signed-in user.
 */
public class UserInfoBean {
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

    /**
     * The user record; other replies (login, authentication, avatar) carry it too.
     */
    public static class DataBean {
        /**
         * Both ids are Strings; id and userCode are separate values.
         */
        private String id;
        private String userCode;
        private String hendImg;
        private String nickName;
        private String userName;
        /**
         * A String, so a leading plus or zero is kept.
         */
        private String phoneNumber;
        /**
         * Stored as text, so compare with "true" rather than parsing; null reads as unset.
         */
        private String authen; // "true" once real-name authenticated
        /**
         * Kept as a String, so leading zeros survive.
         */
        private String idCard;
        private String sex; // "male" or "female"
        /**
         * Kept as text in whatever form the reply gives; parse it before date arithmetic.
         */
        private String birthday;

        public String getId() {
            return id;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getHendImg() {
            return hendImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getAuthen() {
            return authen;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
