/*
 * Called by the binding library for ImageSeleceActivity; it builds an
 * ImageSeleceActivity_ViewBinding, which binds the views and is returned as the Unbinder.
 */
package com.elrilin.love_day.Common.Image;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageSeleceActivity_ViewBinder implements ViewBinder<ImageSeleceActivity> {
  @Override public Unbinder bind(Finder finder, ImageSeleceActivity target, Object source) {
    return new ImageSeleceActivity_ViewBinding<>(target, finder, source);
  }
}
