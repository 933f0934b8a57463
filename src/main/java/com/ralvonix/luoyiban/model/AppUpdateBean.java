/*
 * Wraps the version answer in data, and puts the published build's details in data.appControl.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of the app version check.
 */
public class AppUpdateBean {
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
        private boolean isNewVersion;
        private AppControlBean appControl;

        /**
         * The getter name doubles the "is" prefix of the boolean field isNewVersion.
         */
        public boolean isIsNewVersion() {
            return isNewVersion;
        }

        public AppControlBean getAppControl() {
            return appControl;
        }

        /**
         * The published version: where to download it, what changed, and whether the update is
         * forced.
         */
        public static class AppControlBean {
            private String appUrl;
            private String updateDescription;
            private String newVersion; // dotted, e.g. "1.2.3"
            private String isForce; // "true" or "false"

            public String getAppUrl() {
                return appUrl;
            }

            public String getUpdateDescription() {
                return updateDescription;
            }

            /**
             * Kept as text. Comparing it with the installed version needs splitting on the dots,
             * since plain string order puts "1.10.0" before "1.9.0".
             */
            public String getNewVersion() {
                return newVersion;
            }

            /**
             * A text flag, not a boolean: callers compare it with "true".
             */
            public String getIsForce() {
                return isForce;
            }
        }
    }
}
