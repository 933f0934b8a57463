/*
 * Converts rows of field-code/value cells into typed beans, with five converters for different
 * record kinds: CreditInfoBean, CreditRedLegalBean (used by two converters), CreditPubAbleBean and
 * CreditPubPunishBean. Each converter walks the outer list in order and creates a fresh bean for
 * each row. For every cell in that row, it compares the cell's field code against a fixed set of
 * codes and passes the cell's value to the matching setter. Cells with codes outside the set are
 * skipped, so the result always holds one bean per input row, in input order. The methods share no
 * state and can be called in any order.
 */
package com.ralvonix.luoyiban.utils;

import android.util.Log;

import com.ralvonix.luoyiban.model.CreditBean;
import com.ralvonix.luoyiban.model.CreditInfoBean;
import com.ralvonix.luoyiban.model.CreditPubAbleBean;
import com.ralvonix.luoyiban.model.CreditPubPunishBean;
import com.ralvonix.luoyiban.model.CreditRedLegalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of static converters only; nothing is kept between calls, so each result depends solely
 * on the Rows argument.
 */
public class CreditDataUtils {
    /**
     * Builds one CreditInfoBean per row and recognizes 15 field codes. Rows is a list of rows, and
     * each row is a list of cells with a field code and a field value. Rows and every row inside
     * it must be non-null or the loops throw NullPointerException, while an empty Rows returns an
     * empty list. Example: Rows = [[COMP_NAME="A", REG_NO="1", FOO="x"], []] yields two beans: the
     * first gets setCompanyName("A") and setRegNo("1") with FOO ignored, and the second has no
     * setter called at all.
     */
    public static ArrayList<CreditInfoBean> manageCreditListData(List<List<CreditBean.DataBean.RowsBean>> Rows) {
        ArrayList<CreditInfoBean> creditInfoBeens = new ArrayList<>();
        // Declared once outside the loop but reassigned on every row, so each iteration works on
        // its own instance.
        CreditInfoBean creditInfoBean ;
        for (int i = 0; i < Rows.size(); i++) {
            // A new bean per row is required: reusing one object would make every list entry the
            // same instance, all holding the values of whichever row was processed last.
            creditInfoBean =new  CreditInfoBean();
            // Logs each row's string form at debug level, one log line per row, before any field
            // is read.
            Log.d("data>>>", "row" + Rows.get(i));
            //获取row
            for (int j = 0; j < Rows.get(i).size(); j++) {
                // A switch on a String compares with equals, so matching is case-sensitive and
                // exact, and a null field code throws NullPointerException. If a code appears
                // twice in one row, its setter is called twice and the later cell's value is
                // passed last. A code with no case, or one absent from the row, leaves its setter
                // uncalled.
                switch (Rows.get(i).get(j).getFieldCode()) {
                    case "COMP_NAME":
                        creditInfoBean.setCompanyName(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "UNIFIED_CODE":
                        creditInfoBean.setUnifiedCode(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "REG_NO":
                        creditInfoBean.setRegNo(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "NAT_NAME":
                        creditInfoBean.setNat_name(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "ID":
                        creditInfoBean.setId(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "ORG_INST_CODE":
                        creditInfoBean.setOrgInstCode(Rows.get(i).get(j).getFieldValue());
                        break;
                    // The case label, not the setter's spelling, is what has to equal the incoming
                    // field code; REG_DATE and START_DATE feed setters spelled with _data.
                    case "REG_DATE":
                        creditInfoBean.setReg_data(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "START_DATE":
                        creditInfoBean.setStart_data(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "CURRENCY_CAPITAL":
                        creditInfoBean.setCurrency_capital(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "BUSINESS_SCOPE":
                        creditInfoBean.setBusiness_scope(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "RANK_LEVEL_CODE":
                        creditInfoBean.setRank_level_code(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "COMP_MOBILE":
                        creditInfoBean.setComp_mobile(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "PLAN_SCORE":
                        creditInfoBean.setPlan_score(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "COMP_STATE":
                        creditInfoBean.setComp_state(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "COMP_ADDRESS":
                        creditInfoBean.setComp_address(Rows.get(i).get(j).getFieldValue());
                        break;
                }

            }


            // The bean is added even when no cell matched, keeping output index i aligned with
            // input row i.
            creditInfoBeens.add(creditInfoBean);
        }
        // Returns a new list built by this call; the input lists are only read.
        return creditInfoBeens;
    }

    /**
     * Same row walk as manageCreditListData, producing CreditRedLegalBean and recognizing 12
     * codes: the four company identifier codes plus FILE_CODE, EVENT_DESC, EVIDENCE, RESOLVE,
     * MEASURES, ACCORDING, RESULT and BIZ_DATE.
     */
    public static ArrayList<CreditRedLegalBean> manageCreditRedLegalData(List<List<CreditBean.DataBean.RowsBean>> Rows) {
        ArrayList<CreditRedLegalBean> creditRedLegalBeens = new ArrayList<>();
        CreditRedLegalBean creditRedLegalBean ;
        for (int i = 0; i < Rows.size(); i++) {
            // Fresh bean per row, for the same reason as in manageCreditListData.
            creditRedLegalBean =new  CreditRedLegalBean();
            Log.d("data>>>", "row" + Rows.get(i));
            //获取row
            for (int j = 0; j < Rows.get(i).size(); j++) {
                // Unlike the 15 codes of manageCreditListData, fields such as ID or COMP_ADDRESS
                // are not handled here and are silently dropped if present.
                switch (Rows.get(i).get(j).getFieldCode()) {
                    case "COMP_NAME":
                        creditRedLegalBean.setCompanyName(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "UNIFIED_CODE":
                        creditRedLegalBean.setUnifiedCode(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "ORG_INST_CODE":
                        creditRedLegalBean.setOrgInstCode(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "REG_NO":
                        creditRedLegalBean.setRegNo(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "FILE_CODE":
                        creditRedLegalBean.setFile_code(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "EVENT_DESC":
                        creditRedLegalBean.setEvent_desc(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "EVIDENCE":
                        creditRedLegalBean.setEvidence(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "RESOLVE":
                        creditRedLegalBean.setResolve(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "MEASURES":
                        creditRedLegalBean.setMeasures(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "ACCORDING":
                        creditRedLegalBean.setAccording(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "RESULT":
                        creditRedLegalBean.setResult(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "BIZ_DATE":
                        creditRedLegalBean.setBiz_date(Rows.get(i).get(j).getFieldValue());
                        break;



                }

            }


            // Appended unconditionally, so a row with no recognized codes still produces an entry.
            creditRedLegalBeens.add(creditRedLegalBean);
        }
        return creditRedLegalBeens;
    }

    /**
     * Also returns CreditRedLegalBean rather than a separate type. It recognizes the same 12 codes
     * as manageCreditRedLegalData plus six more, 18 in all. Callers of either method get the same
     * bean class, so the extra fields stay unset on beans built by manageCreditRedLegalData.
     */
    public static ArrayList<CreditRedLegalBean> manageCreditBlackLegalData(List<List<CreditBean.DataBean.RowsBean>> Rows) {
        ArrayList<CreditRedLegalBean> creditBlackLegalBeens = new ArrayList<>();
        CreditRedLegalBean creditBlackLegalBean ;
        for (int i = 0; i < Rows.size(); i++) {
            // New instance per row; reusing it would alias every list entry to one object.
            creditBlackLegalBean =new  CreditRedLegalBean();
            Log.d("data>>>", "row" + Rows.get(i));
            //获取row
            for (int j = 0; j < Rows.get(i).size(); j++) {
                // Same case-sensitive String switch; a null field code throws NullPointerException
                // before any case is tried.
                switch (Rows.get(i).get(j).getFieldCode()) {
                    case "COMP_NAME":
                        creditBlackLegalBean.setCompanyName(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "UNIFIED_CODE":
                        creditBlackLegalBean.setUnifiedCode(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "ORG_INST_CODE":
                        creditBlackLegalBean.setOrgInstCode(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "REG_NO":
                        creditBlackLegalBean.setRegNo(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "FILE_CODE":
                        creditBlackLegalBean.setFile_code(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "EVENT_DESC":
                        creditBlackLegalBean.setEvent_desc(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "EVIDENCE":
                        creditBlackLegalBean.setEvidence(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "RESOLVE":
                        creditBlackLegalBean.setResolve(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "MEASURES":
                        creditBlackLegalBean.setMeasures(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "ACCORDING":
                        creditBlackLegalBean.setAccording(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "RESULT":
                        creditBlackLegalBean.setResult(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "BIZ_DATE":
                        creditBlackLegalBean.setBiz_date(Rows.get(i).get(j).getFieldValue());
                        break;
                    // These six cases are the only difference from manageCreditRedLegalData;
                    // passing the same rows to that method would drop these six values.
                    case "PERFORM_DATE":
                        creditBlackLegalBean.setPerform_date(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "IS_PERFORM":
                        creditBlackLegalBean.setIs_perform(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "PERFORM_TYPE":
                        creditBlackLegalBean.setPerform_type(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "PERFORM_TERM":
                        creditBlackLegalBean.setPerform_term(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "IS_RECTIFY":
                        creditBlackLegalBean.setIs_rectify(Rows.get(i).get(j).getFieldValue());
                        break;
                    case "RECTIFY_DATE":
                        creditBlackLegalBean.setRectify_date(Rows.get(i).get(j).getFieldValue());
                        break;

                }


            }


            // One bean per row regardless of how many cells matched.
            creditBlackLegalBeens.add(creditBlackLegalBean);
        }
        return creditBlackLegalBeens;
    }

    /**
     * Same row walk, but written as an if/else-if chain on equals instead of a switch, recognizing
     * 26 codes. The effect matches the switch form: exactly one branch runs per cell, unknown
     * codes fall through all branches, and a repeated code calls its setter again with the later
     * value.
     */
    public static ArrayList<CreditPubAbleBean> managePubAbleData(List<List<CreditBean.DataBean.RowsBean>> Rows) {
        ArrayList<CreditPubAbleBean> creditPubAbleBeens = new ArrayList<>();
        CreditPubAbleBean creditPubAbleBean ;
        for (int i = 0; i < Rows.size(); i++) {
            // Fresh bean per row so list entries stay independent.
            creditPubAbleBean =new  CreditPubAbleBean();
            Log.d("data>>>", "row" + Rows.get(i));
            //获取row
            for (int j = 0; j < Rows.get(i).size(); j++) {
                // Read once per cell so the whole chain compares one local; calling equals on it
                // means a null field code throws NullPointerException here.
                String fieldCode = Rows.get(i).get(j).getFieldCode();
                // The literal-versus-field order matters for nulls: fieldCode.equals throws on a
                // null code, where "ID".equals(fieldCode) would return false.
                if (fieldCode.equals("ID")) {
                    creditPubAbleBean.setId((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("PERSON_ID")) {
                    creditPubAbleBean.setPerson_id((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XDR_MC")) {
                    creditPubAbleBean.setXk_xdr_mc((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XDR_SHXYM")) {
                    creditPubAbleBean.setXk_xdr_shxym((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XDR_GSZC")) {
                    creditPubAbleBean.setXk_xdr_gszc((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XDR_ZZJG")) {
                    creditPubAbleBean.setXk_xdr_zzjg((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XDR_SWDJ")) {
                    creditPubAbleBean.setXk_xdr_swdj((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XDR_SYDW")) {
                    creditPubAbleBean.setXk_xdr_sydw((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XDR_SHZZ")) {
                    creditPubAbleBean.setXk_xdr_shzz((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_FRDB")) {
                    creditPubAbleBean.setXk_frdb((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_FR_ZJHM")) {
                    creditPubAbleBean.setXk_fr_zjhm((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XKWS")) {
                    creditPubAbleBean.setXk_xkws((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_WSH")) {
                    creditPubAbleBean.setXk_wsh((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XKLB")) {
                    creditPubAbleBean.setXk_xklb((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XKZS")) {
                    creditPubAbleBean.setXk_xkzs((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XKBH")) {
                    creditPubAbleBean.setXk_xkbh((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_NR")) {
                    creditPubAbleBean.setXk_nr((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_JDRQ")) {
                    creditPubAbleBean.setXk_jdrq((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_YXQZ")) {
                    creditPubAbleBean.setXk_yxqz((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_YXQZI")) {
                    creditPubAbleBean.setXk_yxqzi((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XKJG")) {
                    creditPubAbleBean.setXk_xkjg((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_XKJGDM")) {
                    creditPubAbleBean.setXk_xkjgdm((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_ZT")) {
                    creditPubAbleBean.setXk_zt((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_LYDW")) {
                    creditPubAbleBean.setXk_lydw((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("XK_LYDWDM")) {
                    creditPubAbleBean.setXk_lydwdm((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("BZ")) {
                    creditPubAbleBean.setBz((Rows.get(i).get(j).getFieldValue()));
                }
            }

            // Added even if every cell in the row was skipped.
            creditPubAbleBeens.add(creditPubAbleBean);
        }
        // Output size equals Rows.size().
        return creditPubAbleBeens;
    }

    /**
     * Mirror of managePubAbleData for CreditPubPunishBean, recognizing 19 codes through the same
     * equals chain, with the same null and duplicate behavior.
     */
    public static ArrayList<CreditPubPunishBean> managePubPunishData(List<List<CreditBean.DataBean.RowsBean>> Rows) {
        // Despite its singular name, this is the result list; the bean for each row is the local
        // creditPubPunish.
        ArrayList<CreditPubPunishBean> creditPubPunishBean = new ArrayList<>();
        CreditPubPunishBean creditPubPunish;
        for (int i = 0; i < Rows.size(); i++) {
            // New bean per row, so entries are not shared.
            creditPubPunish = new CreditPubPunishBean();
            Log.d("data>>>", "row" + Rows.get(i));
            //获取row
            for (int j = 0; j < Rows.get(i).size(); j++) {
                // A single read per cell; a null code makes the first equals call throw
                // NullPointerException.
                String fieldCode = Rows.get(i).get(j).getFieldCode();
                if (fieldCode.equals("ID")) {
                    creditPubPunish.setId((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("PERSON_ID")) {
                    creditPubPunish.setPerson_id((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_XDR_MC")) {
                    creditPubPunish.setCf_xdr_mc((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_WSH")) {
                    creditPubPunish.setCf_wsh((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_WFXW")) {
                    creditPubPunish.setCf_wfxw((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_SY")) {
                    creditPubPunish.setCf_sy((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_YJ")) {
                    creditPubPunish.setCf_yj((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_CFLB")) {
                    creditPubPunish.setCf_cflb((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_NR")) {
                    creditPubPunish.setCf_nr((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_NR_FK")) {
                    creditPubPunish.setCf_nr_fk((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_NR_WFFF")) {
                    creditPubPunish.setCf_nr_wfff((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_NR_ZKDX")) {
                    creditPubPunish.setCf_nr_zkdx((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_JDRQ")) {
                    creditPubPunish.setCf_jdrq((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_YXQ")) {
                    creditPubPunish.setCf_yxq((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_GSJZQ")) {
                    creditPubPunish.setCf_gsjzq((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_CFJG")) {
                    creditPubPunish.setCf_cfjg((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_CFJGDM")) {
                    creditPubPunish.setCf_cfjgdm((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_SJLY")) {
                    creditPubPunish.setCf_sjly((Rows.get(i).get(j).getFieldValue()));
                } else if (fieldCode.equals("CF_SJLYDM")) {
                    creditPubPunish.setCf_sjlydm((Rows.get(i).get(j).getFieldValue()));
                }
            }

            // Appended whether or not any code matched, preserving row order.
            creditPubPunishBean.add(creditPubPunish);
        }
        // One bean per input row, in input order.
        return creditPubPunishBean;
    }
}
