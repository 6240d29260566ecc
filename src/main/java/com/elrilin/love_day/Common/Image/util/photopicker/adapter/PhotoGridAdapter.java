/*
 * Holds the photos list the activity fills, by reference, plus its own selectedPhotos list in tap
 * order. onBindViewHolder maps an adapter position to a photo, shifting by one when the camera
 * tile takes position 0, and reapplies the selected look each time a tile is bound. A tap works
 * out the count the toggle would give, asks the check listener, then toggles and rebinds only that
 * tile. Selection compares Photo objects by identity, since Photo doesn't override equals.
 */
package com.elrilin.love_day.Common.Image.util.photopicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrilin.love_day.Common.Image.util.photopicker.entity.Photo;
import com.elrilin.love_day.Common.Image.util.photopicker.event.OnItemCheckListener;
import com.elrilin.love_day.Common.Image.util.photopicker.event.OnPhotoClickListener;
import com.elrilin.love_day.Common.Image.util.photopicker.event.Selectable;
import com.elrilin.love_day.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid of square tiles: the camera tile first when asked for (its tap goes to the
 * OnPhotoClickListener), then the photos. A tap on a photo asks the OnItemCheckListener, with the
 * count the tap would leave, and flips the photo's selection only when the listener agrees.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> implements Selectable {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    private Context mContext;
    private List<Photo> photos;
    /**
     * Tap order; getSelectedPhotos returns this list itself, not a copy.
     */
    private List<Photo> selectedPhotos = new ArrayList<>();
    private boolean showCamera;
    private int itemSize;
    private OnItemCheckListener onItemCheckListener;
    private OnPhotoClickListener onPhotoClickListener;

    public PhotoGridAdapter(Context context, List<Photo> photos, boolean showCamera, int columns) {
        mContext = context;
        this.photos = photos;
        this.showCamera = showCamera;
        // Tile edge is screen width split by columns, e.g. 1080 px / 4 = 270 px, used as each
        // tile's height in onCreateViewHolder.
        itemSize = context.getResources().getDisplayMetrics().widthPixels / columns;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the camera only when showCamera is set; every other position is a photo.
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(viewType == TYPE_CAMERA
                ? R.layout.photopicker_item_camera : R.layout.photopicker_item_photo, parent, false);
        v.getLayoutParams().height = itemSize;
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The camera tile carries no photo; the listener gets its current position and the
            // showCamera flag.
            holder.itemView.setOnClickListener(v -> {
                if (onPhotoClickListener != null) {
                    onPhotoClickListener.onClick(v, holder.getAdapterPosition(), showCamera);
                }
            });
            return;
        }
        // With the camera tile shown, adapter position 5 is photos index 4.
        final Photo photo = photos.get(showCamera ? position - 1 : position);
        // A tenth-size load shows first while the full image decodes; the tile colour fills in
        // before loading and on failure.
        Glide.with(mContext)
                .load(photo.getPath())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.photopicker_tile)
                .error(R.color.photopicker_tile)
                .into(holder.ivPhoto);
        // Each bind sets both the check view and the 0.6 dim, so a recycled tile never keeps
        // another photo's look.
        boolean selected = isSelected(photo);
        holder.vCheck.setSelected(selected);
        holder.ivPhoto.setAlpha(selected ? 0.6f : 1f);

        // The position is read at tap time through getAdapterPosition, since the bound position
        // may have moved since binding.
        holder.itemView.setOnClickListener(v -> {
            boolean isCheck = isSelected(photo);
            // Count after the tap: with 3 selected, tapping an unselected photo gives 4 and
            // tapping a selected one gives 2.
            int count = getSelectedItemCount() + (isCheck ? -1 : 1);
            // With no listener every tap toggles.
            if (onItemCheckListener == null
                    || onItemCheckListener.OnItemCheck(holder.getAdapterPosition(), photo, isCheck, count)) {
                toggleSelection(photo);
                // Rebinds this tile so the check and dim follow the new state.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra item for the camera tile.
        return photos.size() + (showCamera ? 1 : 0);
    }

    @Override
    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    @Override
    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    @Override
    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo);
    }

    @Override
    public void clearSelection() {
        selectedPhotos.clear();
    }

    @Override
    public void toggleSelection(Photo photo) {
        // remove returns false when the photo wasn't selected, so it is added instead; each photo
        // appears at most once.
        if (!selectedPhotos.remove(photo)) {
            selectedPhotos.add(photo);
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View vCheck;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.photopicker_iv_photo);
            vCheck = itemView.findViewById(R.id.photopicker_v_check);
        }
    }
}
