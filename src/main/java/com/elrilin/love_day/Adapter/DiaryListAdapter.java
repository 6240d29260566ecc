/*
 * Feeds a RecyclerView of diary entries, turning each DiarysModel in the supplied list into a row
 * with a profile picture, author, mood, date, title, body and up to five thumbnails. Position 0 is
 * given to a header layout, so list element 0 counts toward the item total and every later element
 * becomes a diary row. Holders are reused as rows scroll, so binding sets the visibility of each
 * image group it uses. Row taps go to the adapter itself, which maps the position stored on the
 * row back to its model and forwards it to the single registered OnDiaryClickListener.
 */
package com.elrilin.love_day.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elrilin.love_day.Common.CircleTransformation;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Model.DiarysModel;
import com.elrilin.love_day.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, so one instance handles taps for every row and uses the row's
 * tag to tell which item was tapped.
 */
public class DiaryListAdapter extends RecyclerView.Adapter<DiaryListAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    /**
     * Holds the caller's list itself rather than a copy, so its size drives getItemCount and the
     * caller's edits are read on the next bind.
     */
    private List<DiarysModel> mDiaryList;
    /**
     * Created once from the context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Used only to format each row's registration date.
     */
    private CommonUtil mCommonUtil;
    private ImageLIstViewAdapter photoAdapter;

    /**
     * context must be non-null because the inflater and the resource lookups depend on it.
     * diaryList must be non-null because getItemCount calls size() on it.
     */
    public DiaryListAdapter(Context context, List<DiarysModel> diaryList) {
        mContext = context;
        mDiaryList = diaryList;
        mCommonUtil = new CommonUtil();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the layout's root params apply while
        // RecyclerView itself adds the view.
        View itemView = inflater.inflate(R.layout.adapter_diary_list, parent, false);
        // The new holder binds its child views while it is being constructed.
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Registers this adapter as the row click handler on every bind; setting the listener
        // replaces any earlier one, so repeated binds do not stack handlers.
        initOnClickListener(holder);
        // Example: with five models, getItemCount returns 5, position 0 renders only the header,
        // and positions 1 to 4 render models 1 to 4.
        if(position == 0){
            //첫 항목은 상단 레이아웃만 표시
            holder.rl_list_top_layout.setVisibility(View.VISIBLE);
            holder.rl_list_item.setVisibility(View.GONE);
        }else{
            holder.rl_list_top_layout.setVisibility(View.GONE);
            holder.rl_list_item.setVisibility(View.VISIBLE);
            // onClick later casts this stored position back to Integer to pick the model. It is
            // set on every bind because the holder may still carry another row's position.
            holder.rl_list_item.setTag(position);

            // The avatar dimension is read in pixels, so the profile image is decoded at avatar
            // size before it is cropped.
            int px = mContext.getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size_65);
            // Loads the profile image resized to a px-by-px square, center-cropped to fill it,
            // then made circular by CircleTransformation. The placeholder colour shows while the
            // image loads and also when the load fails.
            Picasso.with(mContext)
                    .load(mDiaryList.get(position).getProfileImage())
                    .placeholder(R.color.img_loding_placeholder)
                    .error(R.color.img_loding_placeholder)
                    .resize(px,px)
                    .centerCrop()
                    .transform(new CircleTransformation())
                    .into(holder.iv_user_profileimg);
            holder.ivUserName.setText(mDiaryList.get(position).getUserName());
            holder.tv_diary_body.setText(mDiaryList.get(position).getBodyText());
            holder.tv_diary_title.setText(mDiaryList.get(position).getTitle());
            holder.tv_feeling_level.setText(mDiaryList.get(position).getFeelingName());
            // The model's raw registration date is passed through CommonUtil before it is
            // displayed.
            holder.tv_reg_date.setText(mCommonUtil.formatTimeString(mDiaryList.get(position).getRegDate()));

            // Rows with an empty image list hide the whole image block and skip every thumbnail
            // load.
            if(mDiaryList.get(position).getImages().size() != 0){
                holder.include_imageview_layout.setVisibility(View.VISIBLE);
                holder.include_imageview_layout.setTag(position);
                ArrayList<String> tempImageList = new ArrayList<>();
                String baseImgUrl = mDiaryList.get(position).getImageBaseUrl();
                for(int i = 0; i < mDiaryList.get(position).getImages().size(); i++){
                    tempImageList.add(baseImgUrl+mDiaryList.get(position).getImages().get(i).getFileName());
                }
                // The image count selects exactly one of the five image groups. Each branch hides
                // the other four because a recycled holder may still show the group from its
                // previous row.
                if(mDiaryList.get(position).getImages().size() == 1){

                    holder.rl_imageview_01.setVisibility(View.VISIBLE);
                    holder.rl_imageview_02.setVisibility(View.GONE);
                    holder.rl_imageview_03.setVisibility(View.GONE);
                    holder.rl_imageview_04.setVisibility(View.GONE);
                    holder.rl_imageview_05.setVisibility(View.GONE);
                    // Each URL is the model's base URL joined directly to the file name with no
                    // separator added. fit() sizes the load to the target view's measured bounds.
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(0).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_one_01);

                }else if(mDiaryList.get(position).getImages().size() == 2){

                    holder.rl_imageview_01.setVisibility(View.GONE);
                    holder.rl_imageview_02.setVisibility(View.VISIBLE);
                    holder.rl_imageview_03.setVisibility(View.GONE);
                    holder.rl_imageview_04.setVisibility(View.GONE);
                    holder.rl_imageview_05.setVisibility(View.GONE);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(0).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_two_01);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(1).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_two_02);


                }else if(mDiaryList.get(position).getImages().size() == 3){

                    holder.rl_imageview_01.setVisibility(View.GONE);
                    holder.rl_imageview_02.setVisibility(View.GONE);
                    holder.rl_imageview_03.setVisibility(View.VISIBLE);
                    holder.rl_imageview_04.setVisibility(View.GONE);
                    holder.rl_imageview_05.setVisibility(View.GONE);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(0).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_three_01);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(1).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_three_02);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(2).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_three_03);

                }else if(mDiaryList.get(position).getImages().size() == 4){

                    holder.rl_imageview_01.setVisibility(View.GONE);
                    holder.rl_imageview_02.setVisibility(View.GONE);
                    holder.rl_imageview_03.setVisibility(View.GONE);
                    holder.rl_imageview_04.setVisibility(View.VISIBLE);
                    holder.rl_imageview_05.setVisibility(View.GONE);
                    // Reset here because a holder reused from a row with more than five images may
                    // still show the overlay.
                    holder.rl_image_more_count_view.setVisibility(View.GONE);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(0).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_four_01);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(1).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_four_02);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(2).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_four_03);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(3).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_four_04);

                }else if(mDiaryList.get(position).getImages().size() > 4){

                    // Any count above four uses the five-slot group and loads only images 0 to 4.
                    holder.rl_imageview_01.setVisibility(View.GONE);
                    holder.rl_imageview_02.setVisibility(View.GONE);
                    holder.rl_imageview_03.setVisibility(View.GONE);
                    holder.rl_imageview_04.setVisibility(View.GONE);
                    holder.rl_imageview_05.setVisibility(View.VISIBLE);
                    holder.rl_image_more_count_view.setVisibility(View.GONE);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(0).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_five_01);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(1).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_five_02);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(2).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_five_03);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(3).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_five_04);
                    Picasso.with(mContext)
                            .load(mDiaryList.get(position).getImageBaseUrl()+mDiaryList.get(position).getImages().get(4).getFileName())
                            .fit()
                            .placeholder(R.color.img_loding_placeholder)
                            .centerCrop()
                            .into(holder.iv_image_five_05);

                    // Example: seven images fill the five slots and the overlay shows "+2"; with
                    // exactly five images the overlay stays hidden.
                    if(mDiaryList.get(position).getImages().size() > 5){
                        holder.rl_image_more_count_view.setVisibility(View.VISIBLE);
                        int arrayCount = mDiaryList.get(position).getImages().size();
                        // The number of images beyond the five displayed slots, which is at least
                        // 1 inside this branch.
                        int count = arrayCount-5;
                        holder.tv_image_count.setText("+"+count);
                    }else{
                        holder.rl_image_more_count_view.setVisibility(View.GONE);
                    }

                }

            }else{
                // Hiding the container is enough here; the thumbnails inside keep whatever was
                // last loaded, but they are not shown.
                holder.include_imageview_layout.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Includes the header slot, because position 0 maps to list element 0 even though that
        // element is rendered as the header.
        return mDiaryList.size();
    }

    /**
     * The single external listener. It is null until set, and while it is null row taps are
     * ignored.
     */
    private OnDiaryClickListener onDiaryClickListener;

    /**
     * Replaces any earlier listener; passing null turns off click forwarding.
     */
    public void setOnDiaryClickListener(OnDiaryClickListener onDiaryClickListener) {
        this.onDiaryClickListener = onDiaryClickListener;
    }



    @Override
    public void onClick(View view) {
        // Only the row layout id is handled, since that is the only view this adapter registers
        // itself on.
        switch (view.getId()){
            case R.id.rl_list_item:
                if(onDiaryClickListener!=null){
                    // The tag holds the adapter position stored during bind. It indexes mDiaryList
                    // directly because adapter positions and list indexes line up one-to-one.
                    onDiaryClickListener.onItemClick(view, mDiaryList.get((Integer)view.getTag()));
                }
                break;
        }
    }

    /**
     * Called from onBindViewHolder so that each bound row's item layout reports its taps to this
     * adapter.
     */
    private void initOnClickListener(ViewHolder holder) {
        holder.rl_list_item.setOnClickListener(this);
    }


    /**
     * 외부 리스너 인터페이스
     */
    public interface OnDiaryClickListener {
        /**
         * Receives the tapped row view and the model at the position recorded in that view's tag.
         */
        void onItemClick(View view, DiarysModel diaryModel);
    }


    /**
     * Holds direct references to every view a diary row updates, so binding avoids repeated
     * lookups. Its fields match the ids looked up in DiaryListAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_like_icon_title)
        TextView iv_like_icon_title;
        @BindView(R.id.rl_list_top_layout)
        RelativeLayout rl_list_top_layout;
        @BindView(R.id.rl_list_item)
        LinearLayout rl_list_item;
        @BindView(R.id.iv_user_profileimg)
        ImageView iv_user_profileimg;
        @BindView(R.id.include_imageview_layout)
        View include_imageview_layout;
        @BindView(R.id.rl_imageview_01)
        RelativeLayout rl_imageview_01;
        @BindView(R.id.rl_imageview_02)
        RelativeLayout rl_imageview_02;
        @BindView(R.id.rl_imageview_03)
        RelativeLayout rl_imageview_03;
        @BindView(R.id.rl_imageview_04)
        RelativeLayout rl_imageview_04;
        @BindView(R.id.rl_imageview_05)
        RelativeLayout rl_imageview_05;
        @BindView(R.id.rl_image_more_count_view)
        RelativeLayout rl_image_more_count_view;
        @BindView(R.id.tv_image_count)
        TextView tv_image_count;
        @BindView(R.id.iv_image_one_01)
        ImageView iv_image_one_01;
        @BindView(R.id.iv_image_two_01)
        ImageView iv_image_two_01;
        @BindView(R.id.iv_image_two_02)
        ImageView iv_image_two_02;
        @BindView(R.id.iv_image_three_01)
        ImageView iv_image_three_01;
        @BindView(R.id.iv_image_three_02)
        ImageView iv_image_three_02;
        @BindView(R.id.iv_image_three_03)
        ImageView iv_image_three_03;
        @BindView(R.id.iv_image_four_01)
        ImageView iv_image_four_01;
        @BindView(R.id.iv_image_four_02)
        ImageView iv_image_four_02;
        @BindView(R.id.iv_image_four_03)
        ImageView iv_image_four_03;
        @BindView(R.id.iv_image_four_04)
        ImageView iv_image_four_04;
        @BindView(R.id.iv_image_five_01)
        ImageView iv_image_five_01;
        @BindView(R.id.iv_image_five_02)
        ImageView iv_image_five_02;
        @BindView(R.id.iv_image_five_03)
        ImageView iv_image_five_03;
        @BindView(R.id.iv_image_five_04)
        ImageView iv_image_five_04;
        @BindView(R.id.iv_image_five_05)
        ImageView iv_image_five_05;
        @BindView(R.id.ivUserName)
        TextView ivUserName;
        @BindView(R.id.tv_feeling_level)
        TextView tv_feeling_level;
        @BindView(R.id.tv_reg_date)
        TextView tv_reg_date;
        @BindView(R.id.tv_diary_title)
        TextView tv_diary_title;
        @BindView(R.id.tv_diary_body)
        TextView tv_diary_body;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;


        public ViewHolder(View itemView) {

            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView, and it throws if any
            // listed id is missing from adapter_diary_list.
            ButterKnife.bind(this, itemView);
        }
    }
}
