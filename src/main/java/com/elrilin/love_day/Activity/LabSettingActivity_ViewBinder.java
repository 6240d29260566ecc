/*
 * Butter Knife entry point that builds a LabSettingActivity_ViewBinding from the target, finder
 * and view source and returns it as the Unbinder.
 */
package com.elrilin.love_day.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LabSettingActivity_ViewBinder implements ViewBinder<LabSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, LabSettingActivity target, Object source) {
    return new LabSettingActivity_ViewBinding<>(target, finder, source);
  }
}
