/*
 * Entry point that ButterKnife calls for a CustomNotification; it only creates a
 * CustomNotification_ViewBinding, which does the view lookups and listener wiring.
 */
package com.elrilin.love_day.Activity.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomNotification_ViewBinder implements ViewBinder<CustomNotification> {
  @Override public Unbinder bind(Finder finder, CustomNotification target, Object source) {
    return new CustomNotification_ViewBinding<>(target, finder, source);
  }
}
