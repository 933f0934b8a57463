/*
 * Models a result with a status pair and a custom payload holding a project identifier, its own
 * code and text, and a list of material entries. Each material entry mixes String fields with int
 * fields for order, button, type and status. It is the only class here that overrides toString,
 * rendering every field as text. All classes are mutable holders: setters keep the given
 * reference, getters return it unchanged, and unset fields read as null or 0.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

public class DeclareMaterialsBean {
    private CustomBean custom;
    private StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    public void setCustom(CustomBean custom) {
        this.custom = custom;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * A separate nested type from the same-shaped StatusBean classes in other files, so instances
     * are not interchangeable between them.
     */
    public static class StatusBean {
        private int code;
        private String text;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class CustomBean {
        private String projectguid;
        private int code;
        private String text;
        /**
         * Holds the list reference as given. No ordering by ordernum is applied when the list is
         * stored or read, so any sorting has to happen in the caller.
         */
        private List<MateriallistBean> materiallist;

        public String getProjectguid() {
            return projectguid;
        }

        public void setProjectguid(String projectguid) {
            this.projectguid = projectguid;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<MateriallistBean> getMateriallist() {
            return materiallist;
        }

        public void setMateriallist(List<MateriallistBean> materiallist) {
            this.materiallist = materiallist;
        }

        /**
         * Each field is a raw value with no parsing or checking. The fields necessary, needload
         * and submittype stay Strings even where their content may look like a flag.
         */
        public static class MateriallistBean {
            private String necessary;
            private String taskmaterialguid;
            private String materialsource;
            private String submittype;
            private String needload;
            /**
             * Int fields default to 0 when never set, which cannot be told apart from an explicit
             * 0.
             */
            private int ordernum;
            private String clientguid;
            private int showbutton;
            private String projectmaterialguid;
            private int type;
            private String projectmaterialname;
            private int status;

            public String getNecessary() {
                return necessary;
            }

            public void setNecessary(String necessary) {
                this.necessary = necessary;
            }

            public String getTaskmaterialguid() {
                return taskmaterialguid;
            }

            public void setTaskmaterialguid(String taskmaterialguid) {
                this.taskmaterialguid = taskmaterialguid;
            }

            public String getMaterialsource() {
                return materialsource;
            }

            public void setMaterialsource(String materialsource) {
                this.materialsource = materialsource;
            }

            public String getSubmittype() {
                return submittype;
            }

            public void setSubmittype(String submittype) {
                this.submittype = submittype;
            }

            public String getNeedload() {
                return needload;
            }

            public void setNeedload(String needload) {
                this.needload = needload;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public String getClientguid() {
                return clientguid;
            }

            public void setClientguid(String clientguid) {
                this.clientguid = clientguid;
            }

            public int getShowbutton() {
                return showbutton;
            }

            public void setShowbutton(int showbutton) {
                this.showbutton = showbutton;
            }

            public String getProjectmaterialguid() {
                return projectmaterialguid;
            }

            public void setProjectmaterialguid(String projectmaterialguid) {
                this.projectmaterialguid = projectmaterialguid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getProjectmaterialname() {
                return projectmaterialname;
            }

            public void setProjectmaterialname(String projectmaterialname) {
                this.projectmaterialname = projectmaterialname;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public String toString() {
                // Concatenates every field in declaration order, wrapping String fields in single
                // quotes and leaving ints bare. A null String prints as the text null inside the
                // quotes: an unset necessary gives necessary='null', while an unset ordernum gives
                // ordernum=0. Quote characters inside a value are copied as they are.
                return "MateriallistBean{" +
                        "necessary='" + necessary + '\'' +
                        ", taskmaterialguid='" + taskmaterialguid + '\'' +
                        ", materialsource='" + materialsource + '\'' +
                        ", submittype='" + submittype + '\'' +
                        ", needload='" + needload + '\'' +
                        ", ordernum=" + ordernum +
                        ", clientguid='" + clientguid + '\'' +
                        ", showbutton=" + showbutton +
                        ", projectmaterialguid='" + projectmaterialguid + '\'' +
                        ", type=" + type +
                        ", projectmaterialname='" + projectmaterialname + '\'' +
                        ", status=" + status +
                        '}';
            }
        }
    }
}
