/*
 * Wires LoginActivity's annotated fields and click methods to its layout, and later undoes that
 * wiring. The constructor looks up each view by id, casts the five fields onto the target, and
 * attaches debouncing listeners that call facebookLoginBtn, emailJoinBtn, emailLoginBtn and
 * findPassword. The clickable views are kept in fields so unbind can remove the listeners. unbind
 * nulls the target fields, removes the listeners and then clears the target.
 */
package com.elrilin.love_day.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners from these four views.
   */
  private View loginFacebookView;

  private View joinEmailView;

  private View emailLoginView;

  private View findPasswordView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, so a missing
    // view fails at bind time and not as a later null.
    view = finder.findRequiredView(source, R.id.btn_login_facebook, "field 'btn_login_facebook' and method 'facebookLoginBtn'");
    target.btn_login_facebook = finder.castView(view, R.id.btn_login_facebook, "field 'btn_login_facebook'", Button.class);
    loginFacebookView = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLoginBtn();
      }
    });
    target.iv_background_img = finder.findRequiredViewAsType(source, R.id.iv_background_img, "field 'iv_background_img'", ImageView.class);
    target.input_email_address = finder.findRequiredViewAsType(source, R.id.input_email_address, "field 'input_email_address'", EditText.class);
    target.input_email_password = finder.findRequiredViewAsType(source, R.id.input_email_password, "field 'input_email_password'", EditText.class);
    target.tv_policy_text = finder.findRequiredViewAsType(source, R.id.tv_policy_text, "field 'tv_policy_text'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_join_email, "method 'emailJoinBtn'");
    joinEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailJoinBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_email_login_done, "method 'emailLoginBtn'");
    emailLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailLoginBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_password, "method 'findPassword'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassword();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_login_facebook = null;
    target.iv_background_img = null;
    target.input_email_address = null;
    target.input_email_password = null;
    target.tv_policy_text = null;

    loginFacebookView.setOnClickListener(null);
    loginFacebookView = null;
    joinEmailView.setOnClickListener(null);
    joinEmailView = null;
    emailLoginView.setOnClickListener(null);
    emailLoginView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;

    this.target = null;
  }
}
