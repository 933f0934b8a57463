/*
 * Holds one company's basic credit record: names and identifying codes, registration and start
 * dates, capital, scope, level, phone, score, state, address and a file code. Every value is an
 * unparsed String with a plain getter and setter. The class is Serializable, so a whole record can
 * go through Java serialization, for example as a Bundle extra.
 */
package com.ralvonix.luoyiban.model;

import java.io.Serializable;

/**
 * @describe:企业信用基本信息
 * @PackageName:com.ralvonix.luoyiban.model
 */

public class CreditInfoBean implements Serializable {

    /**
     * All fields start as null, and the getters return that null as is, unlike SearchBean, which
     * swaps in empty strings. Serialization uses a version number derived from the class shape, so
     * adding or renaming a field makes copies written before the change unreadable.
     */
    private String companyName;
    private String unifiedCode;
    private String orgInstCode;
    private String reg_data;//登记日期
    private String regNo;
    private String nat_name;//   备案机关
    private String id;
    /**
     * Both dates are kept as text in whatever form they arrive; nothing checks the format or that
     * the business start follows registration.
     */
    private String start_data;//营业开始日期
    private String currency_capital;//注册资金
    private String business_scope;//经营范围
    private String rank_level_code;//级别规模
    private String comp_mobile;//电话
    /**
     * Held as text, so sorting or comparing scores needs parsing first, and the caller must handle
     * a null, blank or non-numeric value.
     */
    private String plan_score;//信用分
    private String comp_state;//营业状态
    private String comp_address;//注册地址
    private String fileCode;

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

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    /**
     * Accessor names copy the underscore field names, so bean introspection reads getNat_name as
     * property nat_name; the same holds for reg_data, start_data and the other underscore fields.
     */
    public String getNat_name() {
        return nat_name;
    }

    public void setNat_name(String nat_name) {
        this.nat_name = nat_name;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getOrgInstCode() {
        return orgInstCode;
    }

    public void setOrgInstCode(String orgInstCode) {
        this.orgInstCode = orgInstCode;
    }

    public String getReg_data() {
        return reg_data;
    }

    public void setReg_data(String reg_data) {
        this.reg_data = reg_data;
    }

    public String getStart_data() {
        return start_data;
    }

    public void setStart_data(String start_data) {
        this.start_data = start_data;
    }

    public String getCurrency_capital() {
        return currency_capital;
    }

    public void setCurrency_capital(String currency_capital) {
        this.currency_capital = currency_capital;
    }

    public String getBusiness_scope() {
        return business_scope;
    }

    public void setBusiness_scope(String business_scope) {
        this.business_scope = business_scope;
    }

    public String getRank_level_code() {
        return rank_level_code;
    }

    public void setRank_level_code(String rank_level_code) {
        this.rank_level_code = rank_level_code;
    }

    public String getComp_mobile() {
        return comp_mobile;
    }

    public void setComp_mobile(String comp_mobile) {
        this.comp_mobile = comp_mobile;
    }

    public String getPlan_score() {
        return plan_score;
    }

    public void setPlan_score(String plan_score) {
        this.plan_score = plan_score;
    }

    public String getComp_state() {
        return comp_state;
    }

    public void setComp_state(String comp_state) {
        this.comp_state = comp_state;
    }

    public String getComp_address() {
        return comp_address;
    }

    public void setComp_address(String comp_address) {
        this.comp_address = comp_address;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }
}
