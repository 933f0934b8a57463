/*
 * Pairs status, of DeclareBean's nested type, with custom holding the showbutton flag.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * Whether a material still needs an upload (showbutton 1) or not (0).
 */
public class MaterialsCheckBean {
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
         * An int, so a reply without it reads 0, the same as no upload needed.
         */
        private int showbutton;

        public int getShowbutton() {
            return showbutton;
        }
    }
}
