/*
 * Wires SignupActivity's layout to its fields and click methods. The constructor looks up each
 * required view, stores five widgets into the activity, and attaches listeners to the join, back
 * and Facebook buttons. It keeps those three button views so unbind can detach their listeners.
 * unbind reverses all of this and may run only once: a second call throws IllegalStateException
 * because target is already null.
 */
package com.elrilin.love_day.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class SignupActivity_ViewBinding<T extends SignupActivity> implements Unbinder {
  protected T target;

  private View btnJoinDoneView;

  private View ivBackBtnView;

  private View btnLoginFacebookView;

  public SignupActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the layout lacks the id or
    // the view has a different type.
    target.tv_policy_text = finder.findRequiredViewAsType(source, R.id.tv_policy_text, "field 'tv_policy_text'", TextView.class);
    target.iv_background_img = finder.findRequiredViewAsType(source, R.id.iv_background_img, "field 'iv_background_img'", ImageView.class);
    target.input_email = finder.findRequiredViewAsType(source, R.id.input_email, "field 'input_email'", EditText.class);
    target.input_name = finder.findRequiredViewAsType(source, R.id.input_name, "field 'input_name'", EditText.class);
    target.input_password = finder.findRequiredViewAsType(source, R.id.input_password, "field 'input_password'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_join_done, "method 'signupEmail'");
    btnJoinDoneView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back to the main
    // thread, so a quick double tap calls signupEmail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupEmail();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_btn, "method 'backBtn'");
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_facebook, "method 'facebookLoginBtn'");
    btnLoginFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLoginBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_policy_text = null;
    target.iv_background_img = null;
    target.input_email = null;
    target.input_name = null;
    target.input_password = null;

    // Clearing the listeners means the views no longer reach this binding or the activity through
    // the anonymous listener classes.
    btnJoinDoneView.setOnClickListener(null);
    btnJoinDoneView = null;
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    btnLoginFacebookView.setOnClickListener(null);
    btnLoginFacebookView = null;

    this.target = null;
  }
}
