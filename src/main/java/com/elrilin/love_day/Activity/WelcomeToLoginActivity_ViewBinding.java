/*
 * Binds WelcomeToLoginActivity's two RelativeLayout buttons. Each view is found once, stored into
 * its activity field, and given a listener that calls the matching click method. unbind clears the
 * fields and listeners and throws if called a second time.
 */
package com.elrilin.love_day.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class WelcomeToLoginActivity_ViewBinding<T extends WelcomeToLoginActivity> implements Unbinder {
  protected T target;

  private View btnSignUpView;

  private View btnLoginView;

  public WelcomeToLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'btn_sign_up' and method 'clickSignup'");
    // castView type-checks the view already found, so the field and the listener share a single
    // lookup.
    target.btn_sign_up = finder.castView(view, R.id.btn_sign_up, "field 'btn_sign_up'", RelativeLayout.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignup();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickLogin'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'", RelativeLayout.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this guard makes a repeated unbind fail
    // rather than work on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_sign_up = null;
    target.btn_login = null;

    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
