/*
 * Fills the eighteen view fields of a MyDDayListAdapter.ViewHolder from the source view by id in
 * the constructor, and sets each of them back to null in unbind. The holder keeps the references
 * between the two calls; unbind may run only once per binding, after which the binding holds no
 * holder.
 */
package com.elrilin.love_day.Adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrilin.love_day.R;

public class MyDDayListAdapter$ViewHolder_ViewBinding<T extends MyDDayListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; null once unbind has run.
   */
  protected T target;

  /**
   * Every lookup is required and typed, so the single item layout must contain all eighteen ids,
   * including those of sections a given row hides; a missing id or a view of another class fails
   * here, at construction.
   */
  public MyDDayListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Views for the banner, the top header and the upcoming-event section, which the adapter shows
    // only at fixed positions.
    target.iv_main_banner = finder.findRequiredViewAsType(source, R.id.iv_main_banner, "field 'iv_main_banner'", ImageView.class);
    target.rl_dday_upcomming = finder.findRequiredViewAsType(source, R.id.rl_dday_upcomming, "field 'rl_dday_upcomming'", RelativeLayout.class);
    target.rl_day_list_item = finder.findRequiredViewAsType(source, R.id.rl_day_list_item, "field 'rl_day_list_item'", RelativeLayout.class);
    target.rl_dday_list = finder.findRequiredViewAsType(source, R.id.rl_dday_list, "field 'rl_dday_list'", RelativeLayout.class);
    target.rl_top_banner = finder.findRequiredViewAsType(source, R.id.rl_top_banner, "field 'rl_top_banner'", RelativeLayout.class);
    target.rl_list_top_layout = finder.findRequiredViewAsType(source, R.id.rl_list_top_layout, "field 'rl_list_top_layout'", RelativeLayout.class);
    // Views for one d-day entry: title, message, count, date text, and the detail button with its
    // label.
    target.tv_dday_title = finder.findRequiredViewAsType(source, R.id.tv_dday_title, "field 'tv_dday_title'", TextView.class);
    target.tv_dday_msg = finder.findRequiredViewAsType(source, R.id.tv_dday_msg, "field 'tv_dday_msg'", TextView.class);
    target.tv_dday_count = finder.findRequiredViewAsType(source, R.id.tv_dday_count, "field 'tv_dday_count'", TextView.class);
    target.tv_dday_date_string = finder.findRequiredViewAsType(source, R.id.tv_dday_date_string, "field 'tv_dday_date_string'", TextView.class);
    target.rl_detail_box_btn = finder.findRequiredViewAsType(source, R.id.rl_detail_box_btn, "field 'rl_detail_box_btn'", RelativeLayout.class);
    target.tv_next_dday_detail_title = finder.findRequiredViewAsType(source, R.id.tv_next_dday_detail_title, "field 'tv_next_dday_detail_title'", TextView.class);
    // Views filled from the upcoming event, plus its detail button and the panel shown when there
    // is no event.
    target.tv_upcomming_evnet_name = finder.findRequiredViewAsType(source, R.id.tv_upcomming_evnet_name, "field 'tv_upcomming_evnet_name'", TextView.class);
    target.tv_upcomming_event_info_msg = finder.findRequiredViewAsType(source, R.id.tv_upcomming_event_info_msg, "field 'tv_upcomming_event_info_msg'", TextView.class);
    target.tv_upcomming_dday_count = finder.findRequiredViewAsType(source, R.id.tv_upcomming_dday_count, "field 'tv_upcomming_dday_count'", TextView.class);
    target.tv_upcomming_date = finder.findRequiredViewAsType(source, R.id.tv_upcomming_date, "field 'tv_upcomming_date'", TextView.class);
    target.rl_upcomming_detail_btn = finder.findRequiredViewAsType(source, R.id.rl_upcomming_detail_btn, "field 'rl_upcomming_detail_btn'", RelativeLayout.class);
    target.rl_dday_not_upcomming = finder.findRequiredViewAsType(source, R.id.rl_dday_not_upcomming, "field 'rl_dday_not_upcomming'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so reaching this point with null means the fields were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is cleared so the holder no longer refers to its views; the order does not
    // matter.
    target.iv_main_banner = null;
    target.rl_dday_upcomming = null;
    target.rl_day_list_item = null;
    target.rl_dday_list = null;
    target.rl_top_banner = null;
    target.rl_list_top_layout = null;
    target.tv_dday_title = null;
    target.tv_dday_msg = null;
    target.tv_dday_count = null;
    target.tv_dday_date_string = null;
    target.rl_detail_box_btn = null;
    target.tv_next_dday_detail_title = null;
    target.tv_upcomming_evnet_name = null;
    target.tv_upcomming_event_info_msg = null;
    target.tv_upcomming_dday_count = null;
    target.tv_upcomming_date = null;
    target.rl_upcomming_detail_btn = null;
    target.rl_dday_not_upcomming = null;

    // Marks this binding as used up for the check above.
    this.target = null;
  }
}
