/*
 * Binds MainActivity's bottom bar, pager, title text, toolbar and app bar to its fields when the
 * binding is built, and sets those fields back to null on unbind. An instance serves one target
 * and can unbind only once.
 */
package com.elrilin.love_day;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.roughike.bottombar.BottomBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the view is missing from the
    // source or has another type, so a layout change that drops one of these ids breaks the screen
    // at bind time.
    target.mBottomBar = finder.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_actionbar_title = finder.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_actionbar_title'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomBar = null;
    target.mViewPager = null;
    target.tv_actionbar_title = null;
    target.mToolbar = null;
    target.appBarLayout = null;

    this.target = null;
  }
}
