/*
 * Butter Knife binding for CreditCodeQueryActivity: it fills four view fields and attaches
 * debounced click listeners to the back and search views, which both forward to the activity's
 * onClick. unbind() nulls the fields and removes both listeners.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class CreditCodeQueryActivity_ViewBinding implements Unbinder {
  private CreditCodeQueryActivity target;

  /**
   * The two click-bound views are kept so that unbind() can detach their listeners later.
   */
  private View view7f090138;

  private View view7f0904ba;

  @UiThread
  public CreditCodeQueryActivity_ViewBinding(CreditCodeQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCodeQueryActivity_ViewBinding(final CreditCodeQueryActivity target, View source) {
    this.target = target;

    View view;
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
    target.iv_search_text_clear = Utils.findRequiredViewAsType(source, R.id.iv_search_text_clear, "field 'iv_search_text_clear'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090138 = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has finished,
    // then calls onClick, which checks the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCodeQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.editText = null;
    target.iv_search_text_clear = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous listeners that still hold the target activity.
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
  }
}
