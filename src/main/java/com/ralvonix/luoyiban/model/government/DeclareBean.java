/*
 * Holds a two-part result: a status pair of an int code and a text, and a custom payload
 * describing a task with identifiers, display strings, a nested element object and two lists.
 * Every type here is a plain mutable holder whose setters store the given reference and whose
 * getters return that same reference, so nothing is copied, checked or derived. Until a setter
 * runs, object and String fields read as null and int fields as 0. The nested classes are static,
 * so each can be built without an enclosing instance.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * The two parts are independent and each stays null unless set, so callers reading getStatus() and
 * getCustom() need to check each one separately.
 */
public class DeclareBean {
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
     * The status pair is declared as its own nested type in this class. The same-shaped StatusBean
     * in the other classes of this package is a distinct type, so an instance of one cannot be
     * passed where another is expected.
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

    /**
     * Carries its own code and text alongside the outer StatusBean, and nothing here keeps the two
     * pairs in step.
     */
    public static class CustomBean {
        private String itemid;
        private int code;
        private TaskelementBean taskelement;
        private String taskguid;
        private String taskname;
        private String taskicon;
        private String spcondition;
        /**
         * The taskcasecount value is stored separately from casecondition, and nothing here ties
         * it to the list's size, so the two can disagree.
         */
        private int taskcasecount;
        private String text;
        private String taskid;
        private List<CaseconditionBean> casecondition;
        private List<TaskmateriallistBean> taskmateriallist;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public TaskelementBean getTaskelement() {
            return taskelement;
        }

        public void setTaskelement(TaskelementBean taskelement) {
            this.taskelement = taskelement;
        }

        public String getTaskguid() {
            return taskguid;
        }

        public void setTaskguid(String taskguid) {
            this.taskguid = taskguid;
        }

        public String getTaskname() {
            return taskname;
        }

        public void setTaskname(String taskname) {
            this.taskname = taskname;
        }

        public String getTaskicon() {
            return taskicon;
        }

        public void setTaskicon(String taskicon) {
            this.taskicon = taskicon;
        }

        public String getSpcondition() {
            return spcondition;
        }

        public void setSpcondition(String spcondition) {
            this.spcondition = spcondition;
        }

        public int getTaskcasecount() {
            return taskcasecount;
        }

        public void setTaskcasecount(int taskcasecount) {
            this.taskcasecount = taskcasecount;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's state.
         */
        public List<CaseconditionBean> getCasecondition() {
            return casecondition;
        }

        public void setCasecondition(List<CaseconditionBean> casecondition) {
            this.casecondition = casecondition;
        }

        public List<TaskmateriallistBean> getTaskmateriallist() {
            return taskmateriallist;
        }

        public void setTaskmateriallist(List<TaskmateriallistBean> taskmateriallist) {
            this.taskmateriallist = taskmateriallist;
        }

        /**
         * Both values are kept as raw Strings with no parsing, unlike the int onlineHandle held by
         * the task entries in DetailListBean.
         */
        public static class TaskelementBean {
            private String onlinehandle;
            private String appointment;

            public String getOnlinehandle() {
                return onlinehandle;
            }

            public void setOnlinehandle(String onlinehandle) {
                this.onlinehandle = onlinehandle;
            }

            public String getAppointment() {
                return appointment;
            }

            public void setAppointment(String appointment) {
                this.appointment = appointment;
            }
        }

        public static class CaseconditionBean {
            private String taskcaseguid;
            private String casename;

            public String getTaskcaseguid() {
                return taskcaseguid;
            }

            public void setTaskcaseguid(String taskcaseguid) {
                this.taskcaseguid = taskcaseguid;
            }

            public String getCasename() {
                return casename;
            }

            public void setCasename(String casename) {
                this.casename = casename;
            }
        }
    }
}
