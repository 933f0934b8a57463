/*
 * Finds the fragment's RecyclerView by the id rcv inside the view the fragment inflated, and
 * stores it in the fragment's field. Unbind clears that field and may run only once.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class DoublePublicAbleFragment_ViewBinding implements Unbinder {
  private DoublePublicAbleFragment target;

  public DoublePublicAbleFragment_ViewBinding(DoublePublicAbleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoublePublicAbleFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
