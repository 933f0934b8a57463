/*
 * Wires LegalPersonActivity's single view field: the constructor finds the RecyclerView with id
 * rv_credit_refer in the given view, or in the activity's decor view when only the activity is
 * passed, and assigns it to recyclerView, while unbind clears it.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class LegalPersonActivity_ViewBinding implements Unbinder {
    private LegalPersonActivity target;

    public LegalPersonActivity_ViewBinding(LegalPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LegalPersonActivity_ViewBinding(LegalPersonActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_credit_refer, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LegalPersonActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
