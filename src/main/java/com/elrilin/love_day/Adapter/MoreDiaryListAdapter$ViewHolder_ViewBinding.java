/*
 * Fills the five view fields of a MoreDiaryListAdapter.ViewHolder from the source view by id, then
 * clears them again on unbind. The constructor does every lookup at once, and unbind may run only
 * once per binding.
 */
package com.elrilin.love_day.Adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class MoreDiaryListAdapter$ViewHolder_ViewBinding<T extends MoreDiaryListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MoreDiaryListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup gets the id, the expected view class and a field label, which the finder uses in
    // its error when the view cannot be found or cast.
    target.rl_list_item = finder.findRequiredViewAsType(source, R.id.rl_list_item, "field 'rl_list_item'", RelativeLayout.class);
    target.iv_background_img = finder.findRequiredViewAsType(source, R.id.iv_background_img, "field 'iv_background_img'", ImageView.class);
    target.iv_user_profileimg = finder.findRequiredViewAsType(source, R.id.iv_user_profileimg, "field 'iv_user_profileimg'", ImageView.class);
    target.rl_background_bluer = finder.findRequiredViewAsType(source, R.id.rl_background_bluer, "field 'rl_background_bluer'", RelativeLayout.class);
    target.tv_diary_title = finder.findRequiredViewAsType(source, R.id.tv_diary_title, "field 'tv_diary_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_list_item = null;
    target.iv_background_img = null;
    target.iv_user_profileimg = null;
    target.rl_background_bluer = null;
    target.tv_diary_title = null;

    // Dropping the holder reference is what the null check above relies on.
    this.target = null;
  }
}
