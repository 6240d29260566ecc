/*
 * Feeds a RecyclerView of couple anniversaries, where every holder uses the same row layout.
 * onBindViewHolder shows or hides parts of that layout by position: the first rows carry a header,
 * a blank row and the upcoming event, and later rows show entries from the list. Clicks on the two
 * detail buttons come back to the adapter itself. The adapter reads the row position from the view
 * tag and forwards the matching model to the listener registered through
 * setOnCoupleEventClickListener. The list and the upcoming-event model are kept as passed in and
 * read on each bind.
 */
package com.elrilin.love_day.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Model.CoupleDDayModel;
import com.elrilin.love_day.Model.UpcommingEventModel;
import com.elrilin.love_day.R;

import java.util.ArrayList;

public class CoupleDDayListAdapter extends RecyclerView.Adapter<CoupleDDayListAdapter.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    /**
     * This model is read only for the row at position 2 and for clicks on rl_detail_btn.
     */
    private UpcommingEventModel mUpcommingEventModel;
    /**
     * The list's size sets the row count, but only indices 3 and up are read when binding, so
     * entries 0 to 2 are never shown.
     */
    private ArrayList<CoupleDDayModel> mCoupleEventList;
    /**
     * The listener stays null until it is set, and clicks are ignored while it is null.
     */
    private OnCoupleEventClickListener onCoupleEventClickListener;
    private LayoutInflater inflater;
    private CommonUtil mCommonUtil;

    public CoupleDDayListAdapter(Context mContext, ArrayList<CoupleDDayModel> mCoupleEventList, UpcommingEventModel mUpcommingEventModel) {
        this.mContext = mContext;
        this.mCoupleEventList = mCoupleEventList;
        this.mUpcommingEventModel = mUpcommingEventModel;
        inflater = LayoutInflater.from(mContext);
        mCommonUtil = new CommonUtil();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, since the RecyclerView attaches it itself;
        // the parent still supplies the layout params.
        View itemView = this.inflater.inflate(R.layout.adapter_couple_dday_list, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored as the tag on both buttons so that onClick, which all rows share,
        // can tell which row was tapped. It is reset on every bind because holders are reused for
        // other positions.
        holder.rl_detail_box_btn.setOnClickListener(this);
        holder.rl_detail_box_btn.setTag(position);
        holder.rl_detail_btn.setOnClickListener(this);
        holder.rl_detail_btn.setTag(position);

        // Position 0 is the top layout, 1 is empty, 2 is the upcoming event; the rest are D-day items
        if(position==0){
            holder.rl_list_top_layout.setVisibility(View.VISIBLE);
            holder.rl_dday_list.setVisibility(View.GONE);
        } else if(position==1){
            holder.rl_dday_list.setVisibility(View.GONE);
            holder.rl_list_top_layout.setVisibility(View.GONE);
        } else if(position==2){
            // Views are reused across positions, so each branch hides what the other branches may
            // have made visible.
            holder.rl_day_list_item.setVisibility(View.GONE);
            holder.rl_list_top_layout.setVisibility(View.GONE);

            holder.rl_dday_list.setVisibility(View.VISIBLE);
            holder.rl_dday_upcomming.setVisibility(View.VISIBLE);
            holder.tv_upcomming_date.setText(mCommonUtil.DateToInfoDateString(mUpcommingEventModel.getEventDate()));

            // An event count of 0 shows the fixed today text and greeting instead of the model's
            // message. For example, a count of 5 shows D-5 together with the model's message.
            if(Integer.valueOf(mUpcommingEventModel.getEventCount())==0){
                holder.tv_upcomming_dday_count.setText("오늘이에요!");
                holder.tv_upcomming_event_info_msg.setText("행복한 하루되세요^^");
            } else {
                holder.tv_upcomming_dday_count.setText("D-"+mUpcommingEventModel.getEventCount());
                holder.tv_upcomming_event_info_msg.setText(mUpcommingEventModel.getEventMsg());
            }

            holder.tv_upcomming_evnet_name.setText(mUpcommingEventModel.getEventTitle());
        } else {
            holder.rl_list_top_layout.setVisibility(View.GONE);
            holder.rl_dday_upcomming.setVisibility(View.GONE);

            holder.rl_dday_list.setVisibility(View.VISIBLE);
            holder.rl_day_list_item.setVisibility(View.VISIBLE);
            holder.tv_dday_title.setText(mCoupleEventList.get(position).getTitle());
            holder.tv_dday_date.setText(mCommonUtil.DateToInfoDateString(mCoupleEventList.get(position).getAnniversaryDate()));
            // Available entries use the dark text and the enabled button look and count down with
            // D-. Other entries are greyed, get the disabled background and use D+. For example, a
            // count of 12 gives D-12 or D+12.
            if(mCoupleEventList.get(position).isAvailable()){
                holder.tv_dday_title.setTextColor(0xFF313E47);
                holder.tv_dday_date.setTextColor(0xFF313E47);
                holder.tv_tv_dday_count.setTextColor(0xFF313E47);

                holder.tv_detail_btn_title.setTextColor(0xFF0BA8E0);
                holder.rl_detail_box_btn.setBackgroundResource(R.drawable.common_account_btn);

                holder.tv_tv_dday_count.setText("D-"+mCoupleEventList.get(position).getDdayCount());
            } else {
                holder.tv_dday_title.setTextColor(0xFF9C9C9C);
                holder.tv_dday_date.setTextColor(0xFF9C9C9C);
                holder.tv_tv_dday_count.setTextColor(0xFF9C9C9C);

                holder.tv_detail_btn_title.setTextColor(0xFF9C9C9C);
                holder.rl_detail_box_btn.setBackgroundResource(R.drawable.common_disable_btn);
                holder.tv_tv_dday_count.setText("D+"+mCoupleEventList.get(position).getDdayCount());
            }
            // This check runs after the branch above, so a count of 0 replaces either D-0 or D+0
            // with the today text.
            if(Integer.valueOf(mCoupleEventList.get(position).getDdayCount())==0){
                holder.tv_tv_dday_count.setText("오늘이에요!");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the first three indices, whose rows show fixed content.
        return mCoupleEventList.size();
    }

    public void setOnCoupleEventClickListener(OnCoupleEventClickListener onCoupleEventClickListener) {
        this.onCoupleEventClickListener = onCoupleEventClickListener;
    }

    @Override
    public void onClick(View v) {
        // The view id tells which of the two buttons fired. The tag set in onBindViewHolder is an
        // Integer, which the cast unboxes.
        switch (v.getId()) {
            case R.id.rl_detail_box_btn:
                if(onCoupleEventClickListener!=null){
                    onCoupleEventClickListener.onItemDetailClick(v, mCoupleEventList.get((int) v.getTag()));
                }
                break;
            case R.id.rl_detail_btn:
                if(onCoupleEventClickListener!=null){
                    // This button passes the upcoming-event model no matter which row it was
                    // tapped in.
                    onCoupleEventClickListener.onUpcommingItemDetailClick(v, mUpcommingEventModel);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Holds every view the row can show; the fields are package-visible so the binding class can
     * assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


@BindView(R.id.rl_dday_upcomming)
RelativeLayout rl_dday_upcomming;
@BindView(R.id.rl_day_list_item)
RelativeLayout rl_day_list_item;
@BindView(R.id.rl_dday_list)
RelativeLayout rl_dday_list;
@BindView(R.id.rl_top_banner)
RelativeLayout rl_top_banner;
@BindView(R.id.rl_list_top_layout)
RelativeLayout rl_list_top_layout;
@BindView(R.id.tv_upcomming_evnet_name)
TextView tv_upcomming_evnet_name;
@BindView(R.id.tv_upcomming_event_info_msg)
TextView tv_upcomming_event_info_msg;
@BindView(R.id.tv_upcomming_dday_count)
TextView tv_upcomming_dday_count;
@BindView(R.id.tv_upcomming_date)
TextView tv_upcomming_date;
@BindView(R.id.tv_dday_title)
TextView tv_dday_title;
@BindView(R.id.tv_dday_date)
TextView tv_dday_date;
@BindView(R.id.tv_tv_dday_count)
TextView tv_tv_dday_count;
@BindView(R.id.tv_detail_btn_title)
TextView tv_detail_btn_title;
@BindView(R.id.rl_detail_box_btn)
RelativeLayout rl_detail_box_btn;
@BindView(R.id.rl_detail_btn)
RelativeLayout rl_detail_btn;


        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the fields above through the binding class, which fails if any of the ids is
            // absent from the row layout.
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnCoupleEventClickListener {
        void onItemClick(View view, int position);
        void onItemDetailClick(View view, CoupleDDayModel mCoupleDDayModel);
        void onUpcommingItemDetailClick(View view, UpcommingEventModel mUpcommingEventModel);
    }
}
