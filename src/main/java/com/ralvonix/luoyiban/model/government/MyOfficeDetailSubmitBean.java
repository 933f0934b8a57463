/*
 * Models the submitted-materials reply as status, of DeclareBean's nested type, and custom, which
 * holds a count and the list of materials.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * The materials handed in for one application.
 */
public class MyOfficeDetailSubmitBean {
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
         * Reported alongside the list; nothing here checks it against the list size.
         */
        private int materialcount;
        private List<MateriallistBean> materiallist;

        public int getMaterialcount() {
            return materialcount;
        }

        public List<MateriallistBean> getMateriallist() {
            return materiallist;
        }

        /**
         * One handed-in material with its name and the source it came from.
         */
        public static class MateriallistBean {
            private String projectmaterialname;
            private String materialsource;
            /**
             * An int, so a missing flag reads 0 and counts as not required.
             */
            private int necessary; // 1 = required

            public String getProjectmaterialname() {
                return projectmaterialname;
            }

            public String getMaterialsource() {
                return materialsource;
            }

            public int getNecessary() {
                return necessary;
            }
        }
    }
}
