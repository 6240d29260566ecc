/*
 * Finds each view the activity needs by id, assigns it to the matching field, and attaches
 * debounced click listeners that call the activity's handler methods. Views that carry a listener
 * are also kept in private fields so unbind can detach them later. unbind nulls every field and
 * listener and may run only once, because it clears target and throws on a second call.
 */
package com.elrilin.love_day.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;
import com.elrilin.love_day.View.switchbutton.SwitchButton;

public class SettingMyLoveDDayActivity_ViewBinding<T extends SettingMyLoveDDayActivity> implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks this binding as cleared.
   */
  protected T target;

  private View ivSettingDoneView;

  private View ivSettingCancelView;

  private View tvSelectDateView;

  /**
   * Kept only so unbind can remove the listener; rl_select_image has no field in the activity.
   */
  private View rlSelectImageView;

  public SettingMyLoveDDayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.rl_image_background_layout = finder.findRequiredViewAsType(source, R.id.rl_image_background_layout, "field 'rl_image_background_layout'", RelativeLayout.class);
    target.iv_background_img = finder.findRequiredViewAsType(source, R.id.iv_background_img, "field 'iv_background_img'", ImageView.class);
    // A view with a click handler is found once, cast into the field, and then reused to attach
    // the listener.
    view = finder.findRequiredView(source, R.id.iv_setting_done, "field 'iv_setting_done' and method 'settingDoneBtn'");
    target.iv_setting_done = finder.castView(view, R.id.iv_setting_done, "field 'iv_setting_done'", ImageView.class);
    ivSettingDoneView = view;
    // The debouncing listener ignores taps that arrive immediately after another, so a quick
    // double tap runs settingDoneBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingDoneBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting_cancel, "field 'iv_setting_cancel' and method 'settingCancelBtn'");
    target.iv_setting_cancel = finder.castView(view, R.id.iv_setting_cancel, "field 'iv_setting_cancel'", ImageView.class);
    ivSettingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingCancelBtn();
      }
    });
    target.iv_camera_icon = finder.findRequiredViewAsType(source, R.id.iv_camera_icon, "field 'iv_camera_icon'", ImageView.class);
    target.tv_select_image_msg = finder.findRequiredViewAsType(source, R.id.tv_select_image_msg, "field 'tv_select_image_msg'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'selectDate'");
    target.tv_select_date = finder.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.tv_dday_count = finder.findRequiredViewAsType(source, R.id.tv_dday_count, "field 'tv_dday_count'", TextView.class);
    target.et_couple_nickname = finder.findRequiredViewAsType(source, R.id.et_couple_nickname, "field 'et_couple_nickname'", EditText.class);
    target.switch_sync_server = finder.findRequiredViewAsType(source, R.id.switch_sync_server, "field 'switch_sync_server'", SwitchButton.class);
    target.switch_view_noti_dday = finder.findRequiredViewAsType(source, R.id.switch_view_noti_dday, "field 'switch_view_noti_dday'", SwitchButton.class);
    // This view is only a click target with no field to fill, so it is never cast.
    view = finder.findRequiredView(source, R.id.rl_select_image, "method 'selectProfileImage'");
    rlSelectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProfileImage();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_image_background_layout = null;
    target.iv_background_img = null;
    target.iv_setting_done = null;
    target.iv_setting_cancel = null;
    target.iv_camera_icon = null;
    target.tv_select_image_msg = null;
    target.tv_select_date = null;
    target.tv_dday_count = null;
    target.et_couple_nickname = null;
    target.switch_sync_server = null;
    target.switch_view_noti_dday = null;

    // Detaching the listeners stops the views from holding the activity through their callbacks.
    ivSettingDoneView.setOnClickListener(null);
    ivSettingDoneView = null;
    ivSettingCancelView.setOnClickListener(null);
    ivSettingCancelView = null;
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    rlSelectImageView.setOnClickListener(null);
    rlSelectImageView = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
