/*
 * Gives LoadSir the layout it shows when a page has no data.
 */
package com.ralvonix.luoyiban.widget.pagestate;

import com.kingja.loadsir.callback.Callback;
import com.ralvonix.luoyiban.R;

/**
 * 暂无数据页面.
 */
public class EmptyCallBack extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_callback;
    }
}
