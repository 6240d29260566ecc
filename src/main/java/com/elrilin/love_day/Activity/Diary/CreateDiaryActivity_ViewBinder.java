/*
 * Connects ButterKnife to this activity: bind creates a CreateDiaryActivity_ViewBinding that finds
 * views in source and attaches click handlers.
 */
package com.elrilin.love_day.Activity.Diary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateDiaryActivity_ViewBinder implements ViewBinder<CreateDiaryActivity> {

  @Override
  public Unbinder bind(Finder finder, CreateDiaryActivity target, Object source) {
    return new CreateDiaryActivity_ViewBinding<>(target, finder, source);
  }
}
