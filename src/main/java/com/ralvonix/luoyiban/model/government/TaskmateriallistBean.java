/*
 * Holds only the name of one material, as listed by MaterialsBean.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * One material a task asks for.
 */
public class TaskmateriallistBean {
    private String materialname;

    public String getMaterialname() {
        return materialname;
    }
}
