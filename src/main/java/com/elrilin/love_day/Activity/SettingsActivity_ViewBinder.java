/*
 * Binds a SettingsActivity by constructing a SettingsActivity_ViewBinding from the given finder
 * and source, returning it as the Unbinder.
 */
package com.elrilin.love_day.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivity_ViewBinding<>(target, finder, source);
  }
}
