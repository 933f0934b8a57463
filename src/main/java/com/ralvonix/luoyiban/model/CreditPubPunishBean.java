/*
 * Holds one record as 19 String fields, each with a plain getter and setter, and shares the id and
 * person_id pair used by CreditPubAbleBean. It is not Serializable, and no field is parsed,
 * checked or derived from another.
 */
package com.ralvonix.luoyiban.model;

public class CreditPubPunishBean {

    /**
     * Each field starts as null and the getters return it unchanged, so callers must expect null
     * for anything the source left out.
     */
    private String id;
    private String person_id;
    private String cf_xdr_mc;
    private String cf_wsh;
    private String cf_wfxw;
    private String cf_sy;
    private String cf_yj;
    private String cf_cflb;
    /**
     * cf_nr and the three cf_nr_ fields below are independent; setting one neither fills nor
     * clears the others.
     */
    private String cf_nr;
    private String cf_nr_fk;
    private String cf_nr_wfff;
    private String cf_nr_zkdx;
    /**
     * cf_jdrq, cf_yxq and cf_gsjzq are plain text like the rest, so any comparison between them
     * needs parsing by the caller.
     */
    private String cf_jdrq;
    private String cf_yxq;
    private String cf_gsjzq;
    /**
     * cf_cfjg and cf_cfjgdm, like cf_sjly and cf_sjlydm, are set through separate setters; nothing
     * keeps the two halves of each pair consistent.
     */
    private String cf_cfjg;
    private String cf_cfjgdm;
    private String cf_sjly;
    private String cf_sjlydm;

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
     * Bean introspection reads getCf_xdr_mc as property cf_xdr_mc, because accessor names keep the
     * field spelling.
     */
    public String getCf_xdr_mc() {
        return cf_xdr_mc;
    }

    public void setCf_xdr_mc(String cf_xdr_mc) {
        this.cf_xdr_mc = cf_xdr_mc;
    }

    public String getCf_wsh() {
        return cf_wsh;
    }

    public void setCf_wsh(String cf_wsh) {
        this.cf_wsh = cf_wsh;
    }

    public String getCf_wfxw() {
        return cf_wfxw;
    }

    public void setCf_wfxw(String cf_wfxw) {
        this.cf_wfxw = cf_wfxw;
    }

    public String getCf_sy() {
        return cf_sy;
    }

    public void setCf_sy(String cf_sy) {
        this.cf_sy = cf_sy;
    }

    public String getCf_yj() {
        return cf_yj;
    }

    public void setCf_yj(String cf_yj) {
        this.cf_yj = cf_yj;
    }

    public String getCf_cflb() {
        return cf_cflb;
    }

    public void setCf_cflb(String cf_cflb) {
        this.cf_cflb = cf_cflb;
    }

    public String getCf_nr() {
        return cf_nr;
    }

    public void setCf_nr(String cf_nr) {
        this.cf_nr = cf_nr;
    }

    public String getCf_nr_fk() {
        return cf_nr_fk;
    }

    public void setCf_nr_fk(String cf_nr_fk) {
        this.cf_nr_fk = cf_nr_fk;
    }
    public String getCf_nr_wfff() {
        return cf_nr_wfff;
    }

    public void setCf_nr_wfff(String cf_nr_wfff) {
        this.cf_nr_wfff = cf_nr_wfff;
    }

    public String getCf_nr_zkdx() {
        return cf_nr_zkdx;
    }

    public void setCf_nr_zkdx(String cf_nr_zkdx) {
        this.cf_nr_zkdx = cf_nr_zkdx;
    }

    public String getCf_jdrq() {
        return cf_jdrq;
    }

    public void setCf_jdrq(String cf_jdrq) {
        this.cf_jdrq = cf_jdrq;
    }

    public String getCf_yxq() {
        return cf_yxq;
    }

    public void setCf_yxq(String cf_yxq) {
        this.cf_yxq = cf_yxq;
    }

    public String getCf_gsjzq() {
        return cf_gsjzq;
    }

    public void setCf_gsjzq(String cf_gsjzq) {
        this.cf_gsjzq = cf_gsjzq;
    }

    public String getCf_cfjg() {
        return cf_cfjg;
    }

    public void setCf_cfjg(String cf_cfjg) {
        this.cf_cfjg = cf_cfjg;
    }

    public String getCf_cfjgdm() {
        return cf_cfjgdm;
    }

    public void setCf_cfjgdm(String cf_cfjgdm) {
        this.cf_cfjgdm = cf_cfjgdm;
    }

    public String getCf_sjly() {
        return cf_sjly;
    }

    public void setCf_sjly(String cf_sjly) {
        this.cf_sjly = cf_sjly;
    }

    public String getCf_sjlydm() {
        return cf_sjlydm;
    }

    /**
     * Setters store the value as given, null included; nothing trims or rejects it.
     */
    public void setCf_sjlydm(String cf_sjlydm) {
        this.cf_sjlydm = cf_sjlydm;
    }
}
