/*
 * Stores the RecyclerView with id recycler_user from the inflated fragment view into the
 * fragment's field. Unbind clears it and cannot run twice.
 */
package com.ralvonix.luoyiban.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // The lookup throws when recycler_user is missing from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_user, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
