/*
 * Holds the user's invitation code and a list of invited people, each with a name, phone, status
 * and creation time, all as text.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The user's invitation code and the people invited with it.
 */
public class MyInvitationBean {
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
        private String inviteCode;
        /**
         * Null when unset, so guard it before iterating; an empty list simply yields no rows.
         */
        private List<InviteListBean> inviteList;

        public String getInviteCode() {
            return inviteCode;
        }

        public List<InviteListBean> getInviteList() {
            return inviteList;
        }

        public static class InviteListBean {
            private String inviteName;
            /**
             * Kept as given; this class applies no masking or formatting.
             */
            private String invitePhone;
            private String status; // "S" once registered
            /**
             * Text as received; it is not parsed into a date here.
             */
            private String createTime;

            public String getInviteName() {
                return inviteName;
            }

            public String getInvitePhone() {
                return invitePhone;
            }

            public String getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
