/*
 * Connects ModifyDiaryActivity's layout to its fields and click handlers. The constructor finds
 * each view by id and assigns sixteen fields. It sends clicks on the photo-add, modify, delete and
 * back views to selectImageBtn, editDiary, deleteDiary and backBtn. Each of those four clicked
 * views is kept privately so unbind can detach its listener. unbind clears the fields, the
 * listeners and the target, and throws if called a second time.
 */
package com.elrilin.love_day.Activity.Diary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class ModifyDiaryActivity_ViewBinding<T extends ModifyDiaryActivity> implements Unbinder {
  protected T target;

  private View ivPotoAddBtnView;

  private View rlModifyDiaryView;

  private View rlDeleteDiaryView;

  private View ivBackBtnView;

  public ModifyDiaryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // iv_poto_add_btn is cast to RelativeLayout, so the view under this id must be a
    // RelativeLayout or castView fails.
    view = finder.findRequiredView(source, R.id.iv_poto_add_btn, "field 'iv_poto_add_btn' and method 'selectImageBtn'");
    target.iv_poto_add_btn = finder.castView(view, R.id.iv_poto_add_btn, "field 'iv_poto_add_btn'", RelativeLayout.class);
    ivPotoAddBtnView = view;
    // Debouncing stops a quick double tap from running selectImageBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImageBtn();
      }
    });
    target.tv_poto_add_count = finder.findRequiredViewAsType(source, R.id.tv_poto_add_count, "field 'tv_poto_add_count'", TextView.class);
    target.tv_change_image_no = finder.findRequiredViewAsType(source, R.id.tv_change_image_no, "field 'tv_change_image_no'", TextView.class);
    // The layout id recycler_view maps to the field recyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.et_input_title = finder.findRequiredViewAsType(source, R.id.et_input_title, "field 'et_input_title'", EditText.class);
    target.et_input_body = finder.findRequiredViewAsType(source, R.id.et_input_body, "field 'et_input_body'", EditText.class);
    // Each of the five feeling levels binds an ImageView icon here and a RelativeLayout below, and
    // none of them gets a listener in this class.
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
    // The modify, delete and back views are bound for clicks only and have no fields in the
    // activity.
    view = finder.findRequiredView(source, R.id.rl_modify_diary, "method 'editDiary'");
    rlModifyDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDiary();
      }
    });
    // Delete uses the same debouncing listener, so a single tap runs deleteDiary only once.
    view = finder.findRequiredView(source, R.id.rl_delete_diary, "method 'deleteDiary'");
    rlDeleteDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDiary();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_btn, "method 'backBtn'");
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at the end, so this check makes a second call throw instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_poto_add_btn = null;
    target.tv_poto_add_count = null;
    target.tv_change_image_no = null;
    target.recyclerView = null;
    target.et_input_title = null;
    target.et_input_body = null;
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

    // All four listeners are removed before their references are dropped, so none can forward
    // clicks to the activity afterwards.
    ivPotoAddBtnView.setOnClickListener(null);
    ivPotoAddBtnView = null;
    rlModifyDiaryView.setOnClickListener(null);
    rlModifyDiaryView = null;
    rlDeleteDiaryView.setOnClickListener(null);
    rlDeleteDiaryView = null;
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;

    this.target = null;
  }
}
