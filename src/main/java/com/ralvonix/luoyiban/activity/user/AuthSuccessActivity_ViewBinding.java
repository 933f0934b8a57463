/*
 * Binds AuthSuccessActivity's countdown TextView from the window's decor view or a given root
 * view. unbind clears both that field and the target, and throws if it is called a second time.
 */
package com.ralvonix.luoyiban.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  private AuthSuccessActivity target;

  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target, View source) {
    this.target = target;

    // The lookup fails with the quoted field name if the ID is missing or is not a TextView.
    target.tv_auth_time = Utils.findRequiredViewAsType(source, R.id.tv_auth_time, "field 'tv_auth_time'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_auth_time = null;
  }
}
