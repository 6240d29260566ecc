/*
 * Shows each path in the list as a Glide thumbnail and turns a tap into a pager request. The
 * adapter builds the intent with the tapped index and all paths, and the hosting screen decides
 * how to start it, so the adapter works only inside ImageSeleceActivity.
 */
package com.elrilin.love_day.Common.Image;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPagerActivity;
import com.elrilin.love_day.R;

import java.util.ArrayList;

/**
 * ImageSeleceActivity's grid of the picked paths (the caller's list, kept by reference). A tap
 * opens the photo pager at that photo through ImageSeleceActivity.previewPhoto.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private Context mContext;
    /**
     * This is the caller's own list object; additions made there show up once the adapter is
     * notified.
     */
    private ArrayList<String> photoPaths;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        mContext = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.photopicker_item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        Glide.with(mContext)
                .load(photoPaths.get(position))
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.photopicker_tile)
                .error(R.color.photopicker_tile)
                .into(holder.ivPhoto);
        holder.ivPhoto.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PhotoPagerActivity.class);
            // Read at tap time, so the pager opens at the tile's current place in the list.
            intent.putExtra("current_item", holder.getAdapterPosition());
            // The whole list travels in the intent so the pager can swipe through every picked
            // photo.
            intent.putExtra("photos", photoPaths);
            ((ImageSeleceActivity) mContext).previewPhoto(intent);
        });
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.photopicker_iv_photo);
        }
    }
}
