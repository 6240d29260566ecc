/*
 * Gives ButterKnife a binding for EditMyDDayActivity; bind builds the binding object that does the
 * actual work.
 */
package com.elrilin.love_day.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditMyDDayActivity_ViewBinder implements ViewBinder<EditMyDDayActivity> {
  @Override public Unbinder bind(Finder finder, EditMyDDayActivity target, Object source) {
    return new EditMyDDayActivity_ViewBinding<>(target, finder, source);
  }
}
