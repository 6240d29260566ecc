/*
 * Entry point that ButterKnife calls for a DataManager; it creates a DataManager_ViewBinding that
 * assigns the bound views.
 */
package com.elrilin.love_day.Activity.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataManager_ViewBinder implements ViewBinder<DataManager> {
  @Override public Unbinder bind(Finder finder, DataManager target, Object source) {
    return new DataManager_ViewBinding<>(target, finder, source);
  }
}
