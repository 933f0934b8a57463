/*
 * The listener a NormalDialog calls for one of its buttons.
 */
package com.ralvonix.luoyiban.widget.dialog;

/**
 * Button tap of NormalDialog.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
