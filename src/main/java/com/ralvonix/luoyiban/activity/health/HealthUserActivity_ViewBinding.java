/*
 * Connects a HealthUserActivity to its layout. The constructor looks up the checkpoint address
 * TextView and the scan and photo entries inside the given root view, and stores the text view in
 * the activity's field. Taps on both entries go to the activity's single onClick, which must tell
 * them apart by the view it receives. unbind undoes all of this once; a second call throws.
 */
package com.ralvonix.luoyiban.activity.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

/**
 * Binds HealthUserActivity's checkpoint text and sends taps on both entries to its onClick.
 */
public class HealthUserActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that is how a repeated unbind is detected.
     */
    private HealthUserActivity target;

    /**
     * Kept only so unbind can remove the listener it set on each entry.
     */
    private View viewLayoutHealthScan;
    private View viewLayoutHealthPhoto;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs.
     */
    public HealthUserActivity_ViewBinding(HealthUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HealthUserActivity_ViewBinding(final HealthUserActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no such view or it is not a TextView, so a layout change shows
        // up here rather than later.
        target.tv_health_address = Utils.findRequiredViewAsType(source, R.id.tv_health_address, "field 'tv_health_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_health_scan, "method 'onClick'");
        viewLayoutHealthScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_health_photo, "method 'onClick'");
        viewLayoutHealthPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HealthUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_health_address = null;

        // Clearing the listeners drops the anonymous classes' reference to the activity.
        viewLayoutHealthScan.setOnClickListener(null);
        viewLayoutHealthScan = null;
        viewLayoutHealthPhoto.setOnClickListener(null);
        viewLayoutHealthPhoto = null;
    }
}
