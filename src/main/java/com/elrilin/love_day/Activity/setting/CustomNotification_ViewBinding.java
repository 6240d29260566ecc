/*
 * Connects CustomNotification's fields and click handlers to the inflated layout, and detaches
 * them again on unbind. The constructor looks up every required view by id. It keeps the two
 * clickable views so that unbind can clear their listeners. unbind nulls everything and rejects a
 * second call.
 */
package com.elrilin.love_day.Activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class CustomNotification_ViewBinding<T extends CustomNotification> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the target has no field for this view.
   */
  private View ivBackBtnView;

  private View ivSaveDdayView;

  public CustomNotification_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or has another view type, so layout and field declarations must stay in
    // step.
    target.et_noti_title = finder.findRequiredViewAsType(source, R.id.et_noti_title, "field 'et_noti_title'", EditText.class);
    target.et_noti_end_text = finder.findRequiredViewAsType(source, R.id.et_noti_end_text, "field 'et_noti_end_text'", EditText.class);
    target.et_noti_start_text = finder.findRequiredViewAsType(source, R.id.et_noti_start_text, "field 'et_noti_start_text'", EditText.class);
    target.tv_noti_ex_title = finder.findRequiredViewAsType(source, R.id.tv_noti_ex_title, "field 'tv_noti_ex_title'", TextView.class);
    target.tv_noti_ex_subtitle = finder.findRequiredViewAsType(source, R.id.tv_noti_ex_subtitle, "field 'tv_noti_ex_subtitle'", TextView.class);
    target.tv_ex_view_dday_count = finder.findRequiredViewAsType(source, R.id.tv_ex_view_dday_count, "field 'tv_ex_view_dday_count'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back_btn, "method 'backBtn'");
    ivBackBtnView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been processed, so a quick double tap on back or save calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_save_dday, "method 'saveBtn'");
    ivSaveDdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The bindings may be cleared only once; a second call throws instead of working on nulled
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_noti_title = null;
    target.et_noti_end_text = null;
    target.et_noti_start_text = null;
    target.tv_noti_ex_title = null;
    target.tv_noti_ex_subtitle = null;
    target.tv_ex_view_dday_count = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivSaveDdayView.setOnClickListener(null);
    ivSaveDdayView = null;

    this.target = null;
  }
}
