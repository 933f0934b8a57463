/*
 * Connects SportActivity's fields to views in its layout with butterknife: the action bar, two
 * wave views, a circular progress view, several text views and a spaced rule text. It sends taps
 * on the get-integral text to getIntegral. Every lookup is required, so a missing view or a wrong
 * view type fails when the binding is built. unbind clears each field and detaches the click
 * listener.
 */
package com.ralvonix.luoyiban.activity.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.widget.CircleProgress;
import com.ralvonix.luoyiban.widget.CommonActionBar;
import com.ralvonix.luoyiban.widget.TextViewSpace;

public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  private View view7f0904c7;

  public SportActivity_ViewBinding(SportActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    target.common_bar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'common_bar'", CommonActionBar.class);
    // wave2 and wave1 are bound as plain Views, with no type check.
    target.wave2 = Utils.findRequiredView(source, R.id.wave_2, "field 'wave2'");
    target.wave1 = Utils.findRequiredView(source, R.id.wave_1, "field 'wave1'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.sport_progress, "field 'progressBar'", CircleProgress.class);
    target.tv_sport_hint = Utils.findRequiredViewAsType(source, R.id.tv_sport_hint, "field 'tv_sport_hint'", TextView.class);
    target.tv_reach_day = Utils.findRequiredViewAsType(source, R.id.tv_reach_day, "field 'tv_reach_day'", TextView.class);
    target.tv_all_integral = Utils.findRequiredViewAsType(source, R.id.tv_all_integral, "field 'tv_all_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sport_get_integral, "field 'tv_sport_get_integral' and method 'getIntegral'");
    target.tv_sport_get_integral = Utils.castView(view, R.id.tv_sport_get_integral, "field 'tv_sport_get_integral'", TextView.class);
    view7f0904c7 = view;
    // The debouncing listener drops rapid repeat taps, so one tap calls getIntegral once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getIntegral();
      }
    });
    target.sport_rule = Utils.findRequiredViewAsType(source, R.id.tv_sport_rule, "field 'sport_rule'", TextViewSpace.class);
  }

  @Override
  public void unbind() {
    SportActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_bar = null;
    target.wave2 = null;
    target.wave1 = null;
    target.progressBar = null;
    target.tv_sport_hint = null;
    target.tv_reach_day = null;
    target.tv_all_integral = null;
    target.tv_sport_get_integral = null;
    target.sport_rule = null;

    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
  }
}
