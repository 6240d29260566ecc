/*
 * Hands ButterKnife's bind call for a MainCoupleDDayFragment to a new
 * MainCoupleDDayFragment_ViewBinding, whose returned Unbinder later clears those bindings.
 */
package com.elrilin.love_day.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainCoupleDDayFragment_ViewBinder implements ViewBinder<MainCoupleDDayFragment> {
  @Override public Unbinder bind(Finder finder, MainCoupleDDayFragment target, Object source) {
    return new MainCoupleDDayFragment_ViewBinding<>(target, finder, source);
  }
}
