/*
 * Lets ButterKnife bind a MainDiaryFragment by building a MainDiaryFragment_ViewBinding over the
 * given source and returning it as the Unbinder.
 */
package com.elrilin.love_day.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainDiaryFragment_ViewBinder implements ViewBinder<MainDiaryFragment> {
  @Override public Unbinder bind(Finder finder, MainDiaryFragment target, Object source) {
    return new MainDiaryFragment_ViewBinding<>(target, finder, source);
  }
}
