// Stand-in for SmartRefreshLayout's OnRefreshListener (no registry serves it).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** Called once when a pull on the content passes the header height and is released. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
