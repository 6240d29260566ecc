/*
 * Shows a RecyclerView list of diary entries, one row per DiarysModel: each row gets the entry's
 * title, its first image as a background when it has images, and the author's profile picture
 * cropped to a circle. The list is held by reference, so getItemCount and each bind read its
 * current contents. Row taps go through the adapter's own onClick, which maps the row's stored
 * position back to its diary and passes that diary to the listener set with
 * setOnDiaryClickListener.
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
import com.elrilin.love_day.Common.CircleTransformation;
import com.elrilin.love_day.Model.DiarysModel;
import com.elrilin.love_day.R;

import java.util.List;

public class MoreDiaryListAdapter extends RecyclerView.Adapter<MoreDiaryListAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<DiarysModel> mDiaryList;
    private LayoutInflater inflater;
    private OnDiaryClickListener onDiaryClickListener;


    public MoreDiaryListAdapter(Context context, List<DiarysModel> diaryList) {
        mContext = context;
        mDiaryList = diaryList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_more_diary_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener is set on every bind because rows are reused across positions.
        initOnClickListener(holder);

        // The position stored as the tag is what onClick uses to find the diary; it is the
        // position at bind time.
        holder.rl_list_item.setTag(position);
        // Both branches set the overlay color and the picture's visibility, since a reused row may
        // still hold the other branch's state.
        if (mDiaryList.get(position).getImages().size() != 0) {

            holder.iv_background_img.setVisibility(View.VISIBLE);
            holder.rl_background_bluer.setBackgroundColor(0x4F000000);
            // The URL is the entry's image base URL followed by the first image's file name; fit
            // with centerCrop scales it to fill the view.
            Picasso.with(mContext)
                    .load(mDiaryList.get(position).getImageBaseUrl() + mDiaryList.get(position).getImages().get(0).getFileName())
                    .fit()
                    .placeholder(R.color.img_loding_placeholder)
                    .centerCrop()
                    .into(holder.iv_background_img);

        } else {
            //이미지가 없는 경우.
            //파란색으로 대체 한상태로 전환.
            holder.rl_background_bluer.setBackgroundColor(0xFF0BA8E0);
            holder.iv_background_img.setVisibility(View.INVISIBLE);

        }

        holder.tv_diary_title.setText(mDiaryList.get(position).getTitle());

        // One value for width and height, so the circle transform receives a square image.
        int circleSize = mContext.getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size_25);


        // Placeholder and error share the loading color, so a profile image that fails to load
        // leaves that color in place.
        Picasso.with(mContext)
                .load(mDiaryList.get(position).getProfileImage())
                .placeholder(R.color.img_loding_placeholder)
                .error(R.color.img_loding_placeholder)
                .resize(circleSize, circleSize)
                .centerCrop()
                .transform(new CircleTransformation())
                .into(holder.iv_user_profileimg);

    }

    @Override
    public int getItemCount() {
        return mDiaryList.size();
    }

    public void setOnDiaryClickListener(OnDiaryClickListener onDiaryClickListener) {
        this.onDiaryClickListener = onDiaryClickListener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl_list_item:
                if (onDiaryClickListener != null) {
                    // The Integer tag indexes mDiaryList; nothing is called when no listener is
                    // set.
                    onDiaryClickListener.onItemClick(v, mDiaryList.get((Integer) v.getTag()));
                }

                break;
        }


    }

    private void initOnClickListener(ViewHolder holder) {
        holder.rl_list_item.setOnClickListener(this);
    }


    public interface OnDiaryClickListener {

        public void onItemClick(View view, DiarysModel diarysModel);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_list_item)
        RelativeLayout rl_list_item;
        @BindView(R.id.iv_background_img)
        ImageView iv_background_img;
        @BindView(R.id.iv_user_profileimg)
        ImageView iv_user_profileimg;
        @BindView(R.id.rl_background_bluer)
        RelativeLayout rl_background_bluer;
        @BindView(R.id.tv_diary_title)
        TextView tv_diary_title;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
