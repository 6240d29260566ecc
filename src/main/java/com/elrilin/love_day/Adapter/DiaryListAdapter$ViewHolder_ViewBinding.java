/*
 * Finds each view that a diary row holder needs inside its item view and stores it in the matching
 * holder field, then clears those fields again on unbind. The constructor does every lookup at
 * once through the ButterKnife Finder, so a holder is either fully populated or construction
 * throws. unbind nulls the same set of fields and then drops the target reference. Each binding
 * supports one construction followed by at most one unbind.
 */
package com.elrilin.love_day.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

/**
 * T lets the binding serve ViewHolder or a subclass of it, while it writes only the fields that
 * ViewHolder declares.
 */
public class DiaryListAdapter$ViewHolder_ViewBinding<T extends DiaryListAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * source is the object the Finder searches, normally the row's item view. Each lookup uses an id
   * from R, so every listed id must exist in the inflated layout.
   */
  public DiaryListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception when the id is absent or the view is not of the
    // requested class, and the exception message uses the field description. A layout edit that
    // drops or retypes a view therefore fails here at bind time rather than leaving a null field.
    target.rl_list_top_layout = finder.findRequiredViewAsType(source, R.id.rl_list_top_layout, "field 'rl_list_top_layout'", RelativeLayout.class);
    target.rl_list_item = finder.findRequiredViewAsType(source, R.id.rl_list_item, "field 'rl_list_item'", LinearLayout.class);
    target.iv_user_profileimg = finder.findRequiredViewAsType(source, R.id.iv_user_profileimg, "field 'iv_user_profileimg'", ImageView.class);
    // Fetched without a type check because the holder field is a plain View. The adapter toggles
    // this container's visibility to show or hide the whole image block.
    target.include_imageview_layout = finder.findRequiredView(source, R.id.include_imageview_layout, "field 'include_imageview_layout'");
    target.rl_imageview_01 = finder.findRequiredViewAsType(source, R.id.rl_imageview_01, "field 'rl_imageview_01'", RelativeLayout.class);
    target.rl_imageview_02 = finder.findRequiredViewAsType(source, R.id.rl_imageview_02, "field 'rl_imageview_02'", RelativeLayout.class);
    target.rl_imageview_03 = finder.findRequiredViewAsType(source, R.id.rl_imageview_03, "field 'rl_imageview_03'", RelativeLayout.class);
    target.rl_imageview_04 = finder.findRequiredViewAsType(source, R.id.rl_imageview_04, "field 'rl_imageview_04'", RelativeLayout.class);
    target.rl_imageview_05 = finder.findRequiredViewAsType(source, R.id.rl_imageview_05, "field 'rl_imageview_05'", RelativeLayout.class);
    // The overlay and its count label are bound separately from the five-image group, so the
    // adapter can show them only when a diary has more than five images.
    target.rl_image_more_count_view = finder.findRequiredViewAsType(source, R.id.rl_image_more_count_view, "field 'rl_image_more_count_view'", RelativeLayout.class);
    target.tv_image_count = finder.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tv_image_count'", TextView.class);
    target.iv_image_one_01 = finder.findRequiredViewAsType(source, R.id.iv_image_one_01, "field 'iv_image_one_01'", ImageView.class);
    target.iv_image_two_01 = finder.findRequiredViewAsType(source, R.id.iv_image_two_01, "field 'iv_image_two_01'", ImageView.class);
    target.iv_image_two_02 = finder.findRequiredViewAsType(source, R.id.iv_image_two_02, "field 'iv_image_two_02'", ImageView.class);
    target.iv_image_three_01 = finder.findRequiredViewAsType(source, R.id.iv_image_three_01, "field 'iv_image_three_01'", ImageView.class);
    target.iv_image_three_02 = finder.findRequiredViewAsType(source, R.id.iv_image_three_02, "field 'iv_image_three_02'", ImageView.class);
    target.iv_image_three_03 = finder.findRequiredViewAsType(source, R.id.iv_image_three_03, "field 'iv_image_three_03'", ImageView.class);
    target.iv_image_four_01 = finder.findRequiredViewAsType(source, R.id.iv_image_four_01, "field 'iv_image_four_01'", ImageView.class);
    target.iv_image_four_02 = finder.findRequiredViewAsType(source, R.id.iv_image_four_02, "field 'iv_image_four_02'", ImageView.class);
    target.iv_image_four_03 = finder.findRequiredViewAsType(source, R.id.iv_image_four_03, "field 'iv_image_four_03'", ImageView.class);
    target.iv_image_four_04 = finder.findRequiredViewAsType(source, R.id.iv_image_four_04, "field 'iv_image_four_04'", ImageView.class);
    target.iv_image_five_01 = finder.findRequiredViewAsType(source, R.id.iv_image_five_01, "field 'iv_image_five_01'", ImageView.class);
    target.iv_image_five_02 = finder.findRequiredViewAsType(source, R.id.iv_image_five_02, "field 'iv_image_five_02'", ImageView.class);
    target.iv_image_five_03 = finder.findRequiredViewAsType(source, R.id.iv_image_five_03, "field 'iv_image_five_03'", ImageView.class);
    target.iv_image_five_04 = finder.findRequiredViewAsType(source, R.id.iv_image_five_04, "field 'iv_image_five_04'", ImageView.class);
    target.iv_image_five_05 = finder.findRequiredViewAsType(source, R.id.iv_image_five_05, "field 'iv_image_five_05'", ImageView.class);
    target.ivUserName = finder.findRequiredViewAsType(source, R.id.ivUserName, "field 'ivUserName'", TextView.class);
    target.tv_feeling_level = finder.findRequiredViewAsType(source, R.id.tv_feeling_level, "field 'tv_feeling_level'", TextView.class);
    target.tv_reg_date = finder.findRequiredViewAsType(source, R.id.tv_reg_date, "field 'tv_reg_date'", TextView.class);
    target.tv_diary_title = finder.findRequiredViewAsType(source, R.id.tv_diary_title, "field 'tv_diary_title'", TextView.class);
    target.tv_diary_body = finder.findRequiredViewAsType(source, R.id.tv_diary_body, "field 'tv_diary_body'", TextView.class);
    target.iv_like_icon_title = finder.findRequiredViewAsType(source, R.id.iv_like_icon_title, "field 'iv_like_icon_title'", TextView.class);
    target.tv_comment_count = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the null check and all of the clearing work on the same reference.
    T target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the holder no longer references any of the row's views.
    target.rl_list_top_layout = null;
    target.rl_list_item = null;
    target.iv_user_profileimg = null;
    target.include_imageview_layout = null;
    target.rl_imageview_01 = null;
    target.rl_imageview_02 = null;
    target.rl_imageview_03 = null;
    target.rl_imageview_04 = null;
    target.rl_imageview_05 = null;
    target.rl_image_more_count_view = null;
    target.tv_image_count = null;
    target.iv_image_one_01 = null;
    target.iv_image_two_01 = null;
    target.iv_image_two_02 = null;
    target.iv_image_three_01 = null;
    target.iv_image_three_02 = null;
    target.iv_image_three_03 = null;
    target.iv_image_four_01 = null;
    target.iv_image_four_02 = null;
    target.iv_image_four_03 = null;
    target.iv_image_four_04 = null;
    target.iv_image_five_01 = null;
    target.iv_image_five_02 = null;
    target.iv_image_five_03 = null;
    target.iv_image_five_04 = null;
    target.iv_image_five_05 = null;
    target.ivUserName = null;
    target.tv_feeling_level = null;
    target.tv_reg_date = null;
    target.tv_diary_title = null;
    target.tv_diary_body = null;
    target.iv_like_icon_title = null;
    target.tv_comment_count = null;

    // Cleared only after every field, which arms the guard above for any later call.
    this.target = null;
  }
}
