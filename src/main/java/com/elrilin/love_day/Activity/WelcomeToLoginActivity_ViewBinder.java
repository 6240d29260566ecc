/*
 * Factory that creates the WelcomeToLoginActivity_ViewBinding, which binds its target's two
 * buttons to the view source.
 */
package com.elrilin.love_day.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeToLoginActivity_ViewBinder implements ViewBinder<WelcomeToLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeToLoginActivity target, Object source) {
    return new WelcomeToLoginActivity_ViewBinding<>(target, finder, source);
  }
}
