/*
 * Supplies ButterKnife's ViewBinder hook for MoreDiaryListAdapter.ViewHolder, handing each bind
 * request to a new binding object that looks up the holder's views.
 */
package com.elrilin.love_day.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreDiaryListAdapter$ViewHolder_ViewBinder implements ViewBinder<MoreDiaryListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MoreDiaryListAdapter.ViewHolder target, Object source) {
    return new MoreDiaryListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
