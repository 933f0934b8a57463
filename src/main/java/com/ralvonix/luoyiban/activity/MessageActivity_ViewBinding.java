/*
 * Binds MessageActivity's all-read layout and swipe list from a root view, checking that each view
 * exists and casting it to its field's type. Clicks on the all-read layout reach target.onClick
 * through a debouncing listener. unbind clears the fields and that listener, and a second call
 * throws IllegalStateException.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ralvonix.luoyiban.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    private View rlAllReadView;

    public MessageActivity_ViewBinding(MessageActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_all_read, "field 'rl_all_read' and method 'onClick'");
        target.rl_all_read = Utils.castView(view, R.id.rl_all_read, "field 'rl_all_read'", RelativeLayout.class);
        // Kept so unbind can remove the click listener it installs.
        rlAllReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_all_read = null;
        target.recyclerView = null;

        rlAllReadView.setOnClickListener(null);
        rlAllReadView = null;
    }
}
