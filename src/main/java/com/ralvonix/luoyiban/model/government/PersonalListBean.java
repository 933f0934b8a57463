/*
 * Models the personal theme reply as status, of DeclareBean's nested type, and custom, which wraps
 * the list of themes.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * The service themes for persons.
 */
public class PersonalListBean {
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
        private List<DictlistBean> dictlist;

        public List<DictlistBean> getDictlist() {
            return dictlist;
        }

        /**
         * One theme: dictid identifies it and dictname labels it.
         */
        public static class DictlistBean {
            private String dictid;
            private String dictname;
            private String dictrul; // icon url

            public String getDictid() {
                return dictid;
            }

            public String getDictname() {
                return dictname;
            }

            public String getDictrul() {
                return dictrul;
            }
        }
    }
}
