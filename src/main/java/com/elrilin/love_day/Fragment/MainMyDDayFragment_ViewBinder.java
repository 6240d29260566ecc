/*
 * Tells Butter Knife how to bind MainMyDDayFragment by creating its
 * MainMyDDayFragment_ViewBinding.
 */
package com.elrilin.love_day.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MainMyDDayFragment_ViewBinder implements ViewBinder<MainMyDDayFragment> {
  @Override
  public Unbinder bind(Finder finder, MainMyDDayFragment target, Object source) {
    return new MainMyDDayFragment_ViewBinding<>(target, finder, source);
  }
}
