/*
 * Plain mutable bean with seven string fields, each with a getter and a setter and no checks or
 * conversion.
 */
package com.elvinex.pksdk.api;

/**
 * Every field, including resp_time and bind_status, is a String, so any parsing into times, flags
 * or numbers is left to the caller.
 */
public class SignAndIssueBean {

    /**
     * Fields are null until they are set. Setters accept null and getters return exactly the last
     * value stored.
     */
    private String bank_card_no;
    private String bankno;
    private String bind_status;
    private String bind_type;
    private String medical_card_no;
    private String resp_time;
    private String return_url;

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getBind_status() {
        return bind_status;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }

    public String getBind_type() {
        return bind_type;
    }

    public void setBind_type(String bind_type) {
        this.bind_type = bind_type;
    }

    public String getMedical_card_no() {
        return medical_card_no;
    }

    public void setMedical_card_no(String medical_card_no) {
        this.medical_card_no = medical_card_no;
    }

    public String getResp_time() {
        return resp_time;
    }

    public void setResp_time(String resp_time) {
        this.resp_time = resp_time;
    }

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }
}
