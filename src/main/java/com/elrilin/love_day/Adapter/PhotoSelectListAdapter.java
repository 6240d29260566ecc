package com.elrilin.love_day.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrilin.love_day.Activity.Diary.CreateDiaryActivity;
import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPagerActivity;
import com.elrilin.love_day.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoSelectListAdapter extends RecyclerView.Adapter<PhotoSelectListAdapter.PhotoViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private LayoutInflater inflater;
    private OnImageClickListener onImageClickListener;

    public PhotoSelectListAdapter(Context context, ArrayList<String> paths) {
        // The adapter keeps the caller's list object, so getItemCount and binding always read
        // whatever that list holds now.
        this.photoPaths = paths;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.adapter_select_imag_item, parent, false);

        PhotoViewHolder pvh = new PhotoViewHolder(v);

        return pvh;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // The adapter itself is every row's delete listener, so one onClick serves all rows and
        // has to tell them apart by tag.
        initOnClickListener(holder);

        // The tag is refreshed on each bind because recycled holders move between positions;
        // onClick casts it back to int.
        holder.btn_delete.setTag(position);

        if (photoPaths.get(position).startsWith("http://") ||
                photoPaths.get(position).startsWith("https://")) {
            // thumbnail(0.1f) first shows a copy at a tenth of the size, with colour placeholders
            // while loading and on error.
            Glide.with(mContext)
                    .load(photoPaths.get(position))
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.color.img_loding_placeholder)
                    .error(R.color.image_loading_error_color)
                    .into(holder.ivPhoto);

        } else {
            Uri uri = Uri.fromFile(new File((photoPaths.get(position))));
            Glide.with(mContext)
                    .load(uri)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.color.img_loding_placeholder)
                    .error(R.color.image_loading_error_color)
                    .into(holder.ivPhoto);
        }

        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                // position is the index captured at bind time, and it is sent along with the full
                // path list so the pager can open on this photo.
                intent.putExtra("current_item", position);
                intent.putExtra("photos", photoPaths);
                // In any other host context the tap builds the Intent and then does nothing.
                if (mContext instanceof CreateDiaryActivity) {
                    ((CreateDiaryActivity) mContext).previewPhoto(intent);
                }
            }
        });

    }


    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageDeleteClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                if (onImageClickListener != null) {
                    // The tag was set to an Integer in onBindViewHolder, so the cast unboxes it;
                    // with no listener registered the tap is ignored.
                    onImageClickListener.onImageDeleteClick(v, (int) v.getTag());
                }
                break;
        }
    }

    private void initOnClickListener(PhotoViewHolder holder) {
        holder.btn_delete.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private Button btn_delete;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            btn_delete = (Button) itemView.findViewById(R.id.btn_delete);
        }
    }

}
