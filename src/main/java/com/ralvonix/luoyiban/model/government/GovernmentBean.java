/*
 * Models a reply that carries only a status, of DeclareBean's nested type, and one text string
 * inside custom.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * A plain reply of the government platform: a status and a text.
 */
public class GovernmentBean {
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
         * Null until filled; status and text are read separately.
         */
        private String text;

        public String getText() {
            return text;
        }
    }
}
