/*
 * Fills the view fields of a CoupleDDayListAdapter.ViewHolder and later clears them. The
 * constructor looks up each required view by its resource id in the source and stores it on the
 * holder. unbind sets every one of those fields back to null and drops the holder reference. Both
 * methods must cover the same set of fields, so a field added to the holder needs a line in each.
 */
package com.elrilin.love_day.Adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class CoupleDDayListAdapter$ViewHolder_ViewBinding<T extends CoupleDDayListAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the holder being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Binding runs completely during construction, so the holder's fields are set as soon as this
   * object exists.
   */
  public CoupleDDayListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source, or the view is not of the
    // given class, findRequiredViewAsType throws, and the quoted field name identifies the field
    // in that error.
    target.rl_dday_upcomming = finder.findRequiredViewAsType(source, R.id.rl_dday_upcomming, "field 'rl_dday_upcomming'", RelativeLayout.class);
    target.rl_day_list_item = finder.findRequiredViewAsType(source, R.id.rl_day_list_item, "field 'rl_day_list_item'", RelativeLayout.class);
    target.rl_dday_list = finder.findRequiredViewAsType(source, R.id.rl_dday_list, "field 'rl_dday_list'", RelativeLayout.class);
    target.rl_top_banner = finder.findRequiredViewAsType(source, R.id.rl_top_banner, "field 'rl_top_banner'", RelativeLayout.class);
    target.rl_list_top_layout = finder.findRequiredViewAsType(source, R.id.rl_list_top_layout, "field 'rl_list_top_layout'", RelativeLayout.class);
    target.tv_upcomming_evnet_name = finder.findRequiredViewAsType(source, R.id.tv_upcomming_evnet_name, "field 'tv_upcomming_evnet_name'", TextView.class);
    target.tv_upcomming_event_info_msg = finder.findRequiredViewAsType(source, R.id.tv_upcomming_event_info_msg, "field 'tv_upcomming_event_info_msg'", TextView.class);
    target.tv_upcomming_dday_count = finder.findRequiredViewAsType(source, R.id.tv_upcomming_dday_count, "field 'tv_upcomming_dday_count'", TextView.class);
    target.tv_upcomming_date = finder.findRequiredViewAsType(source, R.id.tv_upcomming_date, "field 'tv_upcomming_date'", TextView.class);
    target.tv_dday_title = finder.findRequiredViewAsType(source, R.id.tv_dday_title, "field 'tv_dday_title'", TextView.class);
    target.tv_dday_date = finder.findRequiredViewAsType(source, R.id.tv_dday_date, "field 'tv_dday_date'", TextView.class);
    target.tv_tv_dday_count = finder.findRequiredViewAsType(source, R.id.tv_tv_dday_count, "field 'tv_tv_dday_count'", TextView.class);
    target.tv_detail_btn_title = finder.findRequiredViewAsType(source, R.id.tv_detail_btn_title, "field 'tv_detail_btn_title'", TextView.class);
    target.rl_detail_box_btn = finder.findRequiredViewAsType(source, R.id.rl_detail_box_btn, "field 'rl_detail_box_btn'", RelativeLayout.class);
    target.rl_detail_btn = finder.findRequiredViewAsType(source, R.id.rl_detail_btn, "field 'rl_detail_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from referring to the row's views.
    target.rl_dday_upcomming = null;
    target.rl_day_list_item = null;
    target.rl_dday_list = null;
    target.rl_top_banner = null;
    target.rl_list_top_layout = null;
    target.tv_upcomming_evnet_name = null;
    target.tv_upcomming_event_info_msg = null;
    target.tv_upcomming_dday_count = null;
    target.tv_upcomming_date = null;
    target.tv_dday_title = null;
    target.tv_dday_date = null;
    target.tv_tv_dday_count = null;
    target.tv_detail_btn_title = null;
    target.rl_detail_box_btn = null;
    target.rl_detail_btn = null;

    this.target = null;
  }
}
