/*
 * Holds the back-button binding for a LabSettingActivity. The constructor looks up the required
 * view from the source and stores it on the target, and unbind clears it again.
 */
package com.elrilin.love_day.Activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class LabSettingActivity_ViewBinding<T extends LabSettingActivity> implements Unbinder {
  protected T target;

  public LabSettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rl_back_btn = finder.findRequiredViewAsType(source, R.id.rl_back_btn, "field 'rl_back_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already gone and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_btn = null;

    this.target = null;
  }
}
