/*
 * Finds DeclareThreeActivity's RecyclerView and next-step TextView under the given root and sets
 * them on the activity, and unbind nulls them again. No click listener is bound here, which
 * matches the button being hidden.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class DeclareThreeActivity_ViewBinding implements Unbinder {
  private DeclareThreeActivity target;

  @UiThread
  public DeclareThreeActivity_ViewBinding(DeclareThreeActivity target) {
    // The decor view of the activity's window is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclareThreeActivity_ViewBinding(DeclareThreeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_declare, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclareThreeActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_next = null;
  }
}
