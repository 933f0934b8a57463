/*
 * Models the materials reply as status, of DeclareBean's nested type, and custom, which wraps the
 * list of required materials.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * The materials a chosen case needs.
 */
public class MaterialsBean {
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
         * Holds top-level TaskmateriallistBean items rather than a nested type; null until filled.
         */
        private List<TaskmateriallistBean> taskmateriallist;

        public List<TaskmateriallistBean> getTaskmateriallist() {
            return taskmateriallist;
        }
    }
}
