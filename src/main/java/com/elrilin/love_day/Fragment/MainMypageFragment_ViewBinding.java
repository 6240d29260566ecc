/*
 * Connects MainMypageFragment to its inflated layout and later disconnects it. The constructor
 * looks up each required id in source, stores the view in the target's fields, and attaches
 * debounced click listeners that call the fragment's handler methods. Views carrying listeners are
 * also kept in private fields so unbind can detach them. Every lookup is required, so a layout
 * missing a listed id fails during binding instead of leaving a null field. unbind clears
 * everything once; a null target marks bindings as already cleared.
 */
package com.elrilin.love_day.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class MainMypageFragment_ViewBinding<T extends MainMypageFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View rlConnectCoupleBtnView;

  private View ivSettingBtnView;

  private View ivSettingBtn2View;

  private View rlLoginBtnView;

  private View rlMyDdayBtnView;

  private View rlMyDiaryBtnView;

  private View btnConnectView;

  private View btnCancelView;

  private View btnPopupCloseView;

  /**
   * source is whatever the Finder searches for ids; for this fragment it is the inflated root
   * view.
   */
  public MainMypageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks the view's class. The quoted text names the field, for the
    // error raised when the id is missing or the type differs.
    target.rl_not_login = finder.findRequiredViewAsType(source, R.id.rl_not_login, "field 'rl_not_login'", RelativeLayout.class);
    target.tv_my_dday_count = finder.findRequiredViewAsType(source, R.id.tv_my_dday_count, "field 'tv_my_dday_count'", TextView.class);
    target.tv_my_diary_count = finder.findRequiredViewAsType(source, R.id.tv_my_diary_count, "field 'tv_my_diary_count'", TextView.class);
    target.iv_user_profile_image = finder.findRequiredViewAsType(source, R.id.iv_user_profile_image, "field 'iv_user_profile_image'", ImageView.class);
    target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_join_dday = finder.findRequiredViewAsType(source, R.id.tv_join_dday, "field 'tv_join_dday'", TextView.class);
    // rl_connect_couple_btn is both a bound field and a click target, so it is found once, cast
    // for the field, and given a listener.
    view = finder.findRequiredView(source, R.id.rl_connect_couple_btn, "field 'rl_connect_couple_btn' and method 'connectMyCouple'");
    target.rl_connect_couple_btn = finder.castView(view, R.id.rl_connect_couple_btn, "field 'rl_connect_couple_btn'", RelativeLayout.class);
    rlConnectCoupleBtnView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners. A tap arriving
    // before the previous click's re-enable runs is dropped, so a rapid double tap calls
    // connectMyCouple once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectMyCouple();
      }
    });
    target.rl_not_connect_couple = finder.findRequiredViewAsType(source, R.id.rl_not_connect_couple, "field 'rl_not_connect_couple'", RelativeLayout.class);
    target.rl_connect_couple_info = finder.findRequiredViewAsType(source, R.id.rl_connect_couple_info, "field 'rl_connect_couple_info'", RelativeLayout.class);
    target.rl_connect_popup = finder.findRequiredViewAsType(source, R.id.rl_connect_popup, "field 'rl_connect_popup'", RelativeLayout.class);
    target.tv_my_auth_number = finder.findRequiredViewAsType(source, R.id.tv_my_auth_number, "field 'tv_my_auth_number'", TextView.class);
    target.et_couple_number = finder.findRequiredViewAsType(source, R.id.et_couple_number, "field 'et_couple_number'", EditText.class);
    target.iv_backgrount_top = finder.findRequiredViewAsType(source, R.id.iv_backgrount_top, "field 'iv_backgrount_top'", ImageView.class);
    target.iv_my_couple_image = finder.findRequiredViewAsType(source, R.id.iv_my_couple_image, "field 'iv_my_couple_image'", ImageView.class);
    target.tv_couple_name = finder.findRequiredViewAsType(source, R.id.tv_couple_name, "field 'tv_couple_name'", TextView.class);
    target.tv_connect_time = finder.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'tv_connect_time'", TextView.class);
    target.iv_my_profile_image = finder.findRequiredViewAsType(source, R.id.iv_my_profile_image, "field 'iv_my_profile_image'", ImageView.class);
    target.tv_my_profile_name = finder.findRequiredViewAsType(source, R.id.tv_my_profile_name, "field 'tv_my_profile_name'", TextView.class);
    // Click-only views are not stored in the fragment; only this binding keeps them, for unbind.
    view = finder.findRequiredView(source, R.id.iv_setting_btn, "method 'clickSetting'");
    ivSettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    // A second settings icon is routed to the same clickSetting handler.
    view = finder.findRequiredView(source, R.id.iv_setting_btn2, "method 'clickSetting'");
    ivSettingBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_btn, "method 'loginBtn'");
    rlLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_dday_btn, "method 'goMyDDayBtn'");
    rlMyDdayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyDDayBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_diary_btn, "method 'goMyDiaryBtn'");
    rlMyDiaryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyDiaryBtn();
      }
    });
    // Debouncing here also keeps a quick double tap from sending two connect requests.
    view = finder.findRequiredView(source, R.id.btn_connect, "method 'connectBtn'");
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectBtn();
      }
    });
    // btn_cancel and btn_popup_close both route to connectCancelBtn.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'connectCancelBtn'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectCancelBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_popup_close, "method 'connectCancelBtn'");
    btnPopupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectCancelBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the views, so they can be collected
    // with the layout.
    target.rl_not_login = null;
    target.tv_my_dday_count = null;
    target.tv_my_diary_count = null;
    target.iv_user_profile_image = null;
    target.tv_user_name = null;
    target.tv_join_dday = null;
    target.rl_connect_couple_btn = null;
    target.rl_not_connect_couple = null;
    target.rl_connect_couple_info = null;
    target.rl_connect_popup = null;
    target.tv_my_auth_number = null;
    target.et_couple_number = null;
    target.iv_backgrount_top = null;
    target.iv_my_couple_image = null;
    target.tv_couple_name = null;
    target.tv_connect_time = null;
    target.iv_my_profile_image = null;
    target.tv_my_profile_name = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // listener classes.
    rlConnectCoupleBtnView.setOnClickListener(null);
    rlConnectCoupleBtnView = null;
    ivSettingBtnView.setOnClickListener(null);
    ivSettingBtnView = null;
    ivSettingBtn2View.setOnClickListener(null);
    ivSettingBtn2View = null;
    rlLoginBtnView.setOnClickListener(null);
    rlLoginBtnView = null;
    rlMyDdayBtnView.setOnClickListener(null);
    rlMyDdayBtnView = null;
    rlMyDiaryBtnView.setOnClickListener(null);
    rlMyDiaryBtnView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPopupCloseView.setOnClickListener(null);
    btnPopupCloseView = null;

    // Marks this binding as cleared.
    this.target = null;
  }
}
