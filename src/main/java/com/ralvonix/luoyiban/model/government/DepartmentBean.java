/*
 * Models the department reply as status, of DeclareBean's nested status type, and custom, which
 * wraps the list of departments.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * The departments that offer services.
 */
public class DepartmentBean {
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
        private List<OulistBean> oulist;

        public List<OulistBean> getOulist() {
            return oulist;
        }

        /**
         * One department, named by ouname and identified by the ouguid string.
         */
        public static class OulistBean {
            private String ouname;
            private String ouguid;

            public String getOuname() {
                return ouname;
            }

            public String getOuguid() {
                return ouguid;
            }
        }
    }
}
