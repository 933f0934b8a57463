/*
 * Has no custom field, so status, of DeclareBean's nested type, is all it exposes.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * Reply of a material upload; only the status counts.
 */
public class MaterialsUploadBean {
    private DeclareBean.StatusBean status;

    public DeclareBean.StatusBean getStatus() {
        return status;
    }
}
