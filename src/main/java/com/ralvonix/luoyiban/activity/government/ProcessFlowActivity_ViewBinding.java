/*
 * Finds the process-flow ImageView by id for ProcessFlowActivity and clears the reference on
 * unbind.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class ProcessFlowActivity_ViewBinding implements Unbinder {
  private ProcessFlowActivity target;

  public ProcessFlowActivity_ViewBinding(ProcessFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProcessFlowActivity_ViewBinding(ProcessFlowActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not an ImageView.
    target.process_flow = Utils.findRequiredViewAsType(source, R.id.iv_process_flow, "field 'process_flow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProcessFlowActivity target = this.target;
    // A repeated unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.process_flow = null;
  }
}
