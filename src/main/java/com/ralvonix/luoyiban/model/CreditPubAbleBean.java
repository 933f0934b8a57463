/*
 * Holds one licensing record as 26 String fields, each with a plain getter and setter and no
 * validation or derived value. Unlike CreditInfoBean and CreditRedLegalBean, it does not implement
 * Serializable, so Java serialization and Serializable Bundle extras reject it.
 */
package com.ralvonix.luoyiban.model;

public class CreditPubAbleBean {

    /**
     * Two separate identifiers, each set on its own; nothing here checks either one.
     */
    private String id;
    private String person_id;
    private String xk_xdr_mc;//姓名
    /**
     * Like the other xk_xdr_ fields, this is kept as free text; several of them may be filled for
     * the same record, and nothing here picks one over another.
     */
    private String xk_xdr_shxym;
    private String xk_xdr_gszc;//工商注册
    private String xk_xdr_zzjg;//组织机构
    private String xk_xdr_swdj;//税务登记
    private String xk_xdr_sydw;
    private String xk_xdr_shzz;
    private String xk_frdb;
    private String xk_fr_zjhm;
    private String xk_xkws;
    private String xk_wsh;
    private String xk_xklb;
    private String xk_xkzs;//行政许可证书编号
    private String xk_xkbh;
    private String xk_nr;
    /**
     * Dates are kept as text; nothing parses them or checks that the decision date comes before
     * the validity end.
     */
    private String xk_jdrq;//决定日期
    private String xk_yxqz;//有效期至
    /**
     * A separate field from xk_yxqz, with its own accessors; setting one leaves the other
     * untouched, so check which one a caller reads before changing either.
     */
    private String xk_yxqzi;
    private String xk_xkjg;//许可机关
    private String xk_xkjgdm;//机构代码
    /**
     * The validity state is stored as given and never recomputed from the date fields, so it can
     * disagree with them if only one side is updated.
     */
    private String xk_zt;//有效期状态
    private String xk_lydw;
    private String xk_lydwdm;
    private String bz;

    /**
     * Getters return the stored reference, so an unset field comes back as null rather than an
     * empty string.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    /**
     * Accessor names keep the field spelling, so bean introspection reads getXk_xdr_mc as property
     * xk_xdr_mc.
     */
    public String getXk_xdr_mc() {
        return xk_xdr_mc;
    }

    public void setXk_xdr_mc(String xk_xdr_mc) {
        this.xk_xdr_mc = xk_xdr_mc;
    }

    public String getXk_xdr_shxym() {
        return xk_xdr_shxym;
    }

    public void setXk_xdr_shxym(String xk_xdr_shxym) {
        this.xk_xdr_shxym = xk_xdr_shxym;
    }

    public String getXk_xdr_gszc() {
        return xk_xdr_gszc;
    }

    public void setXk_xdr_gszc(String xk_xdr_gszc) {
        this.xk_xdr_gszc = xk_xdr_gszc;
    }

    public String getXk_xdr_zzjg() {
        return xk_xdr_zzjg;
    }

    public void setXk_xdr_zzjg(String xk_xdr_zzjg) {
        this.xk_xdr_zzjg = xk_xdr_zzjg;
    }

    public String getXk_xdr_swdj() {
        return xk_xdr_swdj;
    }

    public void setXk_xdr_swdj(String xk_xdr_swdj) {
        this.xk_xdr_swdj = xk_xdr_swdj;
    }

    public String getXk_xdr_sydw() {
        return xk_xdr_sydw;
    }

    public void setXk_xdr_sydw(String xk_xdr_sydw) {
        this.xk_xdr_sydw = xk_xdr_sydw;
    }

    public String getXk_xdr_shzz() {
        return xk_xdr_shzz;
    }

    public void setXk_xdr_shzz(String xk_xdr_shzz) {
        this.xk_xdr_shzz = xk_xdr_shzz;
    }

    public String getXk_frdb() {
        return xk_frdb;
    }

    public void setXk_frdb(String xk_frdb) {
        this.xk_frdb = xk_frdb;
    }

    public String getXk_fr_zjhm() {
        return xk_fr_zjhm;
    }

    public void setXk_fr_zjhm(String xk_fr_zjhm) {
        this.xk_fr_zjhm = xk_fr_zjhm;
    }

    public String getXk_xkws() {
        return xk_xkws;
    }

    public void setXk_xkws(String xk_xkws) {
        this.xk_xkws = xk_xkws;
    }

    public String getXk_wsh() {
        return xk_wsh;
    }

    public void setXk_wsh(String xk_wsh) {
        this.xk_wsh = xk_wsh;
    }

    public String getXk_xklb() {
        return xk_xklb;
    }

    public void setXk_xklb(String xk_xklb) {
        this.xk_xklb = xk_xklb;
    }

    public String getXk_xkzs() {
        return xk_xkzs;
    }

    public void setXk_xkzs(String xk_xkzs) {
        this.xk_xkzs = xk_xkzs;
    }

    public String getXk_xkbh() {
        return xk_xkbh;
    }

    public void setXk_xkbh(String xk_xkbh) {
        this.xk_xkbh = xk_xkbh;
    }

    public String getXk_nr() {
        return xk_nr;
    }

    public void setXk_nr(String xk_nr) {
        this.xk_nr = xk_nr;
    }

    public String getXk_jdrq() {
        return xk_jdrq;
    }

    public void setXk_jdrq(String xk_jdrq) {
        this.xk_jdrq = xk_jdrq;
    }

    public String getXk_yxqz() {
        return xk_yxqz;
    }

    public void setXk_yxqz(String xk_yxqz) {
        this.xk_yxqz = xk_yxqz;
    }

    public String getXk_yxqzi() {
        return xk_yxqzi;
    }

    public void setXk_yxqzi(String xk_yxqzi) {
        this.xk_yxqzi = xk_yxqzi;
    }

    public String getXk_xkjg() {
        return xk_xkjg;
    }

    public void setXk_xkjg(String xk_xkjg) {
        this.xk_xkjg = xk_xkjg;
    }

    public String getXk_xkjgdm() {
        return xk_xkjgdm;
    }

    public void setXk_xkjgdm(String xk_xkjgdm) {
        this.xk_xkjgdm = xk_xkjgdm;
    }

    public String getXk_zt() {
        return xk_zt;
    }

    public void setXk_zt(String xk_zt) {
        this.xk_zt = xk_zt;
    }

    public String getXk_lydw() {
        return xk_lydw;
    }

    public void setXk_lydw(String xk_lydw) {
        this.xk_lydw = xk_lydw;
    }

    public String getXk_lydwdm() {
        return xk_lydwdm;
    }

    public void setXk_lydwdm(String xk_lydwdm) {
        this.xk_lydwdm = xk_lydwdm;
    }

    public String getBz() {
        return bz;
    }

    /**
     * Setting null clears the field; no setter here rejects or trims its input.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }
}
