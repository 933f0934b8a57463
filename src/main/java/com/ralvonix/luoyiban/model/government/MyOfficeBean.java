/*
 * Holds a list result as plain mutable beans, with a status pair and a custom part that carries
 * two counts, its own code and text, and a list of project records. The beans only store and
 * return values and perform no checks. Unlike the detail beans in the same package, none of these
 * classes implements Serializable, so Java serialization of this tree fails unless that changes.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * The two parts start null and are set independently, so a reader must null-check before chaining
 * into them.
 */
public class MyOfficeBean {

    private CustomBean custom;
    /**
     * Separate from CustomBean.code and CustomBean.text. Nothing here keeps the two in step.
     */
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
     * A static nested class with a primitive code that reads 0 when unset and text that reads
     * null.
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
     * The two counts and the list are stored side by side, but nothing computes or checks one from
     * another.
     */
    public static class CustomBean {

        /**
         * Independent of projectcount and of the list size. For example, totalcount 25,
         * projectcount 10 and a list of 10 are all accepted as given.
         */
        private int totalcount;
        private int projectcount;
        private int code;
        private String text;
        /**
         * Stored and returned by reference. A null list and an empty list are different states,
         * and callers must handle both.
         */
        private List<ProjectlistBean> projectlist;


        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public int getProjectcount() {
            return projectcount;
        }

        public void setProjectcount(int projectcount) {
            this.projectcount = projectcount;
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

        public List<ProjectlistBean> getProjectlist() {
            return projectlist;
        }

        public void setProjectlist(List<ProjectlistBean> projectlist) {
            this.projectlist = projectlist;
        }


        /**
         * One entry of projectlist. Every field is a String except proStatus, so dates and
         * statuses arrive as text and must be parsed by the reader.
         */
        public static class ProjectlistBean {

            private String applydate;
            private String applyertype;
            private String centerguid;
            private String appapplydate;
            private String savedate;
            private String applyername;
            /**
             * Begins with a capital letter, unlike its neighbours. The accessors are still
             * getCardnumber and setCardnumber, so the bean property is named cardnumber.
             */
            private String Cardnumber;
            private String taskguid;
            private String service_code;
            private String projectguid;
            private String flowsn;
            private String taskcaseguid;
            private String currentstatus;
            private String evaluatorName;
            private String evaluate;
            private String projectstatus;
            private String ouname;
            /**
             * The only int in this bean, defaulting to 0. It sits next to the String projectstatus
             * and currentstatus, and nothing links them.
             */
            private int proStatus;
            private String sparetime;
            private String banjiedate;
            private String type;
            private String projectname;

            public String getProjectguid() {
                return projectguid;
            }

            public void setProjectguid(String projectguid) {
                this.projectguid = projectguid;
            }

            public String getProjectname() {
                return projectname;
            }

            public void setProjectname(String projectname) {
                this.projectname = projectname;
            }

            public String getEvaluatorName() {
                return evaluatorName;
            }

            public void setEvaluatorName(String evaluatorName) {
                this.evaluatorName = evaluatorName;
            }

            public String getCurrentstatus() {
                return currentstatus;
            }

            public void setCurrentstatus(String currentstatus) {
                this.currentstatus = currentstatus;
            }

            public int getProStatus() {
                return proStatus;
            }

            public void setProStatus(int proStatus) {
                this.proStatus = proStatus;
            }

            public String getSparetime() {
                return sparetime;
            }

            public void setSparetime(String sparetime) {
                this.sparetime = sparetime;
            }

            public String getBanjiedate() {
                return banjiedate;
            }

            public void setBanjiedate(String banjiedate) {
                this.banjiedate = banjiedate;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCardnumber() {
                return Cardnumber;
            }

            /**
             * The parameter differs from the field only in case, so the bare assignment reaches
             * the field. If the parameter were renamed to Cardnumber, the assignment would need
             * this. to avoid assigning the parameter to itself.
             */
            public void setCardnumber(String cardnumber) {
                Cardnumber = cardnumber;
            }

            public String getTaskcaseguid() {
                return taskcaseguid;
            }

            public void setTaskcaseguid(String taskcaseguid) {
                this.taskcaseguid = taskcaseguid;
            }

            public String getApplydate() {
                return applydate;
            }

            public void setApplydate(String applydate) {
                this.applydate = applydate;
            }

            public String getApplyertype() {
                return applyertype;
            }

            public void setApplyertype(String applyertype) {
                this.applyertype = applyertype;
            }

            public String getCenterguid() {
                return centerguid;
            }

            public void setCenterguid(String centerguid) {
                this.centerguid = centerguid;
            }

            public String getAppapplydate() {
                return appapplydate;
            }

            public void setAppapplydate(String appapplydate) {
                this.appapplydate = appapplydate;
            }

            public String getSavedate() {
                return savedate;
            }

            public void setSavedate(String savedate) {
                this.savedate = savedate;
            }

            public String getApplyername() {
                return applyername;
            }

            public void setApplyername(String applyername) {
                this.applyername = applyername;
            }

            public String getTaskguid() {
                return taskguid;
            }

            public void setTaskguid(String taskguid) {
                this.taskguid = taskguid;
            }

            public String getService_code() {
                return service_code;
            }

            public void setService_code(String service_code) {
                this.service_code = service_code;
            }

            public String getFlowsn() {
                return flowsn;
            }

            public void setFlowsn(String flowsn) {
                this.flowsn = flowsn;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }

            public String getProjectstatus() {
                return projectstatus;
            }

            public void setProjectstatus(String projectstatus) {
                this.projectstatus = projectstatus;
            }

            public String getOuname() {
                return ouname;
            }

            public void setOuname(String ouname) {
                this.ouname = ouname;
            }
        }
    }
}
