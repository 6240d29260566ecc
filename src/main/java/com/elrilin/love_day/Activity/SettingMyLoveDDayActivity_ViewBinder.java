/*
 * Gives ButterKnife the binder for SettingMyLoveDDayActivity; bind hands the target, finder and
 * source to SettingMyLoveDDayActivity_ViewBinding, which performs every lookup.
 */
package com.elrilin.love_day.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingMyLoveDDayActivity_ViewBinder implements ViewBinder<SettingMyLoveDDayActivity> {
  @Override public Unbinder bind(Finder finder, SettingMyLoveDDayActivity target, Object source) {
    return new SettingMyLoveDDayActivity_ViewBinding<>(target, finder, source);
  }
}
