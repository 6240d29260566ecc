/*
 * Assigns DataManager's five RelativeLayout rows from the inflated layout and clears them on
 * unbind. No click listeners are set here, because DataManager attaches its own in onCreate. So
 * unbind only nulls the fields and then the target, and a second unbind throws.
 */
package com.elrilin.love_day.Activity.setting;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class DataManager_ViewBinding<T extends DataManager> implements Unbinder {
  protected T target;

  public DataManager_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or is not a
    // RelativeLayout.
    target.rl_reset_diary = finder.findRequiredViewAsType(source, R.id.rl_reset_diary, "field 'rl_reset_diary'", RelativeLayout.class);
    target.rl_reset_mydday = finder.findRequiredViewAsType(source, R.id.rl_reset_mydday, "field 'rl_reset_mydday'", RelativeLayout.class);
    target.rl_reset_dday = finder.findRequiredViewAsType(source, R.id.rl_reset_dday, "field 'rl_reset_dday'", RelativeLayout.class);
    target.rl_back_btn = finder.findRequiredViewAsType(source, R.id.rl_back_btn, "field 'rl_back_btn'", RelativeLayout.class);
    target.rl_unconnect_btn = finder.findRequiredViewAsType(source, R.id.rl_unconnect_btn, "field 'rl_unconnect_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_reset_diary = null;
    target.rl_reset_mydday = null;
    target.rl_reset_dday = null;
    target.rl_back_btn = null;
    target.rl_unconnect_btn = null;

    this.target = null;
  }
}
