/*
 * Models the submit reply as status, of DeclareBean's nested type, and custom, which holds the
 * flow number.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * Reply of submitting an application: its flow number, empty when it failed.
 */
public class SubmitBean {
    private CustomBean custom;
    private DeclareBean.StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    public DeclareBean.StatusBean getStatus() {
        return status;
    }

    public static class CustomBean {
        /**
         * Null when never filled and empty on failure, so test both before use.
         */
        private String flowsn;

        public String getFlowsn() {
            return flowsn;
        }
    }
}
