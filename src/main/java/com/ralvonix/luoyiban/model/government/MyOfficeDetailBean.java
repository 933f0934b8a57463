/*
 * Holds one detail record as two plain nested beans: a StatusBean with an int code and a text, and
 * a CustomBean that carries the record's fields as strings, ints and untyped lists. Every member
 * is a bare getter or setter with no checks or conversion, so a value comes out exactly as it was
 * set. A field that is never set keeps its Java default, which is null for strings and lists and 0
 * for ints. The outer object and both nested beans are independent mutable holders that keep
 * whatever instances are passed to their setters.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * Either part may be null until its setter runs, so a reader should check getStatus() and
 * getCustom() before reading deeper.
 */
public class MyOfficeDetailBean {

    /**
     * This result header is kept apart from the record body in custom, and its code and text are
     * separate from CustomBean's own code, text and status fields.
     */
    private StatusBean status;
    private CustomBean custom;

    /**
     * Returns null until setCustom has been called with a bean.
     */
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
     * Pairs an int code with a text. A code that was never set reads as 0, the same as a code that
     * was set to 0.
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
     * Static nested, so it can be built and filled without an outer MyOfficeDetailBean instance.
     * Values such as savedate, receivedate and applydate are plain strings here, and nothing
     * parses them or checks their format.
     */
    public static class CustomBean {

        private String onlinehandle;

        private String appointment;
        private String savedate;
        private String contactpostcode;
        private String applyername;
        private String projectstatus;
        private String areacode;
        private String receivedate;
        private String materialstatus;

        /**
         * This accessor sits above the declaration of its field. Java resolves instance fields
         * inside methods regardless of declaration order, so it reads and writes the attachcount
         * declared below.
         */
        public int getAttachcount() {
            return attachcount;
        }

        public void setAttachcount(int attachcount) {
            this.attachcount = attachcount;
        }

        private String resultname;
        /**
         * This code belongs to the body and is independent of StatusBean.code. Both default to 0.
         */
        private int code;
        private int attachcount;
        private String ouname;
        private String applyercertnum;
        private String remark;
        private int type;
        private String qrcontent;
        private String contactcertnum;
        private String receivename;
        private String contactphone;
        private String contactperson;
        private String applydate;
        private String itemid;
        /**
         * The int fields promiseday, ispause, type and applyertype read as 0 when never set, which
         * cannot be told apart from an explicit 0.
         */
        private int promiseday;
        private String applyway;
        private String certtype;
        private String spendtime;
        private String xcname;
        private String legal;
        private int ispause;
        private String taskname;
        private int applyertype;
        private String address;
        private String projectname;
        private String text;
        /**
         * The body's own String status has no link to the outer StatusBean, and setting one does
         * not change the other.
         */
        private String status;
        /**
         * With a wildcard element type, callers can add nothing but null to these lists, and they
         * must cast each element they read, since nothing here fixes the element type.
         */
        private List<?> attachlist;
        private List<?> emsmsg;

        /**
         * The accessors below follow no field order. Each one reads or writes only the field of
         * the same name.
         */
        public String getContactperson() {
            return contactperson;
        }

        public void setContactperson(String contactperson) {
            this.contactperson = contactperson;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getReceivename() {
            return receivename;
        }

        public void setReceivename(String receivename) {
            this.receivename = receivename;
        }

        public String getTaskname() {
            return taskname;
        }

        public void setTaskname(String taskname) {
            this.taskname = taskname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getQrcontent() {
            return qrcontent;
        }

        public void setQrcontent(String qrcontent) {
            this.qrcontent = qrcontent;
        }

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getApplyercertnum() {
            return applyercertnum;
        }

        public void setApplyercertnum(String applyercertnum) {
            this.applyercertnum = applyercertnum;
        }

        public String getAreacode() {
            return areacode;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public String getMaterialstatus() {
            return materialstatus;
        }

        public void setMaterialstatus(String materialstatus) {
            this.materialstatus = materialstatus;
        }

        public int getIspause() {
            return ispause;
        }

        public void setIspause(int ispause) {
            this.ispause = ispause;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getApplydate() {
            return applydate;
        }

        public void setApplydate(String applydate) {
            this.applydate = applydate;
        }

        public int getPromiseday() {
            return promiseday;
        }

        public void setPromiseday(int promiseday) {
            this.promiseday = promiseday;
        }

        public String getApplyway() {
            return applyway;
        }

        public void setApplyway(String applyway) {
            this.applyway = applyway;
        }

        public String getCerttype() {
            return certtype;
        }

        public void setCerttype(String certtype) {
            this.certtype = certtype;
        }

        public String getSavedate() {
            return savedate;
        }

        public void setSavedate(String savedate) {
            this.savedate = savedate;
        }

        public String getLegal() {
            return legal;
        }

        public void setLegal(String legal) {
            this.legal = legal;
        }

        public String getXcname() {
            return xcname;
        }

        public void setXcname(String xcname) {
            this.xcname = xcname;
        }

        public String getContactphone() {
            return contactphone;
        }

        public void setContactphone(String contactphone) {
            this.contactphone = contactphone;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getResultname() {
            return resultname;
        }

        public void setResultname(String resultname) {
            this.resultname = resultname;
        }

        public String getProjectname() {
            return projectname;
        }

        public void setProjectname(String projectname) {
            this.projectname = projectname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }


        public String getSpendtime() {
            return spendtime;
        }

        public void setSpendtime(String spendtime) {
            this.spendtime = spendtime;
        }

        public String getContactpostcode() {
            return contactpostcode;
        }

        public void setContactpostcode(String contactpostcode) {
            this.contactpostcode = contactpostcode;
        }

        public int getApplyertype() {
            return applyertype;
        }

        public void setApplyertype(int applyertype) {
            this.applyertype = applyertype;
        }

        public String getReceivedate() {
            return receivedate;
        }

        public void setReceivedate(String receivedate) {
            this.receivedate = receivedate;
        }

        public String getApplyername() {
            return applyername;
        }

        public void setApplyername(String applyername) {
            this.applyername = applyername;
        }

        public String getProjectstatus() {
            return projectstatus;
        }

        public void setProjectstatus(String projectstatus) {
            this.projectstatus = projectstatus;
        }

        public String getContactcertnum() {
            return contactcertnum;
        }

        public void setContactcertnum(String contactcertnum) {
            this.contactcertnum = contactcertnum;
        }

        public String getOuname() {
            return ouname;
        }

        public void setOuname(String ouname) {
            this.ouname = ouname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through any other reference
         * to that list show up here. Returns null if the list was never set.
         */
        public List<?> getAttachlist() {
            return attachlist;
        }

        /**
         * Keeps the given reference as it is, and passing null clears it.
         */
        public void setAttachlist(List<?> attachlist) {
            this.attachlist = attachlist;
        }

        public List<?> getEmsmsg() {
            return emsmsg;
        }

        public void setEmsmsg(List<?> emsmsg) {
            this.emsmsg = emsmsg;
        }
    }
}
