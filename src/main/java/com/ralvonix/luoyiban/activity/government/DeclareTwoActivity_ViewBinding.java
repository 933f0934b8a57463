/*
 * Binds DeclareTwoActivity's recycler view and next-step button to its fields and routes the
 * button's clicks to onClick; unbind clears these links.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class DeclareTwoActivity_ViewBinding implements Unbinder {
  private DeclareTwoActivity target;

  private View tvNextStepView;

  /**
   * Uses the window's decor view as the root in which both views are searched.
   */
  public DeclareTwoActivity_ViewBinding(DeclareTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeclareTwoActivity_ViewBinding(final DeclareTwoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_declare, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws when the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next_step, "field 'tv_next'", TextView.class);
    tvNextStepView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeclareTwoActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_next = null;

    // Removing the listener stops the view from holding a reference to the activity.
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
