/*
 * Models the attachment reply as status, of DeclareBean's nested type, and custom, which wraps the
 * list of files already uploaded for a material.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * The files uploaded for one material.
 */
public class MaterialListInfoBean {
    private CustomBean custom;
    private DeclareBean.StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    public DeclareBean.StatusBean getStatus() {
        return status;
    }

    public static class CustomBean {
        private List<AttachlistBean> attachlist;

        public List<AttachlistBean> getAttachlist() {
            return attachlist;
        }

        /**
         * One uploaded file, identified by attachguid.
         */
        public static class AttachlistBean {
            private String attachguid;
            private String attachname;
            /**
             * Kept as a String, so any format or unit comes straight from the reply and must be
             * parsed before arithmetic.
             */
            private String attachsize;
            /**
             * An icon string for the file, stored as text.
             */
            private String attachicon;

            public String getAttachguid() {
                return attachguid;
            }

            public String getAttachname() {
                return attachname;
            }

            public String getAttachsize() {
                return attachsize;
            }

            public String getAttachicon() {
                return attachicon;
            }
        }
    }
}
