/*
 * Fills the activity's @BindView fields by looking up each view id in source and casting it to the
 * field's type. It also attaches click handlers that call selectImageBtn, sendDiary and backBtn.
 * The three clickable views are kept in fields so unbind can later detach their listeners. unbind
 * nulls every bound field and the target, so a second call throws IllegalStateException; after
 * unbinding, the activity's view fields must not be used.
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

public class CreateDiaryActivity_ViewBinding<T extends CreateDiaryActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener; the two fields below follow the same
   * pattern.
   */
  private android.view.View ivPotoAddBtnView;

  private android.view.View rlCreateDiaryView;

  private android.view.View ivBackBtnView;

  public CreateDiaryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.iv_poto_add_btn, "field 'iv_poto_add_btn' and method 'selectImageBtn'");
    target.iv_poto_add_btn = finder.castView(view, R.id.iv_poto_add_btn, "field 'iv_poto_add_btn'", RelativeLayout.class);
    ivPotoAddBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap does not, e.g., call sendDiary twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectImageBtn();
      }
    });
    // Each remaining field is found and type-checked in one step, so a layout view of the wrong
    // widget type fails here during binding rather than at first use.
    target.tv_poto_add_count = finder.findRequiredViewAsType(source, R.id.tv_poto_add_count, "field 'tv_poto_add_count'", TextView.class);
    target.tv_change_image_no = finder.findRequiredViewAsType(source, R.id.tv_change_image_no, "field 'tv_change_image_no'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.et_input_title = finder.findRequiredViewAsType(source, R.id.et_input_title, "field 'et_input_title'", EditText.class);
    target.et_input_body = finder.findRequiredViewAsType(source, R.id.et_input_body, "field 'et_input_body'", EditText.class);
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
    // The submit and back buttons have no activity fields, only click handlers that forward to
    // sendDiary and backBtn.
    view = finder.findRequiredView(source, R.id.rl_create_diary, "method 'sendDiary'");
    rlCreateDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendDiary();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_btn, "method 'backBtn'");
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the first one nulls target at the end.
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

    // Listeners are removed so these views no longer call into the target after unbinding.
    ivPotoAddBtnView.setOnClickListener(null);
    ivPotoAddBtnView = null;
    rlCreateDiaryView.setOnClickListener(null);
    rlCreateDiaryView = null;
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;

    this.target = null;
  }
}
