/*
 * Gives LoadSir the layout it shows when a page fails to load.
 */
package com.ralvonix.luoyiban.widget.pagestate;

import com.kingja.loadsir.callback.Callback;
import com.ralvonix.luoyiban.R;

/**
 * 网络异常页面. Its layout holds the retry_button that the screens wire to their reload.
 */
public class ErrorCallBack extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error_callback;
    }
}
