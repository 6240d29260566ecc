/*
 * Walks the image selection flow: it opens ImageSeleceActivity from a plain activity, waits for
 * the reveal, opens the photo picker from a button, feeds back two picked paths and opens the
 * second one in the pager. It checks the picker's limit extra, the grid size, the pager title, and
 * that leaving the pager returns the same paths.
 */
package com.elrilin.love_day.Common.Image;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPagerActivity;
import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPickerActivity;
import com.elrilin.love_day.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectScreenTest {

    @Test
    public void revealShowsTheButtonsWhichPickPhotosThatOpenInThePager() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSeleceActivity.startImageSelectFromLocation(new int[]{10, 10}, caller);
        ImageSeleceActivity screen = (ImageSeleceActivity) AppDriver.follow(caller);

        // The buttons show once the reveal has grown over the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.button_no_camera).getVisibility());

        screen.findViewById(R.id.button_no_camera).performClick();
        // The picker is only asked for here, not run, so its reply is handed in below.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The select screen asks the picker for at most 7 photos.
        assertEquals(7, pick.getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));

        ArrayList<String> photos = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // RecyclerView builds item views only after measure and layout. Without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photopicker_iv_photo).performClick();
        PhotoPagerActivity pager = (PhotoPagerActivity) AppDriver.follow(screen);
        // Position 1 of two photos shows as "2/2", because the title counts from one.
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.photopicker_title)).getText().toString());
        pager.findViewById(R.id.photopicker_back).performClick();
        // Leaving with the back button still reports RESULT_OK and hands back the same list.
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        assertEquals(photos, shadowOf(pager).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS"));
    }
}
