/*
 * Wires SettingsActivity's layout to its fields and click methods: the constructor looks up each
 * required view in source, assigns the twelve annotated fields and attaches debounced click
 * listeners that call helpCenter, helpCenterNOTICE, helpCenterFAQ, clickWidgetAction, labSetting
 * and notiCustomBtn. The six views that carry listeners are kept in private fields so unbind can
 * detach them later. unbind clears everything the constructor set and drops target, so it may run
 * only once; a second call throws.
 */
package com.elrilin.love_day.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;
import com.elrilin.love_day.View.switchbutton.SwitchButton;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
   */
  protected T target;

  /**
   * This field and the five below it keep the views that received click listeners, so unbind can
   * remove the listeners after the activity's fields have been cleared.
   */
  private View rlServiceFeedbackView;

  private View rlServiceNoticeView;

  private View rlServiceFaqView;

  private View rlOption3LayoutView;

  private View rlTestCenterView;

  private View rlOption2LayoutView;

  public SettingsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each lookup that needs both a field assignment and a click listener on the same
    // view.
    View view;
    // A required lookup fails instead of returning null when the id is absent; the description
    // string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.rl_service_feedback, "field 'rl_service_feedback' and method 'helpCenter'");
    target.rl_service_feedback = finder.castView(view, R.id.rl_service_feedback, "field 'rl_service_feedback'", RelativeLayout.class);
    rlServiceFeedbackView = view;
    // DebouncingOnClickListener passes clicks to doClick while filtering rapid repeats, so a
    // double tap does not start the help screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_notice, "field 'rl_service_notice' and method 'helpCenterNOTICE'");
    target.rl_service_notice = finder.castView(view, R.id.rl_service_notice, "field 'rl_service_notice'", RelativeLayout.class);
    rlServiceNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpCenterNOTICE();
      }
    });
    // Views with a field but no click method are found and cast in one step and are not kept for
    // unbind.
    target.tv_version_text = finder.findRequiredViewAsType(source, R.id.tv_version_text, "field 'tv_version_text'", TextView.class);
    target.rl_reset_dday = finder.findRequiredViewAsType(source, R.id.rl_reset_dday, "field 'rl_reset_dday'", RelativeLayout.class);
    target.switch_is_zeroday = finder.findRequiredViewAsType(source, R.id.switch_is_zeroday, "field 'switch_is_zeroday'", SwitchButton.class);
    target.switch_is_hide_old_dday = finder.findRequiredViewAsType(source, R.id.switch_is_hide_old_dday, "field 'switch_is_hide_old_dday'", SwitchButton.class);
    target.switch_is_boot_noti = finder.findRequiredViewAsType(source, R.id.switch_is_boot_noti, "field 'switch_is_boot_noti'", SwitchButton.class);
    target.rl_back_btn = finder.findRequiredViewAsType(source, R.id.rl_back_btn, "field 'rl_back_btn'", RelativeLayout.class);
    target.switch_is_noti_push = finder.findRequiredViewAsType(source, R.id.switch_is_noti_push, "field 'switch_is_noti_push'", SwitchButton.class);
    target.rl_logout = finder.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_service_faq, "field 'rl_service_faq' and method 'helpCenterFAQ'");
    target.rl_service_faq = finder.castView(view, R.id.rl_service_faq, "field 'rl_service_faq'", RelativeLayout.class);
    rlServiceFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpCenterFAQ();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_option_3_layout, "field 'rl_option_3_layout' and method 'clickWidgetAction'");
    target.rl_option_3_layout = finder.castView(view, R.id.rl_option_3_layout, "field 'rl_option_3_layout'", RelativeLayout.class);
    rlOption3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWidgetAction();
      }
    });
    // rl_test_center and rl_option_2_layout have click methods but no activity fields, so only the
    // listener is set and the view is stored for unbind.
    view = finder.findRequiredView(source, R.id.rl_test_center, "method 'labSetting'");
    rlTestCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.labSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_option_2_layout, "method 'notiCustomBtn'");
    rlOption2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notiCustomBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same twelve fields the constructor assigned, so the activity no longer holds its
    // views.
    target.rl_service_feedback = null;
    target.rl_service_notice = null;
    target.tv_version_text = null;
    target.rl_reset_dday = null;
    target.switch_is_zeroday = null;
    target.switch_is_hide_old_dday = null;
    target.switch_is_boot_noti = null;
    target.rl_back_btn = null;
    target.switch_is_noti_push = null;
    target.rl_logout = null;
    target.rl_service_faq = null;
    target.rl_option_3_layout = null;

    // Listeners are removed before the references are dropped, because each listener holds target
    // and would otherwise keep calling into the activity.
    rlServiceFeedbackView.setOnClickListener(null);
    rlServiceFeedbackView = null;
    rlServiceNoticeView.setOnClickListener(null);
    rlServiceNoticeView = null;
    rlServiceFaqView.setOnClickListener(null);
    rlServiceFaqView = null;
    rlOption3LayoutView.setOnClickListener(null);
    rlOption3LayoutView = null;
    rlTestCenterView.setOnClickListener(null);
    rlTestCenterView = null;
    rlOption2LayoutView.setOnClickListener(null);
    rlOption2LayoutView = null;

    // Marks the binding as cleared; the check at the top of unbind relies on this.
    this.target = null;
  }
}
