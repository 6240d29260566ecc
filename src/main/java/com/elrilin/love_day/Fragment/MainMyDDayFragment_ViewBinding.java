/*
 * Connects MainMyDDayFragment's fields and click handlers to its layout. The layout holds an event
 * list, the set-up and login prompts, and a detail popup with edit, delete and close controls. The
 * constructor finds each required view by ID and writes it into the fragment's non-private fields.
 * It attaches debouncing listeners that call the fragment's methods. unbind clears those fields
 * and listeners and may be called only once.
 */
package com.elrilin.love_day.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

// Generated code from Butter Knife. Do not modify!
public class MainMyDDayFragment_ViewBinding<T extends MainMyDDayFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here only so unbind can detach its listener later.
   */
  private View createDDayView;

  private View popupView;

  private View editView;

  private View deleteView;

  private View popupCloseView;

  private View createDDayBtnView;

  private View loginBtnView;

  public MainMyDDayFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Any ID missing from the layout, or a view of the wrong type, makes binding fail immediately
    // with an exception naming the field.
    target.rvEventList = finder.findRequiredViewAsType(source, R.id.rvEventList, "field 'rvEventList'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_create_dday, "field 'iv_create_dday' and method 'createDDay'");
    target.iv_create_dday = finder.castView(view, R.id.iv_create_dday, "field 'iv_create_dday'", ImageView.class);
    createDDayView = view;
    // Two views start D-day creation: this icon and rl_create_dday_btn further down. Both call
    // createDDay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDDay();
      }
    });
    target.rl_base_layout = finder.findRequiredViewAsType(source, R.id.rl_base_layout, "field 'rl_base_layout'", RelativeLayout.class);
    target.rl_actionbar = finder.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'rl_actionbar'", RelativeLayout.class);
    target.rl_not_login = finder.findRequiredViewAsType(source, R.id.rl_not_login, "field 'rl_not_login'", RelativeLayout.class);
    target.rl_not_content = finder.findRequiredViewAsType(source, R.id.rl_not_content, "field 'rl_not_content'", RelativeLayout.class);
    // Tapping the popup container itself closes it, just as btn_popup_close does. Both call
    // closePopup.
    view = finder.findRequiredView(source, R.id.rl_dday_detail_popup, "field 'rl_dday_detail_popup' and method 'closePopup'");
    target.rl_dday_detail_popup = finder.castView(view, R.id.rl_dday_detail_popup, "field 'rl_dday_detail_popup'", RelativeLayout.class);
    popupView = view;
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
    // Edit and delete act on whatever the popup is showing. The binding only forwards the click.
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'editBtn'");
    target.btn_edit = finder.castView(view, R.id.btn_edit, "field 'btn_edit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'deleteBtn'");
    target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    deleteView = view;
    // The debouncing listener drops a click made while the previous one is still running, which
    // keeps one tap from deleting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_popup_close, "field 'btn_popup_close' and method 'closePopup'");
    target.btn_popup_close = finder.castView(view, R.id.btn_popup_close, "field 'btn_popup_close'", ImageView.class);
    popupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePopup();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_create_dday_btn, "method 'createDDay'");
    createDDayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDDay();
      }
    });
    // The login button is stored only here, not on the fragment, because nothing but its click is
    // bound.
    view = finder.findRequiredView(source, R.id.rl_login_btn, "method 'loginBtn'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fourteen view fields are released so the fragment does not keep views after its view is
    // destroyed.
    target.rvEventList = null;
    target.iv_create_dday = null;
    target.rl_base_layout = null;
    target.rl_actionbar = null;
    target.rl_not_login = null;
    target.rl_not_content = null;
    target.rl_dday_detail_popup = null;
    target.tv_poup_detail_dday_count = null;
    target.tv_popup_detail_date = null;
    target.tv_popup_detail_title = null;
    target.tv_popup_detail_msg = null;
    target.btn_edit = null;
    target.btn_delete = null;
    target.btn_popup_close = null;

    // Listeners are removed first so a view that stays alive cannot call into the unbound
    // fragment.
    createDDayView.setOnClickListener(null);
    createDDayView = null;
    popupView.setOnClickListener(null);
    popupView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    popupCloseView.setOnClickListener(null);
    popupCloseView = null;
    createDDayBtnView.setOnClickListener(null);
    createDDayBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    this.target = null;
  }
}
