/*
 * Supplies ButterKnife's ViewBinder hook for MyDDayListAdapter.ViewHolder, returning a new binding
 * object that looks up the holder's views from the source.
 */
package com.elrilin.love_day.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDDayListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyDDayListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyDDayListAdapter.ViewHolder target, Object source) {
    return new MyDDayListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
