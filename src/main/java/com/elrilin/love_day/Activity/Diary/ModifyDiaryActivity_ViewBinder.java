/*
 * Lets the view binding library attach ModifyDiaryActivity's views by creating a
 * ModifyDiaryActivity_ViewBinding for the given target and source.
 */
package com.elrilin.love_day.Activity.Diary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyDiaryActivity_ViewBinder implements ViewBinder<ModifyDiaryActivity> {
  @Override public Unbinder bind(Finder finder, ModifyDiaryActivity target, Object source) {
    return new ModifyDiaryActivity_ViewBinding<>(target, finder, source);
  }
}
