/*
 * Wires PermissionActivity's three view fields and the agree button to the layout, and undoes that
 * on unbind. The single-argument constructor looks the views up in the activity's decor view, and
 * each lookup throws if its id is missing or the view is of another type.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View tvPermissionAgree;

  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    target.layout_permission = Utils.findRequiredViewAsType(source, R.id.layout_permission, "field 'layout_permission'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_permission, "field 'recyclerView'", RecyclerView.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_permission_protocol, "field 'tv_protocol'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_permission_agree, "method 'onClick'");
    tvPermissionAgree = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start the agree
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_permission = null;
    target.recyclerView = null;
    target.tv_protocol = null;

    // Removing the listener stops the button from calling into the activity after unbind.
    tvPermissionAgree.setOnClickListener(null);
    tvPermissionAgree = null;
  }
}
