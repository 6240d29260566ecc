/*
 * Connects MainLoveDDayFragment's annotated fields and click handlers to views found inside the
 * inflated layout. The constructor looks up each required view by ID. It assigns fields directly
 * on the target, so those fields cannot be private. It attaches debouncing click listeners that
 * forward to the fragment's handler methods. unbind reverses all of this, so it must run after the
 * constructor and at most once.
 */
package com.elrilin.love_day.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

// Generated code from Butter Knife. Do not modify!
public class MainLoveDDayFragment_ViewBinding<T extends MainLoveDDayFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View tvLoveCountView;

  private View rlNextNaviMenuView;

  private View settingDDayView;

  private View upcommingMsgLayoutView;

  private View myPageView;

  private View notiCenterView;

  private View addDDayView;

  public MainLoveDDayFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails at bind time with an exception naming the field if the layout lacks
    // the ID or the view has another type.
    target.iv_user_profile_bg = finder.findRequiredViewAsType(source, R.id.iv_user_profile_bg, "field 'iv_user_profile_bg'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_love_count, "field 'tv_love_count' and method 'nextNaviMenu'");
    target.tv_love_count = finder.castView(view, R.id.tv_love_count, "field 'tv_love_count'", TextView.class);
    tvLoveCountView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextNaviMenu();
      }
    });
    target.tv_couple_name = finder.findRequiredViewAsType(source, R.id.tv_couple_name, "field 'tv_couple_name'", TextView.class);
    target.tv_upcomming_dday_msg = finder.findRequiredViewAsType(source, R.id.tv_upcomming_dday_msg, "field 'tv_upcomming_dday_msg'", TextView.class);
    target.tv_dday_date = finder.findRequiredViewAsType(source, R.id.tv_dday_date, "field 'tv_dday_date'", TextView.class);
    // rl_next_navi_menu, tv_love_count and rl_upcomming_msg_layout each get their own listener,
    // but all three call nextNaviMenu.
    view = finder.findRequiredView(source, R.id.rl_next_navi_menu, "field 'rl_next_navi_menu' and method 'nextNaviMenu'");
    target.rl_next_navi_menu = finder.castView(view, R.id.rl_next_navi_menu, "field 'rl_next_navi_menu'", RelativeLayout.class);
    rlNextNaviMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextNaviMenu();
      }
    });
    target.rl_not_dday_info = finder.findRequiredViewAsType(source, R.id.rl_not_dday_info, "field 'rl_not_dday_info'", RelativeLayout.class);
    target.rl_my_dday_base_layout = finder.findRequiredViewAsType(source, R.id.rl_my_dday_base_layout, "field 'rl_my_dday_base_layout'", RelativeLayout.class);
    // Views bound only for a click are not stored on the fragment, just in this binding.
    view = finder.findRequiredView(source, R.id.iv_setting_dday, "method 'settingLoveDDay'");
    settingDDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingLoveDDay();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_upcomming_msg_layout, "method 'nextNaviMenu'");
    upcommingMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextNaviMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mypage, "method 'naviMyPage'");
    myPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviMyPage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_noti_center, "method 'myNotificationCenter'");
    notiCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myNotificationCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_love_dday_btn, "method 'addDDayBtn'");
    addDDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDDayBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the fragment does not hold views after its view is gone.
    target.iv_user_profile_bg = null;
    target.tv_love_count = null;
    target.tv_couple_name = null;
    target.tv_upcomming_dday_msg = null;
    target.tv_dday_date = null;
    target.rl_next_navi_menu = null;
    target.rl_not_dday_info = null;
    target.rl_my_dday_base_layout = null;

    // Listeners are removed before the references are dropped, so a detached view can no longer
    // call into the fragment.
    tvLoveCountView.setOnClickListener(null);
    tvLoveCountView = null;
    rlNextNaviMenuView.setOnClickListener(null);
    rlNextNaviMenuView = null;
    settingDDayView.setOnClickListener(null);
    settingDDayView = null;
    upcommingMsgLayoutView.setOnClickListener(null);
    upcommingMsgLayoutView = null;
    myPageView.setOnClickListener(null);
    myPageView = null;
    notiCenterView.setOnClickListener(null);
    notiCenterView = null;
    addDDayView.setOnClickListener(null);
    addDDayView = null;

    this.target = null;
  }
}
