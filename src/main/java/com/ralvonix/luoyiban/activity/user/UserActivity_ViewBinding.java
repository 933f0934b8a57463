/*
 * Connects UserActivity's annotated view fields and its onClick handler to the views in the
 * activity's layout. The constructor looks up each required view by id and assigns it, then
 * attaches a debouncing listener that forwards to target.onClick on the avatar, nickname and
 * verification rows. unbind reverses this by clearing the fields and detaching the listeners, and
 * may run only once.
 */
package com.ralvonix.luoyiban.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View viewHeadLogo;

  private View viewNickName;

  private View viewAuth;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    target.mHeadPhoto = Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'mHeadPhoto'", CircleImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_head_logo, "method 'onClick'");
    // The row is kept so that unbind can detach its listener later.
    viewHeadLogo = view;
    // Debouncing filters rapid repeat taps, so a double tap does not open two screens or two
    // action sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nick_name, "method 'onClick'");
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auth, "method 'onClick'");
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // The first unbind clears target, so a second call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_user_info = null;
    target.mHeadPhoto = null;
    target.tv_nick_name = null;
    target.tv_id = null;
    target.tv_phone_number = null;
    target.tv_auth = null;

    // Removing the listeners drops the views' references back to the activity through target.
    viewHeadLogo.setOnClickListener(null);
    viewHeadLogo = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
  }
}
