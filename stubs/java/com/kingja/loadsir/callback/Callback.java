// Stand-in for LoadSir's Callback (no registry serves it): one state page (loading, error, empty...) shown by a
// LoadService in place of the content.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public Callback() {
    }

    /** The layout id of the state page. */
    protected abstract int onCreateView();

    /** Called when the page is tapped; true means the tap is consumed and the reload listener is not called. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Used by LoadService: inflates the page for the container and routes its taps. */
    public final View createPage(final ViewGroup container, final OnReloadListener listener) {
        final View page = LayoutInflater.from(container.getContext()).inflate(onCreateView(), container, false);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadEvent(container.getContext(), page)) {
                    return;
                }
                if (listener != null) {
                    listener.onReload(page);
                }
            }
        });
        return page;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
