/*
 * Holds a code and, inside data, three fixed slots for stored file locations.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of the feedback picture upload: where each file was stored.
 */
public class UpLoadPicBean {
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
         * Three fixed fields instead of a list, so a fourth picture has no slot, and unused slots
         * stay null.
         */
        private String file1;
        private String file2;
        private String file3;

        public String getFile1() {
            return file1;
        }

        public String getFile2() {
            return file2;
        }

        public String getFile3() {
            return file3;
        }
    }
}
