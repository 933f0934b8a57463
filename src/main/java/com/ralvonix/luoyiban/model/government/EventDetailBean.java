/*
 * Holds a detail record as a tree of plain mutable beans, with a status part and a custom part and
 * no logic beyond getters and setters. The custom part carries scalar values, two single nested
 * beans and lists of case, material and FAQ entries. Every class here implements Serializable, so
 * a whole tree can go through Java serialization as long as each list held at runtime, and
 * everything in it, is serializable too. Values are only read and written. Nothing checks,
 * converts or relates one field to another, so a caller fills the tree and later reads it back.
 */
package com.ralvonix.luoyiban.model.government;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder with two independent parts. The getters return null until the matching setter
 * is called, so any reader has to allow for a missing part.
 */
public class EventDetailBean implements Serializable {

    /**
     * Stays null unless setCustom is called. Any chained read such as getCustom().getTaskbasic()
     * throws NullPointerException while it is unset.
     */
    private CustomBean custom;
    /**
     * Kept apart from the code and text held inside CustomBean. The two pairs are never
     * synchronised here, so each may hold different values.
     */
    private StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    /**
     * Stores the given reference itself. Later changes made through that reference are seen by
     * this bean, and passing null clears the part.
     */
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
     * Pairs a numeric code with its text. A static nested class, so it can be created and
     * serialized without any EventDetailBean instance.
     */
    public static class StatusBean implements Serializable {

        /**
         * A primitive int, so it reads 0 when never set rather than null. Callers cannot tell an
         * unset code from an explicit 0.
         */
        private int code;
        /**
         * Null until set, unlike code, which defaults to 0.
         */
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
     * The main payload: strings, two ints, two nested beans and five lists. Each accessor pair
     * only copies a value or reference in or out.
     */
    public static class CustomBean implements Serializable {

        private String setting;
        private String itemid;
        private String qlfullid;
        /**
         * A single nested bean, not a list. Stays null until setTaskelement is called.
         */
        private TaskelementBean taskelement;
        private String taskoutimg;
        private String servicecode;
        private String taskguid;
        private String text;
        private String taskid;
        /**
         * Separate from StatusBean.code on the outer class. Both default to 0 and are set on their
         * own.
         */
        private int code;
        private String taskname;
        /**
         * TaskbasicBean also has a result_desc field. The two are independent, so setting one
         * leaves the other unchanged.
         */
        private String result_desc;
        private String qrcontent;
        private String handlecondition;
        /**
         * Its appointment field is separate from the one in taskelement. A reader must choose
         * which of the two it uses.
         */
        private TaskbasicBean taskbasic;
        private String star_level;
        private String transact_url;
        /**
         * A wildcard element type, so nothing here fixes what the list holds. Readers must cast
         * each element, and serialization succeeds only if those elements are serializable.
         */
        private List<?> auditguideList;
        /**
         * Each element is a CaseconditionBean. The list may be null or empty, and readers have to
         * handle both cases.
         */
        private List<CaseconditionBean> casecondition;
        private List<TaskmaterialsBean> taskmaterials;
        private List<FaqsBean> faqs;
        /**
         * Like auditguideList, the element type is left open, so it is typed as List<?> and cannot
         * be added to without casts.
         */
        private List<?> chargeitems;
        /**
         * A primitive int that defaults to 0. Nothing ties it to the size of casecondition, so the
         * two can disagree.
         */
        private int taskcasecount;
        private String result_exampleguid;

        /**
         * The accessor keeps the underscore, so by JavaBeans naming rules the property is
         * star_level and not starLevel. Renaming the getter changes that property name.
         */
        public String getStar_level() {
            return star_level;
        }

        public void setStar_level(String star_level) {
            this.star_level = star_level;
        }

        public TaskbasicBean getTaskbasic() {
            return taskbasic;
        }

        public void setTaskbasic(TaskbasicBean taskbasic) {
            this.taskbasic = taskbasic;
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

        public String getResult_desc() {
            return result_desc;
        }

        public void setResult_desc(String result_desc) {
            this.result_desc = result_desc;
        }

        public String getTaskname() {
            return taskname;
        }

        public void setTaskname(String taskname) {
            this.taskname = taskname;
        }

        public int getTaskcasecount() {
            return taskcasecount;
        }

        public void setTaskcasecount(int taskcasecount) {
            this.taskcasecount = taskcasecount;
        }

        public String getQrcontent() {
            return qrcontent;
        }

        public void setQrcontent(String qrcontent) {
            this.qrcontent = qrcontent;
        }

        public String getTransact_url() {
            return transact_url;
        }

        public void setTransact_url(String transact_url) {
            this.transact_url = transact_url;
        }

        public String getHandlecondition() {
            return handlecondition;
        }

        public void setHandlecondition(String handlecondition) {
            this.handlecondition = handlecondition;
        }

        public String getSetting() {
            return setting;
        }

        public void setSetting(String setting) {
            this.setting = setting;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getResult_exampleguid() {
            return result_exampleguid;
        }

        public void setResult_exampleguid(String result_exampleguid) {
            this.result_exampleguid = result_exampleguid;
        }

        public String getQlfullid() {
            return qlfullid;
        }

        public void setQlfullid(String qlfullid) {
            this.qlfullid = qlfullid;
        }

        public String getTaskoutimg() {
            return taskoutimg;
        }

        public void setTaskoutimg(String taskoutimg) {
            this.taskoutimg = taskoutimg;
        }

        public String getServicecode() {
            return servicecode;
        }

        public void setServicecode(String servicecode) {
            this.servicecode = servicecode;
        }

        public String getTaskguid() {
            return taskguid;
        }

        public void setTaskguid(String taskguid) {
            this.taskguid = taskguid;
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
         * Hands back the stored list itself, so changes made by the caller reach this bean.
         */
        public List<?> getAuditguideList() {
            return auditguideList;
        }

        /**
         * Accepts a list of any element type, and the setter only stores the reference.
         */
        public void setAuditguideList(List<?> auditguideList) {
            this.auditguideList = auditguideList;
        }

        public List<CaseconditionBean> getCasecondition() {
            return casecondition;
        }

        /**
         * No copy is made and null is accepted. A later getCasecondition returns this same list
         * object.
         */
        public void setCasecondition(List<CaseconditionBean> casecondition) {
            this.casecondition = casecondition;
        }

        public List<TaskmaterialsBean> getTaskmaterials() {
            return taskmaterials;
        }

        public void setTaskmaterials(List<TaskmaterialsBean> taskmaterials) {
            this.taskmaterials = taskmaterials;
        }

        public List<FaqsBean> getFaqs() {
            return faqs;
        }

        public void setFaqs(List<FaqsBean> faqs) {
            this.faqs = faqs;
        }

        public List<?> getChargeitems() {
            return chargeitems;
        }

        public void setChargeitems(List<?> chargeitems) {
            this.chargeitems = chargeitems;
        }

        /**
         * Holds two strings that are separate from the same-named appointment field in
         * TaskbasicBean.
         */
        public static class TaskelementBean implements Serializable{

            /**
             * Kept as a String, so any flag-like value arrives as text. Readers must compare
             * strings rather than booleans.
             */
            private String appointment;
            private String onlinehandle;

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
         * Every field in this bean is a String, including ones that look numeric or flag-like.
         * Readers must parse them and handle null for values never set.
         */
        public static class TaskbasicBean implements Serializable{

            /**
             * A String, not a number. Arithmetic needs parsing, and parsing fails on null or
             * non-numeric text.
             */
            private String anticipateday;
            private String apply_condition_desc;
            private String appointment;
            private String blcx;
            private String blxs;
            private String count_limit_desc;
            private String exerciseclass;
            private String express;
            private String express_content;
            private String handleaddress;
            private String handletime;
            private String if_express;
            private String implementsubject;
            private String is_mediation_services;
            /**
             * Separate from CustomBean.itemid. Both exist in the tree and nothing keeps them
             * equal.
             */
            private String itemid;
            private String linktel;
            private String managementobj;
            private String onlinepayment;
            private String promiseday;
            private String qlkind;
            private String restrictions;
            /**
             * Shadows nothing. It is a distinct field from CustomBean.result_desc with its own
             * getter and setter.
             */
            private String result_desc;
            private String result_gettype;
            private String result_type;
            private String supervisetel;
            private String tbfw;
            private String towinmaxnum;
            private String traffic_guide;
            private String type;

            public String getHandleaddress() {
                return handleaddress;
            }

            public void setHandleaddress(String handleaddress) {
                this.handleaddress = handleaddress;
            }

            public String getApply_condition_desc() {
                return apply_condition_desc;
            }

            public void setApply_condition_desc(String apply_condition_desc) {
                this.apply_condition_desc = apply_condition_desc;
            }

            public String getTowinmaxnum() {
                return towinmaxnum;
            }

            public void setTowinmaxnum(String towinmaxnum) {
                this.towinmaxnum = towinmaxnum;
            }

            public String getExerciseclass() {
                return exerciseclass;
            }

            public void setExerciseclass(String exerciseclass) {
                this.exerciseclass = exerciseclass;
            }

            public String getResult_gettype() {
                return result_gettype;
            }

            public void setResult_gettype(String result_gettype) {
                this.result_gettype = result_gettype;
            }

            public String getResult_desc() {
                return result_desc;
            }

            public void setResult_desc(String result_desc) {
                this.result_desc = result_desc;
            }

            public String getOnlinepayment() {
                return onlinepayment;
            }

            public void setOnlinepayment(String onlinepayment) {
                this.onlinepayment = onlinepayment;
            }

            public String getTbfw() {
                return tbfw;
            }

            public void setTbfw(String tbfw) {
                this.tbfw = tbfw;
            }

            public String getAppointment() {
                return appointment;
            }

            public void setAppointment(String appointment) {
                this.appointment = appointment;
            }

            public String getExpress() {
                return express;
            }

            public void setExpress(String express) {
                this.express = express;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCount_limit_desc() {
                return count_limit_desc;
            }

            public void setCount_limit_desc(String count_limit_desc) {
                this.count_limit_desc = count_limit_desc;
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

            public String getBlcx() {
                return blcx;
            }

            public void setBlcx(String blcx) {
                this.blcx = blcx;
            }

            public String getPromiseday() {
                return promiseday;
            }

            public void setPromiseday(String promiseday) {
                this.promiseday = promiseday;
            }

            public String getQlkind() {
                return qlkind;
            }

            public void setQlkind(String qlkind) {
                this.qlkind = qlkind;
            }

            public String getExpress_content() {
                return express_content;
            }

            public void setExpress_content(String express_content) {
                this.express_content = express_content;
            }

            public String getResult_type() {
                return result_type;
            }

            public void setResult_type(String result_type) {
                this.result_type = result_type;
            }

            public String getManagementobj() {
                return managementobj;
            }

            public void setManagementobj(String managementobj) {
                this.managementobj = managementobj;
            }

            public String getIf_express() {
                return if_express;
            }

            public void setIf_express(String if_express) {
                this.if_express = if_express;
            }

            public String getIs_mediation_services() {
                return is_mediation_services;
            }

            public void setIs_mediation_services(String is_mediation_services) {
                this.is_mediation_services = is_mediation_services;
            }

            public String getRestrictions() {
                return restrictions;
            }

            public void setRestrictions(String restrictions) {
                this.restrictions = restrictions;
            }

            public String getBlxs() {
                return blxs;
            }

            public void setBlxs(String blxs) {
                this.blxs = blxs;
            }

            public String getAnticipateday() {
                return anticipateday;
            }

            public void setAnticipateday(String anticipateday) {
                this.anticipateday = anticipateday;
            }

            public String getLinktel() {
                return linktel;
            }

            public void setLinktel(String linktel) {
                this.linktel = linktel;
            }

            public String getImplementsubject() {
                return implementsubject;
            }

            public void setImplementsubject(String implementsubject) {
                this.implementsubject = implementsubject;
            }

            public String getHandletime() {
                return handletime;
            }

            public void setHandletime(String handletime) {
                this.handletime = handletime;
            }

            public String getTraffic_guide() {
                return traffic_guide;
            }

            public void setTraffic_guide(String traffic_guide) {
                this.traffic_guide = traffic_guide;
            }
        }

        /**
         * One entry of CustomBean.casecondition, holding two strings that start as null.
         */
        public static class CaseconditionBean implements Serializable{

            private String casename;
            private String taskcaseguid;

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

        /**
         * One entry of CustomBean.taskmaterials. Count-like values are typed inconsistently, with
         * copy_num a String and page_num an int.
         */
        public static class TaskmaterialsBean implements Serializable{

            /**
             * A String, so an absent value reads null. By contrast page_num reads 0 when absent.
             */
            private String copy_num;
            private String file_remark;
            private String hnclassname;
            private String materialguid;
            private String materialname;
            private String materialsource;
            private String materialtype;
            private String necessary;
            /**
             * A primitive int defaulting to 0. It cannot express "not given" the way the String
             * fields can.
             */
            private int page_num;
            private String submittype;

            public String getCopy_num() {
                return copy_num;
            }

            public void setCopy_num(String copy_num) {
                this.copy_num = copy_num;
            }

            public String getMaterialname() {
                return materialname;
            }

            public void setMaterialname(String materialname) {
                this.materialname = materialname;
            }

            public String getHnclassname() {
                return hnclassname;
            }

            public void setHnclassname(String hnclassname) {
                this.hnclassname = hnclassname;
            }

            public String getMaterialtype() {
                return materialtype;
            }

            public void setMaterialtype(String materialtype) {
                this.materialtype = materialtype;
            }

            public String getNecessary() {
                return necessary;
            }

            public void setNecessary(String necessary) {
                this.necessary = necessary;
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

            public int getPage_num() {
                return page_num;
            }

            public void setPage_num(int page_num) {
                this.page_num = page_num;
            }

            public String getFile_remark() {
                return file_remark;
            }

            public void setFile_remark(String file_remark) {
                this.file_remark = file_remark;
            }

            public String getMaterialguid() {
                return materialguid;
            }

            public void setMaterialguid(String materialguid) {
                this.materialguid = materialguid;
            }
        }

        /**
         * One entry of CustomBean.faqs, made of three strings that each stay null until set.
         */
        public static class FaqsBean implements Serializable{

            private String question;
            private String answer;
            private String faqguid;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getFaqguid() {
                return faqguid;
            }

            public void setFaqguid(String faqguid) {
                this.faqguid = faqguid;
            }
        }
    }
}
