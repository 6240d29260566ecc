/*
 * Connects ImageSeleceActivity's @BindView fields to its views. The constructor looks up each
 * required view by id in source, checks its type and assigns it to the target. unbind clears those
 * fields again, and it may be called only once.
 */
package com.elrilin.love_day.Common.Image;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;
import com.elrilin.love_day.View.RevealBackgroundView;

public class ImageSeleceActivity_ViewBinding<T extends ImageSeleceActivity> implements Unbinder {
  /**
   * Kept so that unbind clears the fields of the same instance that was bound.
   */
  protected T target;

  public ImageSeleceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error that names the given field if the id is missing or the view
    // has a different type, so the layout must contain all six views.
    target.vRevealBackground = finder.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.button_camera_poto = finder.findRequiredViewAsType(source, R.id.button_camera_poto, "field 'button_camera_poto'", Button.class);
    target.button_no_camera = finder.findRequiredViewAsType(source, R.id.button_no_camera, "field 'button_no_camera'", Button.class);
    target.button_one_photo = finder.findRequiredViewAsType(source, R.id.button_one_photo, "field 'button_one_photo'", Button.class);
    target.button_photo_gif = finder.findRequiredViewAsType(source, R.id.button_photo_gif, "field 'button_photo_gif'", Button.class);
    target.et_input_search_box = finder.findRequiredViewAsType(source, R.id.et_input_search_box, "field 'et_input_search_box'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vRevealBackground = null;
    target.button_camera_poto = null;
    target.button_no_camera = null;
    target.button_one_photo = null;
    target.button_photo_gif = null;
    target.et_input_search_box = null;

    this.target = null;
  }
}
