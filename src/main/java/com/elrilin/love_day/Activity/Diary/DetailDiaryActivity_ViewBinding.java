/*
 * Connects DetailDiaryActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id and assigns it to the matching field. It also sends clicks on the back button,
 * edit button and top image area to backBtn, editBtn and previewImages. The three clicked views
 * are kept in private fields so unbind can detach their listeners. unbind undoes all of this and
 * may run only once; a second call throws.
 */
package com.elrilin.love_day.Activity.Diary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class DetailDiaryActivity_ViewBinding<T extends DetailDiaryActivity> implements Unbinder {
  protected T target;

  private View ivBackBtnView;

  private View rlEditBtnView;

  /**
   * The top image area is bound for clicks only and has no field in the activity.
   */
  private View rlTopImageLayoutView;

  public DetailDiaryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, and this description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back_btn, "field 'iv_back_btn' and method 'backBtn'");
    target.iv_back_btn = finder.castView(view, R.id.iv_back_btn, "field 'iv_back_btn'", ImageView.class);
    ivBackBtnView = view;
    // ButterKnife's debouncing listener ignores a second click until the first has been handled,
    // so a double tap calls backBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
    // Views that only display data need no listener, so each is found and cast in one step.
    target.tv_travel_review_title = finder.findRequiredViewAsType(source, R.id.tv_travel_review_title, "field 'tv_travel_review_title'", TextView.class);
    target.tv_travel_user_name = finder.findRequiredViewAsType(source, R.id.tv_travel_user_name, "field 'tv_travel_user_name'", TextView.class);
    target.tv_travel_catagory = finder.findRequiredViewAsType(source, R.id.tv_travel_catagory, "field 'tv_travel_catagory'", TextView.class);
    target.tv_travel_body = finder.findRequiredViewAsType(source, R.id.tv_travel_body, "field 'tv_travel_body'", TextView.class);
    target.tv_travel_date = finder.findRequiredViewAsType(source, R.id.tv_travel_date, "field 'tv_travel_date'", TextView.class);
    target.iv_travel_user_profile_image = finder.findRequiredViewAsType(source, R.id.iv_travel_user_profile_image, "field 'iv_travel_user_profile_image'", ImageView.class);
    target.iv_main_image = finder.findRequiredViewAsType(source, R.id.iv_main_image, "field 'iv_main_image'", ImageView.class);
    target.rl_image_list_layout = finder.findRequiredViewAsType(source, R.id.rl_image_list_layout, "field 'rl_image_list_layout'", RelativeLayout.class);
    target.rvImageList = finder.findRequiredViewAsType(source, R.id.rvImageList, "field 'rvImageList'", RecyclerView.class);
    target.rvTrackback = finder.findRequiredViewAsType(source, R.id.rvTrackback, "field 'rvTrackback'", RecyclerView.class);
    target.not_trackback_travel_list = finder.findRequiredViewAsType(source, R.id.not_trackback_travel_list, "field 'not_trackback_travel_list'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_edit_btn, "field 'rl_edit_btn' and method 'editBtn'");
    target.rl_edit_btn = finder.castView(view, R.id.rl_edit_btn, "field 'rl_edit_btn'", RelativeLayout.class);
    rlEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_image_layout, "method 'previewImages'");
    rlTopImageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewImages();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at the end, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back_btn = null;
    target.tv_travel_review_title = null;
    target.tv_travel_user_name = null;
    target.tv_travel_catagory = null;
    target.tv_travel_body = null;
    target.tv_travel_date = null;
    target.iv_travel_user_profile_image = null;
    target.iv_main_image = null;
    target.rl_image_list_layout = null;
    target.rvImageList = null;
    target.rvTrackback = null;
    target.not_trackback_travel_list = null;
    target.rl_edit_btn = null;

    // Each listener is removed before its view reference is dropped, so the views stop forwarding
    // clicks to the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    rlEditBtnView.setOnClickListener(null);
    rlEditBtnView = null;
    rlTopImageLayoutView.setOnClickListener(null);
    rlTopImageLayoutView = null;

    this.target = null;
  }
}
