/*
 * Holds a credit service reply: a text code and data made of a total and rows, where each row is a
 * list of fieldCode and fieldValue pairs.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * Reply of the credit service; its code is text, unlike the app backend.
 */
public class CreditBean {
    private String code; // "0" on success
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each row is one record, given as a list of its fields.
     */
    public static class DataBean {
        /**
         * An int set apart from rows; nothing here makes it equal rows.size().
         */
        private int total;
        /**
         * Outer list is records and inner list is one record's fields. A value is found by
         * matching fieldCode in the inner list, with no map lookup, and both levels can be null.
         */
        private List<List<RowsBean>> rows;

        public int getTotal() {
            return total;
        }

        public List<List<RowsBean>> getRows() {
            return rows;
        }

        /**
         * One field of a record.
         */
        public static class RowsBean {
            private String fieldCode;
            private String fieldValue;

            public String getFieldCode() {
                return fieldCode;
            }

            public String getFieldValue() {
                return fieldValue;
            }
        }
    }
}
