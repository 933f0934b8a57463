/*
 * Models the service search reply as status, of DeclareBean's nested type, and custom, which wraps
 * a list of services; GovernmentSearchBean extends this class and reuses the same shape.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * Services found by area and name: those handled online or by appointment.
 */
public class OnlineBean {
    private CustomBean custom;
    private DeclareBean.StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    public DeclareBean.StatusBean getStatus() {
        return status;
    }

    public static class CustomBean {
        private List<JsonBean> json;

        public List<JsonBean> getJson() {
            return json;
        }

        public static class JsonBean {
            /**
             * Identifies the service row as a string.
             */
            private String rowguid;
            private String taskname;
            /**
             * Kept as text, so compare with "1" instead of parsing; a null value fails that
             * comparison.
             */
            private String isyuyue; // "0" or "1"
            /**
             * An int that reads 0 when the reply has none.
             */
            private int webapplytype;
            private String ouname;

            public String getRowguid() {
                return rowguid;
            }

            public String getTaskname() {
                return taskname;
            }

            public String getIsyuyue() {
                return isyuyue;
            }

            public int getWebapplytype() {
                return webapplytype;
            }

            public String getOuname() {
                return ouname;
            }
        }
    }
}
