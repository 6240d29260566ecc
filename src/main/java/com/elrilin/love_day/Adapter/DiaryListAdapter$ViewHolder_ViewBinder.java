/*
 * Adapts ButterKnife's ViewBinder contract for DiaryListAdapter.ViewHolder by handing each bind
 * request to a new DiaryListAdapter$ViewHolder_ViewBinding, which fills the holder's view fields
 * and later clears them.
 */
package com.elrilin.love_day.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiaryListAdapter$ViewHolder_ViewBinder implements ViewBinder<DiaryListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiaryListAdapter.ViewHolder target, Object source) {
    return new DiaryListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
