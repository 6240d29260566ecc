/*
 * Factory that gives ButterKnife a new MainMypageFragment_ViewBinding for the given fragment,
 * finder and source.
 */
package com.elrilin.love_day.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainMypageFragment_ViewBinder implements ViewBinder<MainMypageFragment> {
  @Override
  public Unbinder bind(Finder finder, MainMypageFragment target, Object source) {
    return new MainMypageFragment_ViewBinding<>(target, finder, source);
  }
}
