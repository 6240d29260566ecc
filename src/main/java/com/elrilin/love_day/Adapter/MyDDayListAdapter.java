/*
 * Shows a RecyclerView list for the d-day screen whose rows change role by position: position 0
 * shows a top header, 1 a banner image, 2 the upcoming event or an empty panel when none was
 * passed, and 3 onward one CustomeDDayResult each. All rows use one layout and onBindViewHolder
 * toggles its sections, so the item count is just the list size, while list entries 0 to 2 are
 * never shown. Detail buttons carry their position as a tag, and onClick turns a tap into a call
 * on the listener set with setOnMyDDayClickListener.
 */
package com.elrilin.love_day.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.Model.UpcommingEventModel;
import com.elrilin.love_day.Network.Models.CustomeDDayResult;
import com.elrilin.love_day.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyDDayListAdapter extends RecyclerView.Adapter<MyDDayListAdapter.ViewHolder> implements View.OnClickListener {


    private Context mContext;
    /**
     * Read by adapter position; onBindViewHolder reads entries only from index 3, while
     * getItemCount counts every entry.
     */
    private List<CustomeDDayResult> mMyDDayList;
    private LayoutInflater inflater;
    private OnMyDDayClickListener onMyDDayClickListener;
    /**
     * May be null; position 2 then shows the empty panel, and onClick forwards the value as it is.
     */
    private UpcommingEventModel mUpcommingEvent;


    private CommonUtil mCommonUtil;
    /**
     * Today's date as a string in the dateFormat pattern, read once when the adapter is built.
     */
    private String mTime;
    private SimpleDateFormat dateFormat;


    public MyDDayListAdapter(Context context, List<CustomeDDayResult> myDDayList, UpcommingEventModel upcommingEvent) {

        this.mContext = context;
        this.mMyDDayList = myDDayList;
        this.mUpcommingEvent = upcommingEvent;
        inflater = LayoutInflater.from(context);
        mCommonUtil = new CommonUtil();
        // Requires MainActivity.mCommonUtil to be set before this adapter is created, or this line
        // throws.
        mTime = MainActivity.mCommonUtil.getTodayDate();
        // Both today's date and each start day must be in this eight-digit form to parse; other
        // text lands in the catch below.
        dateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    @Override
    public MyDDayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.adapter_my_dday_list, parent, false);
        MyDDayListAdapter.ViewHolder viewHolder = new MyDDayListAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyDDayListAdapter.ViewHolder holder, int position) {


        // Both detail buttons get the listener and the position tag on every row, even where their
        // section is hidden, so onClick can always read an Integer tag.
        holder.rl_detail_box_btn.setOnClickListener(this);
        holder.rl_detail_box_btn.setTag(position);

        holder.rl_upcomming_detail_btn.setOnClickListener(this);
        holder.rl_upcomming_detail_btn.setTag(position);

        // Each branch sets visibility for the sections it relies on, because rows are reused
        // across positions and would otherwise keep an earlier role's layout.
        if (position == 0) {
            holder.rl_list_top_layout.setVisibility(View.VISIBLE);
            holder.rl_top_banner.setVisibility(View.GONE);
            holder.rl_dday_list.setVisibility(View.GONE);


        }else if(position == 1){
            // The banner comes from a fixed URL and is scaled to fill the view.
            holder.rl_top_banner.setVisibility(View.VISIBLE);
            holder.rl_dday_list.setVisibility(View.GONE);
            holder.rl_list_top_layout.setVisibility(View.GONE);
            holder.rl_dday_not_upcomming.setVisibility(View.GONE);



            String url = "https://www.app-banner.example/banner/mydday_banner.jpg";
            Picasso.with(mContext)
                    .load(url)
                    .fit()
                    .placeholder(R.color.img_loding_placeholder)
                    .centerCrop()
                    .into(holder.iv_main_banner);


        }else if (position == 2) {
            holder.rl_top_banner.setVisibility(View.GONE);
            holder.rl_day_list_item.setVisibility(View.GONE);
            holder.rl_list_top_layout.setVisibility(View.GONE);
            holder.rl_dday_list.setVisibility(View.VISIBLE);

            if(mUpcommingEvent != null){

                holder.rl_dday_upcomming.setVisibility(View.VISIBLE);
                holder.rl_dday_not_upcomming.setVisibility(View.GONE);

                // The event date goes through the same CommonUtil helpers for date text and day
                // count as the entries below.
                holder.tv_upcomming_date.setText(mCommonUtil.DateToInfoDateString(mUpcommingEvent.getEventDate()));
                holder.tv_upcomming_evnet_name.setText(mUpcommingEvent.getEventTitle());
                holder.tv_upcomming_event_info_msg.setText(mUpcommingEvent.getEventMsg());

                // A day count of 0 shows the today message; any other count shows "D-" and the
                // number, so 5 gives D-5.
                if( mCommonUtil.getCommonDDay(mUpcommingEvent.getEventDate(),mContext) == 0){
                    holder.tv_upcomming_dday_count.setText("오늘이에요!");
                }else{
                    holder.tv_upcomming_dday_count.setText("D-" + String.valueOf(mCommonUtil.getCommonDDay(mUpcommingEvent.getEventDate(),mContext)));
                }

            }else{
                holder.rl_dday_upcomming.setVisibility(View.GONE);
                holder.rl_dday_not_upcomming.setVisibility(View.VISIBLE);
            }

        } else {
            //디데이 데이터 뿌려주기.
            holder.rl_list_top_layout.setVisibility(View.GONE);
            // Rows from position 3 hide the header, banner and upcoming sections and show the
            // entry box.
            holder.rl_top_banner.setVisibility(View.GONE);
            holder.rl_dday_upcomming.setVisibility(View.GONE);
            holder.rl_dday_list.setVisibility(View.VISIBLE);
            holder.rl_day_list_item.setVisibility(View.VISIBLE);
            holder.rl_dday_not_upcomming.setVisibility(View.GONE);

            try {
                // Both strings are parsed with dateFormat; compareTo above 0 means today is after
                // the start day, so the entry is in the past.
                Date time = dateFormat.parse(mTime);
                Date checkday = dateFormat.parse(mMyDDayList.get(position).getStartDay());
                int comparing = time.compareTo(checkday);
                // Past entries get one text color, the disabled button drawable and a "D+" prefix;
                // the else branch, for today or later, uses another color set, a separate detail
                // label color, the normal button drawable and "D-".
                if (comparing > 0) {
                    holder.tv_dday_title.setTextColor(0xFF9C9C9C);
                    holder.tv_dday_date_string.setTextColor(0xFF9C9C9C);
                    holder.tv_dday_count.setTextColor(0xFF9C9C9C);
                    holder.tv_dday_msg.setTextColor(0xFF9C9C9C);
                    holder.tv_next_dday_detail_title.setTextColor(0xFF9C9C9C);
                    holder.rl_detail_box_btn.setBackgroundResource(R.drawable.common_disable_btn);

                    // The prefix is chosen here and the number from getCommonDDay is appended as
                    // returned, so a count of 3 gives D+3.
                    holder.tv_dday_count.setText("D+" + mCommonUtil.getCommonDDay(mMyDDayList.get(position).getStartDay(), mContext));


                } else {
                    holder.tv_dday_title.setTextColor(0xFF313E47);
                    holder.tv_dday_date_string.setTextColor(0xFF313E47);
                    holder.tv_dday_count.setTextColor(0xFF313E47);
                    holder.tv_dday_msg.setTextColor(0xFF313E47);
                    holder.tv_next_dday_detail_title.setTextColor(0xFF0BA8E0);
                    holder.rl_detail_box_btn.setBackgroundResource(R.drawable.common_account_btn);

                    holder.tv_dday_count.setText("D-" + mCommonUtil.getCommonDDay(mMyDDayList.get(position).getStartDay(), mContext));


                }

            } catch (Exception e) {
                // Any exception in the block, such as a start day that does not parse, falls back
                // to the past-entry styling without touching the detail label color, and to D+
                // with the count.
                holder.tv_dday_title.setTextColor(0xFF9C9C9C);
                holder.tv_dday_date_string.setTextColor(0xFF9C9C9C);
                holder.tv_dday_count.setTextColor(0xFF9C9C9C);
                holder.tv_dday_msg.setTextColor(0xFF9C9C9C);
                holder.rl_detail_box_btn.setBackgroundResource(R.drawable.common_disable_btn);

                holder.tv_dday_count.setText("D+" + mCommonUtil.getCommonDDay(mMyDDayList.get(position).getStartDay(), mContext));

            }

            // Text is set after the styling block, so it applies whichever branch ran.
            holder.tv_dday_title.setText(mMyDDayList.get(position).getTitle());
            holder.tv_dday_msg.setText(mMyDDayList.get(position).getMsg());
            holder.tv_dday_date_string.setText(mCommonUtil.DateToInfoDateString(mMyDDayList.get(position).getStartDay()));

            // Runs last so a count of 0 replaces the D+ or D- text set above with the today
            // message.
            if( mCommonUtil.getCommonDDay(mMyDDayList.get(position).getStartDay(),mContext) == 0){
                holder.tv_dday_count.setText("오늘이에요!");
            }

        }


    }

    @Override
    public int getItemCount() {
        // Includes entries 0 to 2, whose positions hold the header, banner and upcoming rows.
        return mMyDDayList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rl_day_list_item)
        RelativeLayout rl_day_list_item;
        @BindView(R.id.rl_dday_list)
        RelativeLayout rl_dday_list;
        @BindView(R.id.rl_list_top_layout)
        RelativeLayout rl_list_top_layout;

        @BindView(R.id.tv_dday_title)
        TextView tv_dday_title;
        @BindView(R.id.tv_dday_msg)
        TextView tv_dday_msg;
        @BindView(R.id.tv_dday_count)
        TextView tv_dday_count;
        @BindView(R.id.tv_dday_date_string)
        TextView tv_dday_date_string;
        @BindView(R.id.rl_detail_box_btn)
        RelativeLayout rl_detail_box_btn;

        @BindView(R.id.tv_next_dday_detail_title)
        TextView tv_next_dday_detail_title;

        @BindView(R.id.rl_top_banner)
        RelativeLayout rl_top_banner;
        @BindView(R.id.iv_main_banner)
        ImageView iv_main_banner;
        @BindView(R.id.tv_upcomming_evnet_name)
        TextView tv_upcomming_evnet_name;
        @BindView(R.id.tv_upcomming_event_info_msg)
        TextView tv_upcomming_event_info_msg;
        @BindView(R.id.tv_upcomming_dday_count)
        TextView tv_upcomming_dday_count;
        @BindView(R.id.tv_upcomming_date)
        TextView tv_upcomming_date;
        @BindView(R.id.rl_upcomming_detail_btn)
        RelativeLayout rl_upcomming_detail_btn;
        @BindView(R.id.rl_dday_upcomming)
        RelativeLayout rl_dday_upcomming;
        @BindView(R.id.rl_dday_not_upcomming)
        RelativeLayout rl_dday_not_upcomming;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setOnMyDDayClickListener(OnMyDDayClickListener onMyDDayClickListener) {
        this.onMyDDayClickListener = onMyDDayClickListener;
    }


    @Override
    public void onClick(View v) {
        // Switches on view id because both detail buttons share this listener.
        switch (v.getId()) {
            case R.id.rl_detail_box_btn:


                if (onMyDDayClickListener != null) {
                    // The tag is the position set at bind time and indexes mMyDDayList directly;
                    // nothing is called when no listener is set.
                    onMyDDayClickListener.onItemDetailClick(v, mMyDDayList.get((Integer) v.getTag()));
                }

                break;

            case R.id.rl_upcomming_detail_btn:
                if (onMyDDayClickListener != null) {
                    // Passes the event given to the constructor, which may be null.
                    onMyDDayClickListener.onUpcommingItemDetailClick(v, mUpcommingEvent);
                }
                break;


        }
    }

    /**
     * onItemDetailClick gets the entry at the tapped row's position; onUpcommingItemDetailClick
     * gets the constructor's event.
     */
    public interface OnMyDDayClickListener {
        void onItemClick(View view, int position);
        void onItemDetailClick(View view, CustomeDDayResult customeDDayResult);
        void onUpcommingItemDetailClick(View view, UpcommingEventModel upcommingEventModel);
    }

}
