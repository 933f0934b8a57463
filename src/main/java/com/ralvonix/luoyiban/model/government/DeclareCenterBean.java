/*
 * Models the centre reply as status, using the nested status type of DeclareBean, and custom,
 * which wraps the list of centres.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * The service centres that handle a task.
 */
public class DeclareCenterBean {
    private CustomBean custom;
    private DeclareBean.StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    public DeclareBean.StatusBean getStatus() {
        return status;
    }

    public static class CustomBean {
        /**
         * Null until filled; check before iterating.
         */
        private List<CenterlistBean> centerlist;

        public List<CenterlistBean> getCenterlist() {
            return centerlist;
        }

        /**
         * One centre, named by centername and identified by the centerguid string.
         */
        public static class CenterlistBean {
            private String centername;
            private String centerguid;

            public String getCentername() {
                return centername;
            }

            public String getCenterguid() {
                return centerguid;
            }
        }
    }
}
