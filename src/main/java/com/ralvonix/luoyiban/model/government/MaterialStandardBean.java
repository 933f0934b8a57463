/*
 * Models the material-standard reply as status, of DeclareBean's nested type, and custom, which
 * holds a material's name and its requirement text.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * What a material must look like.
 */
public class MaterialStandardBean {
    private CustomBean custom;
    private DeclareBean.StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    public DeclareBean.StatusBean getStatus() {
        return status;
    }

    public static class CustomBean {
        private String projectmaterialname;
        /**
         * The requirement text for the material named in projectmaterialname.
         */
        private String materialstantard;

        public String getProjectmaterialname() {
            return projectmaterialname;
        }

        public String getMaterialstantard() {
            return materialstantard;
        }
    }
}
