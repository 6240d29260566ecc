/*
 * Connects a MainDiaryFragment to its inflated view. The constructor finds every bound id in
 * source, fills the matching fragment fields and sets click listeners that forward to
 * onCreateDiary, onSearch, viewAllDiaryPhoto and loginBtn; unbind nulls those fields and removes
 * the listeners. Views that carry a listener are also kept here so unbind can reach them,
 * including rl_create_dday_btn and rl_login_btn, which have no field on the fragment.
 */
package com.elrilin.love_day.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

/**
 * The type parameter T lets the same binding serve subclasses of MainDiaryFragment, since fields
 * and handlers are reached through target.
 */
public class MainDiaryFragment_ViewBinding<T extends MainDiaryFragment> implements Unbinder {
  protected T target;

  private View ivCreateDiaryView;

  private View ivSearchBtnView;

  private View ivAllPhotoView;

  private View rlCreateDdayBtnView;

  private View rlLoginBtnView;

  public MainDiaryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout has no view with that id, and the typed form also
    // throws if the view isn't of the given class, so the fragment's layout must contain all of
    // these ids.
    target.rvDiaryList = finder.findRequiredViewAsType(source, R.id.rvDiaryList, "field 'rvDiaryList'", RecyclerView.class);
    // Fetched untyped once so the same view serves both the typed field and the click listener.
    view = finder.findRequiredView(source, R.id.iv_create_diary, "field 'iv_create_diary' and method 'onCreateDiary'");
    target.iv_create_diary = finder.castView(view, R.id.iv_create_diary, "field 'iv_create_diary'", ImageView.class);
    ivCreateDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateDiary();
      }
    });
    target.rl_base_layout = finder.findRequiredViewAsType(source, R.id.rl_base_layout, "field 'rl_base_layout'", RelativeLayout.class);
    target.rl_actionbar = finder.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'rl_actionbar'", RelativeLayout.class);
    target.rl_not_login = finder.findRequiredViewAsType(source, R.id.rl_not_login, "field 'rl_not_login'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_search_btn, "field 'iv_search_btn' and method 'onSearch'");
    target.iv_search_btn = finder.castView(view, R.id.iv_search_btn, "field 'iv_search_btn'", ImageView.class);
    ivSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_all_photo, "field 'iv_all_photo' and method 'viewAllDiaryPhoto'");
    target.iv_all_photo = finder.castView(view, R.id.iv_all_photo, "field 'iv_all_photo'", ImageView.class);
    ivAllPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllDiaryPhoto();
      }
    });
    target.tv_love_msg = finder.findRequiredViewAsType(source, R.id.tv_love_msg, "field 'tv_love_msg'", TextView.class);
    target.iv_couple_profile_image = finder.findRequiredViewAsType(source, R.id.iv_couple_profile_image, "field 'iv_couple_profile_image'", ImageView.class);
    target.rl_not_diary_list = finder.findRequiredViewAsType(source, R.id.rl_not_diary_list, "field 'rl_not_diary_list'", RelativeLayout.class);
    // A second trigger for onCreateDiary alongside iv_create_diary; its listener is the only
    // reason this view is looked up.
    view = finder.findRequiredView(source, R.id.rl_create_dday_btn, "method 'onCreateDiary'");
    rlCreateDdayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateDiary();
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an instance that is already unbound, so calling unbind twice throws
    // rather than working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDiaryList = null;
    target.iv_create_diary = null;
    target.rl_base_layout = null;
    target.rl_actionbar = null;
    target.rl_not_login = null;
    target.iv_search_btn = null;
    target.iv_all_photo = null;
    target.tv_love_msg = null;
    target.iv_couple_profile_image = null;
    target.rl_not_diary_list = null;

    // The listeners capture the fragment, so they are removed before the references here are
    // dropped.
    ivCreateDiaryView.setOnClickListener(null);
    ivCreateDiaryView = null;
    ivSearchBtnView.setOnClickListener(null);
    ivSearchBtnView = null;
    ivAllPhotoView.setOnClickListener(null);
    ivAllPhotoView = null;
    rlCreateDdayBtnView.setOnClickListener(null);
    rlCreateDdayBtnView = null;
    rlLoginBtnView.setOnClickListener(null);
    rlLoginBtnView = null;

    this.target = null;
  }
}
