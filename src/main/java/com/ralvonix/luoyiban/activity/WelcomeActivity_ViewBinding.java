/*
 * Binds WelcomeActivity.layout_splash to the layout_splash view found under the given root,
 * throwing if it is missing or not a LinearLayout. unbind nulls the field and rejects a second
 * call with IllegalStateException.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.layout_splash = Utils.findRequiredViewAsType(source, R.id.layout_splash, "field 'layout_splash'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_splash = null;
  }
}
