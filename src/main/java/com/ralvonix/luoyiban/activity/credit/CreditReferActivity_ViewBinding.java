/*
 * Binds the activity's RecyclerView by id and clears it in unbind. The lookup throws if the id is
 * missing or the view is not a RecyclerView.
 */
package com.ralvonix.luoyiban.activity.credit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class CreditReferActivity_ViewBinding implements Unbinder {
  private CreditReferActivity target;

  public CreditReferActivity_ViewBinding(CreditReferActivity target) {
    // Looks through the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreditReferActivity_ViewBinding(CreditReferActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_credit_refer, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreditReferActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
