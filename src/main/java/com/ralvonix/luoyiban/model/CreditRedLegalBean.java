/*
 * Holds one record of event details, measures, outcome, perform and rectify data, plus the company
 * identity fields, as 18 String fields with plain getters and setters, and is Serializable. Its
 * identity fields mirror CreditInfoBean, but nothing here copies or converts between the two.
 */
package com.ralvonix.luoyiban.model;

import java.io.Serializable;

public class CreditRedLegalBean implements Serializable {

    /**
     * All fields start as null, and the getters return them as is; nothing validates, parses or
     * derives one field from another.
     */
    private String event_desc;
    private String evidence;
    private String resolve;
    private String measures;
    private String according;
    private String result;
    /**
     * The three date fields are text in whatever form arrives; nothing checks that perform_date or
     * rectify_date come after biz_date.
     */
    private String biz_date;
    private String perform_date;
    /**
     * is_perform and is_rectify are Strings, not booleans, so a yes/no test means comparing text,
     * and their getters are getIs_perform and getIs_rectify rather than isPerform.
     */
    private String is_perform;
    private String perform_type;
    private String perform_term;
    private String is_rectify;
    private String rectify_date;
    /**
     * companyName, unifiedCode, orgInstCode and regNo share names and accessors with
     * CreditInfoBean, so the same property names work on both.
     */
    private String orgInstCode;
    private String companyName;
    private String unifiedCode;
    private String regNo;
    /**
     * Named file_code here but fileCode in CreditInfoBean, so the property names differ
     * (getFile_code against getFileCode), and code copying one into the other must map them by
     * hand.
     */
    private String file_code;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUnifiedCode() {
        return unifiedCode;
    }

    public void setUnifiedCode(String unifiedCode) {
        this.unifiedCode = unifiedCode;
    }

    public String getOrgInstCode() {
        return orgInstCode;
    }

    public void setOrgInstCode(String orgInstCode) {
        this.orgInstCode = orgInstCode;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getFile_code() {
        return file_code;
    }

    public void setFile_code(String file_code) {
        this.file_code = file_code;
    }

    public String getEvent_desc() {
        return event_desc;
    }

    public void setEvent_desc(String event_desc) {
        this.event_desc = event_desc;
    }

    public String getEvidence() {
        return evidence;
    }

    public void setEvidence(String evidence) {
        this.evidence = evidence;
    }

    public String getResolve() {
        return resolve;
    }

    public void setResolve(String resolve) {
        this.resolve = resolve;
    }

    public String getMeasures() {
        return measures;
    }

    public void setMeasures(String measures) {
        this.measures = measures;
    }

    public String getAccording() {
        return according;
    }

    public void setAccording(String according) {
        this.according = according;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBiz_date() {
        return biz_date;
    }

    public void setBiz_date(String biz_date) {
        this.biz_date = biz_date;
    }

    public String getPerform_date() {
        return perform_date;
    }

    public void setPerform_date(String perform_date) {
        this.perform_date = perform_date;
    }

    public String getIs_perform() {
        return is_perform;
    }

    public void setIs_perform(String is_perform) {
        this.is_perform = is_perform;
    }

    public String getPerform_type() {
        return perform_type;
    }

    public void setPerform_type(String perform_type) {
        this.perform_type = perform_type;
    }

    public String getPerform_term() {
        return perform_term;
    }

    public void setPerform_term(String perform_term) {
        this.perform_term = perform_term;
    }

    public String getIs_rectify() {
        return is_rectify;
    }

    public void setIs_rectify(String is_rectify) {
        this.is_rectify = is_rectify;
    }

    public String getRectify_date() {
        return rectify_date;
    }

    public void setRectify_date(String rectify_date) {
        this.rectify_date = rectify_date;
    }
}
