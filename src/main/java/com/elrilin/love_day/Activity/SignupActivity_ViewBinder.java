/*
 * Factory that hands a SignupActivity and its view source to a new SignupActivity_ViewBinding,
 * which does the actual binding.
 */
package com.elrilin.love_day.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignupActivity_ViewBinder implements ViewBinder<SignupActivity> {
  @Override
  public Unbinder bind(Finder finder, SignupActivity target, Object source) {
    return new SignupActivity_ViewBinding<>(target, finder, source);
  }
}
