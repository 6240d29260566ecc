/*
 * Connects EditMyDDayActivity to its layout for ButterKnife. The constructor looks up each view by
 * id, stores it in the activity's package-private field, and attaches click handlers that call
 * selectDate, backBtn and saveDDay. The clicked views are kept in fields so unbind can detach
 * their listeners and null every field it set. Binding must happen before the activity uses those
 * fields, and unbind may run once.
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

public class EditMyDDayActivity_ViewBinding<T extends EditMyDDayActivity> implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  protected T target;

  /**
   * Views that hold this binding's click listeners, kept so unbind can remove them.
   */
  private View viewSelectDate;
  private View viewBackBtn;
  private View viewSaveDDay;

  public EditMyDDayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType raises an error quoting the given description when the id is missing
    // or the view has another type, so a broken layout fails at bind time.
    target.iv_feeling_verygood = finder.findRequiredViewAsType(source, R.id.iv_feeling_verygood, "field 'iv_feeling_verygood'", ImageView.class);
    target.iv_feeling_good = finder.findRequiredViewAsType(source, R.id.iv_feeling_good, "field 'iv_feeling_good'", ImageView.class);
    target.iv_feeling_middle = finder.findRequiredViewAsType(source, R.id.iv_feeling_middle, "field 'iv_feeling_middle'", ImageView.class);
    target.iv_feeling_low = finder.findRequiredViewAsType(source, R.id.iv_feeling_low, "field 'iv_feeling_low'", ImageView.class);
    target.iv_feeling_verylow = finder.findRequiredViewAsType(source, R.id.iv_feeling_verylow, "field 'iv_feeling_verylow'", ImageView.class);
    target.rl_feeling_verygood = finder.findRequiredViewAsType(source, R.id.rl_feeling_verygood, "field 'rl_feeling_verygood'", RelativeLayout.class);
    target.rl_feeling_good = finder.findRequiredViewAsType(source, R.id.rl_feeling_good, "field 'rl_feeling_good'", RelativeLayout.class);
    target.rl_feeling_middle = finder.findRequiredViewAsType(source, R.id.rl_feeling_middle, "field 'rl_feeling_middle'", RelativeLayout.class);
    target.rl_feeling_low = finder.findRequiredViewAsType(source, R.id.rl_feeling_low, "field 'rl_feeling_low'", RelativeLayout.class);
    target.rl_feeling_verylow = finder.findRequiredViewAsType(source, R.id.rl_feeling_verylow, "field 'rl_feeling_verylow'", RelativeLayout.class);
    // tv_select_date is both a field and a click target, so the view is found once, cast for the
    // field, and reused for the listener.
    View view = finder.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'selectDate'");
    target.tv_select_date = finder.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    viewSelectDate = view;
    // DebouncingOnClickListener drops a rapid second click, so a quick double tap does not start
    // the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectDate();
      }
    });
    target.tv_dday_count = finder.findRequiredViewAsType(source, R.id.tv_dday_count, "field 'tv_dday_count'", TextView.class);
    target.et_title = finder.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_memo = finder.findRequiredViewAsType(source, R.id.et_memo, "field 'et_memo'", EditText.class);
    // The back and save images have no field in the activity; only their clicks are bound.
    view = finder.findRequiredView(source, R.id.iv_back_btn, "method 'backBtn'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_save_dday, "method 'saveDDay'");
    viewSaveDDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.saveDDay();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_feeling_verygood = null;
    target.iv_feeling_good = null;
    target.iv_feeling_middle = null;
    target.iv_feeling_low = null;
    target.iv_feeling_verylow = null;
    target.rl_feeling_verygood = null;
    target.rl_feeling_good = null;
    target.rl_feeling_middle = null;
    target.rl_feeling_low = null;
    target.rl_feeling_verylow = null;
    target.tv_select_date = null;
    target.tv_dday_count = null;
    target.et_title = null;
    target.et_memo = null;

    // Removes only the listeners set here; the ones the activity set on the feeling rows stay
    // attached.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSaveDDay.setOnClickListener(null);
    viewSaveDDay = null;

    this.target = null;
  }
}
