/*
 * Holds a reply whose data is a list of messages with an id, status, title, content and creation
 * time. Status is the only field with a setter, so a message can be marked locally without
 * fetching the list again.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The user's messages (also the reply of marking read and deleting, where only code and msg count).
 */
public class MessageBean {
    private int code;
    private String msg;
    /**
     * Null when the reply has no list, so check it before iterating.
     */
    private List<MessageData> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MessageData> getData() {
        return data;
    }

    public static class MessageData {
        /**
         * Numeric id, 0 when unset.
         */
        private int id;
        private String status; // "new" or "read"
        private String messageTitle;
        private String messageContent;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Changes only this in-memory copy, for example from "new" to "read"; the server is not
         * told by this call.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
