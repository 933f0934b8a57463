/*
 * Looks up the activity's refresh layout and recycler view by id and stores them in its fields,
 * then clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so it needs the content view to be set already.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;

public class ProcessingInformationActivity_ViewBinding implements Unbinder {
  private ProcessingInformationActivity target;

  public ProcessingInformationActivity_ViewBinding(ProcessingInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProcessingInformationActivity_ViewBinding(ProcessingInformationActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_government, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProcessingInformationActivity target = this.target;
    // Clearing target first makes a second unbind fail with an exception instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
