/*
 * Wires a MainCoupleDDayFragment to its layout and undoes that wiring. The constructor looks up
 * each view by id in source, stores typed references in the fragment's fields and attaches click
 * listeners that call the fragment's handlers; unbind reverses all of it. The four clickable views
 * are also kept in this object's own fields, because unbind must remove their listeners even
 * though only one of them has a field on the fragment. Each instance binds once, and unbind may be
 * called only once.
 */
package com.elrilin.love_day.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class MainCoupleDDayFragment_ViewBinding<T extends MainCoupleDDayFragment> implements Unbinder {
  protected T target;

  /**
   * Click-bound views kept here so unbind can detach their listeners; of these, only the popup
   * layout also has a field on the fragment.
   */
  private View rlDdayDetailPopupView;

  private View ivMoreEventBtnView;

  private View rlSettingLoveDdayBtnView;

  private View btnPopupCloseView;

  public MainCoupleDDayFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvEventList = finder.findRequiredViewAsType(source, R.id.rvEventList, "field 'rvEventList'", RecyclerView.class);
    target.rl_base_layout = finder.findRequiredViewAsType(source, R.id.rl_base_layout, "field 'rl_base_layout'", RelativeLayout.class);
    target.rl_not_dday_info = finder.findRequiredViewAsType(source, R.id.rl_not_dday_info, "field 'rl_not_dday_info'", RelativeLayout.class);
    // The popup layout is both a field and a click target, so it is fetched once untyped, cast for
    // the field and reused for the listener. Tapping anywhere on it calls closePopup, the same
    // handler as btn_popup_close below.
    view = finder.findRequiredView(source, R.id.rl_dday_detail_popup, "field 'rl_dday_detail_popup' and method 'closePopup'");
    target.rl_dday_detail_popup = finder.castView(view, R.id.rl_dday_detail_popup, "field 'rl_dday_detail_popup'", RelativeLayout.class);
    rlDdayDetailPopupView = view;
    // A debounced listener, so a burst of quick taps doesn't run the handler once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePopup();
      }
    });
    target.tv_poup_detail_dday_count = finder.findRequiredViewAsType(source, R.id.tv_poup_detail_dday_count, "field 'tv_poup_detail_dday_count'", TextView.class);
    target.tv_popup_detail_date = finder.findRequiredViewAsType(source, R.id.tv_popup_detail_date, "field 'tv_popup_detail_date'", TextView.class);
    target.tv_popup_detail_title = finder.findRequiredViewAsType(source, R.id.tv_popup_detail_title, "field 'tv_popup_detail_title'", TextView.class);
    target.tv_popup_detail_msg = finder.findRequiredViewAsType(source, R.id.tv_popup_detail_msg, "field 'tv_popup_detail_msg'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_more_event_btn, "method 'moreCoupleEvent'");
    ivMoreEventBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreCoupleEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_love_dday_btn, "method 'addDDayBtn'");
    rlSettingLoveDdayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDDayBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_popup_close, "method 'closePopup'");
    btnPopupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePopup();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind, so a second call
    // fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvEventList = null;
    target.rl_base_layout = null;
    target.rl_not_dday_info = null;
    target.rl_dday_detail_popup = null;
    target.tv_poup_detail_dday_count = null;
    target.tv_popup_detail_date = null;
    target.tv_popup_detail_title = null;
    target.tv_popup_detail_msg = null;

    // Removing the listeners means these views stop holding anonymous classes that capture the
    // fragment.
    rlDdayDetailPopupView.setOnClickListener(null);
    rlDdayDetailPopupView = null;
    ivMoreEventBtnView.setOnClickListener(null);
    ivMoreEventBtnView = null;
    rlSettingLoveDdayBtnView.setOnClickListener(null);
    rlSettingLoveDdayBtnView = null;
    btnPopupCloseView.setOnClickListener(null);
    btnPopupCloseView = null;

    this.target = null;
  }
}
