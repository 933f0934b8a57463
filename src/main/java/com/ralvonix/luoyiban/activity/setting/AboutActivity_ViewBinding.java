/*
 * Connects AboutActivity's three TextView fields and its two clickable rows to views found under a
 * root view, and sends both row clicks to the activity's onClick; unbind undoes every link.
 */
package com.ralvonix.luoyiban.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131296761;

  private View view2131296769;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // This form uses the activity's window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws with the given field text if the id is absent or of another type, so the
    // layout must hold all five ids.
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_nc, "field 'tv_versionName'", TextView.class);
    target.tv_new_version = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    target.tv_about_protocol = Utils.findRequiredViewAsType(source, R.id.tv_about_protocol, "field 'tv_about_protocol'", TextView.class);
    view2131296761 = Utils.findRequiredView(source, R.id.ll_nc, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // double tap does not run onClick twice.
    view2131296761.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296769 = Utils.findRequiredView(source, R.id.ll_service_tel, "method 'onClick'");
    view2131296769.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_versionName = null;
    target.tv_new_version = null;
    target.tv_about_protocol = null;

    // Listeners are cleared so the rows no longer reach the activity.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
  }
}
