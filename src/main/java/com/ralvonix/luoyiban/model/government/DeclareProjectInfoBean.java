/*
 * Models a result with a status pair and a custom payload that describes a task with area,
 * contact, department and day-count fields, a nested element object, an applicant record and an
 * untyped list. The applicant record groups its person and contact strings in one nested object,
 * so readers reach any of them through getApplerinfo(). All types are mutable holders with no
 * logic: setters keep the passed reference, getters return it, and unset fields are null or 0.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

public class DeclareProjectInfoBean {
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
     * A distinct type from the other files' StatusBean classes despite the identical fields, so
     * values have to be copied field by field to move between them.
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
        private TaskelementBean taskelement;
        private String taskname;
        private String taskicon;
        private String areacode;
        private String linktel;
        private String itemid;
        /**
         * Because promiseday is an int, an unset value reads as 0, the same as an explicit zero.
         */
        private int promiseday;
        private String text;
        private String department;
        /**
         * The only camelCase field in this class. Its accessors are placed first but behave like
         * all the others.
         */
        private String workingDayGuid;
        private ApplerinfoBean applerinfo;
        /**
         * Declared as List<?>, so elements come back as Object, and only null can be added through
         * this reference. The setter accepts a list of any element type.
         */
        private List<?> emsmsg;

        public String getWorkingDayGuid() {
            return workingDayGuid;
        }

        public void setWorkingDayGuid(String workingDayGuid) {
            this.workingDayGuid = workingDayGuid;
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

        public String getAreacode() {
            return areacode;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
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

        public int getPromiseday() {
            return promiseday;
        }

        public void setPromiseday(int promiseday) {
            this.promiseday = promiseday;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public ApplerinfoBean getApplerinfo() {
            return applerinfo;
        }

        public void setApplerinfo(ApplerinfoBean applerinfo) {
            this.applerinfo = applerinfo;
        }

        public List<?> getEmsmsg() {
            return emsmsg;
        }

        /**
         * Stores the list as given, so later changes to that list show through getEmsmsg().
         */
        public void setEmsmsg(List<?> emsmsg) {
            this.emsmsg = emsmsg;
        }

        /**
         * Same fields as DeclareBean's TaskelementBean, but a separate type, so the two are not
         * assignable to each other.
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

        /**
         * Each field is an independent String with no format checks. The accessors are ordered
         * differently from the fields, which has no effect on behaviour.
         */
        public static class ApplerinfoBean {
            private String applyercard;
            private String contactidnum;
            private String applyername;
            private String declarername;
            private String contactperson;
            private String contactphone;
            private String linkphone;
            private String ifexpress;

            public String getIfexpress() {
                return ifexpress;
            }

            public void setIfexpress(String ifexpress) {
                this.ifexpress = ifexpress;
            }

            public String getContactperson() {
                return contactperson;
            }

            public void setContactperson(String contactperson) {
                this.contactperson = contactperson;
            }

            public String getApplyercard() {
                return applyercard;
            }

            public void setApplyercard(String applyercard) {
                this.applyercard = applyercard;
            }

            public String getDeclarername() {
                return declarername;
            }

            public void setDeclarername(String declarername) {
                this.declarername = declarername;
            }

            public String getApplyername() {
                return applyername;
            }

            public void setApplyername(String applyername) {
                this.applyername = applyername;
            }

            public String getContactidnum() {
                return contactidnum;
            }

            public void setContactidnum(String contactidnum) {
                this.contactidnum = contactidnum;
            }

            public String getContactphone() {
                return contactphone;
            }

            public void setContactphone(String contactphone) {
                this.contactphone = contactphone;
            }

            public String getLinkphone() {
                return linkphone;
            }

            public void setLinkphone(String linkphone) {
                this.linkphone = linkphone;
            }
        }
    }
}
