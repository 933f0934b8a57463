/*
 * Connects SignInActivity's annotated fields to views in its layout with butterknife, and sends
 * taps on the sign button to signClick. Each lookup is required, so a missing view or a wrong view
 * type fails when the binding is built. unbind reverses all of this and detaches the click
 * listener.
 */
package com.ralvonix.luoyiban.activity.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.seekbar.SignSeekBar;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View view7f0904c1;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.tv_continuous_day = Utils.findRequiredViewAsType(source, R.id.tv_continuous_day, "field 'tv_continuous_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tv_sign_in' and method 'signClick'");
    target.tv_sign_in = Utils.castView(view, R.id.tv_sign_in, "field 'tv_sign_in'", TextView.class);
    view7f0904c1 = view;
    // The debouncing listener drops rapid repeat taps, so one tap calls signClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    target.tv_all_day = Utils.findRequiredViewAsType(source, R.id.tv_all_day, "field 'tv_all_day'", TextView.class);
    target.signSeekBar =  Utils.findRequiredViewAsType(source, R.id.signseekbar, "field 'signSeekBar'", SignSeekBar.class);
    target.calendarView =  Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_continuous_day = null;
    target.tv_sign_in = null;
    target.tv_all_day = null;
    target.signSeekBar = null;
    target.calendarView =  null;

    view7f0904c1.setOnClickListener(null);
    view7f0904c1 = null;
  }
}
