/*
 * Tells Butter Knife how to bind MainLoveDDayFragment by creating its
 * MainLoveDDayFragment_ViewBinding.
 */
package com.elrilin.love_day.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MainLoveDDayFragment_ViewBinder implements ViewBinder<MainLoveDDayFragment> {
  @Override
  public Unbinder bind(Finder finder, MainLoveDDayFragment target, Object source) {
    return new MainLoveDDayFragment_ViewBinding<>(target, finder, source);
  }
}
