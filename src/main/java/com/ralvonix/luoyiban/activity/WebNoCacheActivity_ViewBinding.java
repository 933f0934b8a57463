/*
 * Binds WebNoCacheActivity.mFrameLayout to the container view found under the given root, throwing
 * if it is absent or the wrong type. unbind clears it and throws IllegalStateException if called a
 * second time.
 */
package com.ralvonix.luoyiban.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class WebNoCacheActivity_ViewBinding implements Unbinder {
  private WebNoCacheActivity target;

  public WebNoCacheActivity_ViewBinding(WebNoCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebNoCacheActivity_ViewBinding(WebNoCacheActivity target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebNoCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
  }
}
