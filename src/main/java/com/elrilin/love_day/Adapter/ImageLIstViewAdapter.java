/*
 * Binds each Diaryimages entry to a thumbnail tile that Glide loads from the base URL joined to
 * the entry's file name; taps go to an optional listener. The list is kept by reference, so a
 * caller who changes it must notify the adapter to keep getItemCount and binding in agreement.
 */
package com.elrilin.love_day.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrilin.love_day.Network.Models.Diaryimages;
import com.elrilin.love_day.R;

import java.util.List;

/**
 * Horizontal strip of a diary's images (imageBaseUrl + file name). A tap reports the whole list
 * and the tapped position to the OnImageItemClickListener.
 */
public class ImageLIstViewAdapter extends RecyclerView.Adapter<ImageLIstViewAdapter.ViewHolder> {
    private Context mContext;
    private String imageBaseUrl;
    private List<Diaryimages> mImageList;
    /**
     * Null until it is set; taps are ignored while it is null.
     */
    private OnImageItemClickListener onImageItemClickListener;

    public ImageLIstViewAdapter(Context context, String imageBaseUrl, List<Diaryimages> imageList) {
        mContext = context;
        this.imageBaseUrl = imageBaseUrl;
        mImageList = imageList;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        this.onImageItemClickListener = onImageItemClickListener;
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(View v, List<Diaryimages> imageInfo, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.photopicker_item_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // thumbnail(0.1f) first shows a load at a tenth of the size. The tile colour fills the
        // view both while loading and when the load fails.
        Glide.with(mContext)
                .load(imageBaseUrl + mImageList.get(position).getFileName())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.photopicker_tile)
                .error(R.color.photopicker_tile)
                .into(holder.ivPhoto);
        holder.ivPhoto.setOnClickListener(v -> {
            if (onImageItemClickListener != null) {
                // The position is read at tap time, not captured at bind time, so it stays correct
                // after items move. It can be NO_POSITION (-1) once the item has been removed.
                onImageItemClickListener.onImageItemClick(v, mImageList, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.photopicker_iv_photo);
        }
    }
}
