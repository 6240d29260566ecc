/*
 * Pages through a string list of images, one ImageView per page, loaded by Glide and fitted to the
 * screen. onCreate reads the list and the start index from the intent, builds the adapter inline
 * and keeps the title in step through a page listener. finish is overridden so that every way of
 * leaving hands the list back to the caller.
 */
package com.elrilin.love_day.Common.Image.util.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrilin.love_day.R;

import java.util.ArrayList;

/**
 * Full-screen swipe through the "photos" extra (local paths or http URLs), starting at
 * "current_item", with "i/n" in the title. On leaving it returns RESULT_OK with the same photos
 * under SELECTED_PHOTOS.
 */
public class PhotoPagerActivity extends AppCompatActivity {
    private ArrayList<String> photos;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_pager);

        photos = getIntent().getStringArrayListExtra("photos");
        tvTitle = (TextView) findViewById(R.id.photopicker_title);
        findViewById(R.id.photopicker_back).setOnClickListener(v -> finish());

        ViewPager viewPager = (ViewPager) findViewById(R.id.photopicker_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so a page matches only
                // its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoPagerActivity.this);
                // Each page adds its view to the container, and destroyItem removes it when the
                // pager drops that page.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(PhotoPagerActivity.this)
                        .load(photos.get(position))
                        .fitCenter()
                        .error(R.color.photopicker_tile)
                        .into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int currentItem = getIntent().getIntExtra("current_item", 0);
        viewPager.setCurrentItem(currentItem);
        // Set directly because the pager raises no page-selected event when the start page is
        // already current, as with page 0.
        showTitle(currentItem);
    }

    private void showTitle(int position) {
        // Index 2 of 5 photos passes 3 and 5 to the format string.
        tvTitle.setText(getString(R.string.photopicker_page, position + 1, photos.size()));
    }

    @Override
    public void finish() {
        // Both the back control and the system back go through here, so the caller gets RESULT_OK
        // with the list it sent.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photos));
        super.finish();
    }
}
