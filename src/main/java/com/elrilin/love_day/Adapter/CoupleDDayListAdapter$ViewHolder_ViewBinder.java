/*
 * Lets ButterKnife bind a CoupleDDayListAdapter.ViewHolder by creating the matching view binding,
 * which is returned as the Unbinder that later clears those fields again.
 */
package com.elrilin.love_day.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoupleDDayListAdapter$ViewHolder_ViewBinder implements ViewBinder<CoupleDDayListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CoupleDDayListAdapter.ViewHolder target, Object source) {
    return new CoupleDDayListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
