/*
 * Lets the view binding library attach DetailDiaryActivity's views by creating a
 * DetailDiaryActivity_ViewBinding for the given target and source.
 */
package com.elrilin.love_day.Activity.Diary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailDiaryActivity_ViewBinder implements ViewBinder<DetailDiaryActivity> {
  @Override public Unbinder bind(Finder finder, DetailDiaryActivity target, Object source) {
    return new DetailDiaryActivity_ViewBinding<>(target, finder, source);
  }
}
