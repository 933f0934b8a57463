/*
 * Models a result with a status pair and a custom payload holding a total count and a list of task
 * entries. Each task entry holds names, identifiers, contact strings, int day counts, an untyped
 * child list and its own count of children. Like the other holders in this package, every class
 * only stores and returns references. Counts and lists are never reconciled here, and unset fields
 * read as null or 0.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

public class DetailListBean {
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
     * A separate nested type from the same-shaped StatusBean classes elsewhere, so instances are
     * not interchangeable across them.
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
        private int code;
        private String text;
        /**
         * The totalcount value is stored, not computed from tasklist. For example, a list of 10
         * entries may arrive with a totalcount of 57, and nothing here objects.
         */
        private int totalcount;
        private List<TasklistBean> tasklist;

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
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

        public List<TasklistBean> getTasklist() {
            return tasklist;
        }

        public void setTasklist(List<TasklistBean> tasklist) {
            this.tasklist = tasklist;
        }

        /**
         * One task row, filled one setter at a time. A partly filled row is possible, with unset
         * Strings left null and unset ints left at 0.
         */
        public static class TasklistBean {
            private int anticipateday;
            /**
             * The underscore is kept in the field name, so its accessors are getStar_level and
             * setStar_level.
             */
            private String star_level;
            /**
             * The childtaskcount value is independent of childtasklist, and nothing checks that it
             * equals the list's size.
             */
            private int childtaskcount;
            private String exerciseclass;
            private String qlkind;
            private String ouname;
            private String taskname;
            private String appointment;
            /**
             * The onlineHandle field is an int here, while the element beans in the other classes
             * keep onlinehandle as a String, so values cannot move between them without
             * conversion.
             */
            private int onlineHandle;
            /**
             * The wildcard type means elements are read only as Object, and the setter accepts a
             * list of any element type.
             */
            private List<?> childtasklist;
            private String url;
            private int promiseday;
            private String taskguid;
            private String itemid;
            private String linktel;
            private String supervisetel;

            public String getStar_level() {
                return star_level;
            }

            public void setStar_level(String star_level) {
                this.star_level = star_level;
            }

            public String getExerciseclass() {
                return exerciseclass;
            }

            public void setExerciseclass(String exerciseclass) {
                this.exerciseclass = exerciseclass;
            }

            public int getChildtaskcount() {
                return childtaskcount;
            }

            public void setChildtaskcount(int childtaskcount) {
                this.childtaskcount = childtaskcount;
            }

            public String getTaskname() {
                return taskname;
            }

            public void setTaskname(String taskname) {
                this.taskname = taskname;
            }


            public String getAppointment() {
                return appointment;
            }

            public void setAppointment(String appointment) {
                this.appointment = appointment;
            }

            public int getOnlineHandle() {
                return onlineHandle;
            }

            public void setOnlineHandle(int onlineHandle) {
                this.onlineHandle = onlineHandle;
            }

            public int getAnticipateday() {
                return anticipateday;
            }

            public void setAnticipateday(int anticipateday) {
                this.anticipateday = anticipateday;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getLinktel() {
                return linktel;
            }

            public void setLinktel(String linktel) {
                this.linktel = linktel;
            }

            public String getItemid() {
                return itemid;
            }

            public void setItemid(String itemid) {
                this.itemid = itemid;
            }

            public String getSupervisetel() {
                return supervisetel;
            }

            public void setSupervisetel(String supervisetel) {
                this.supervisetel = supervisetel;
            }

            public int getPromiseday() {
                return promiseday;
            }

            public void setPromiseday(int promiseday) {
                this.promiseday = promiseday;
            }

            public String getTaskguid() {
                return taskguid;
            }

            public void setTaskguid(String taskguid) {
                this.taskguid = taskguid;
            }

            public String getQlkind() {
                return qlkind;
            }

            public void setQlkind(String qlkind) {
                this.qlkind = qlkind;
            }

            public String getOuname() {
                return ouname;
            }

            public void setOuname(String ouname) {
                this.ouname = ouname;
            }

            /**
             * Returns the stored list itself, so changes made through the result alter this row.
             */
            public List<?> getChildtasklist() {
                return childtasklist;
            }

            public void setChildtasklist(List<?> childtasklist) {
                this.childtasklist = childtasklist;
            }
        }
    }
}
