/*
 * Runs PhotoPickerActivity over a fake MediaStore provider that lists three temporary files. It
 * taps grid cells until the pick limit refuses one, then checks the refusal toast and the paths
 * that the done button returns. The limit is the requested photo count less
 * GlobalApplication.IMAGE_SELECT_TOTAL_COUNT.
 */
package com.elrilin.love_day.Common.Image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPickerActivity;
import com.elrilin.love_day.Common.Image.util.photopicker.utils.PhotoPickerIntent;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** MediaStore's images as the picker queries them: one _data row per temp file. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric builds reads the same list that the
         * test fills.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores the projection, selection and sort: every query gets the single DATA column with
         * all paths in the order they were added, and that order sets the grid order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void returnsChosenPathsAndRefusesPickPastLimit() throws Exception {
        for (int i = 0; i < 3; i++) {
            // The rows point at real files in a temporary folder, which JUnit removes after the
            // test.
            MediaProvider.paths.add(folder.newFile("photo" + i + ".jpg").getAbsolutePath());
        }
        ProviderInfo info = new ProviderInfo();
        // Registering under MediaStore.AUTHORITY sends the picker's MediaStore queries to this
        // provider instead of the system's.
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaProvider.class).create(info);
        // Granted up front, because the picker reads external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // 3 allowed, 1 already chosen on the calling screen: 2 new picks.
        GlobalApplication.IMAGE_SELECT_TOTAL_COUNT = 1;
        PhotoPickerIntent intent = new PhotoPickerIntent(RuntimeEnvironment.getApplication());
        intent.setPhotoCount(3);
        // With no camera cell, grid position n is photo n.
        intent.setShowCamera(false);
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.photopicker_grid);

        // Picks 0 and 2 fill the two free slots. The tap on 1 is a third pick and is refused, so
        // the toast shows and the selection stays at 0 and 2.
        tap(grid, 0);
        tap(grid, 2);
        tap(grid, 1);
        assertEquals("사진은 3장까지 선택할 수 있어요", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.photopicker_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> expected = new ArrayList<>();
        expected.add(MediaProvider.paths.get(0));
        expected.add(MediaProvider.paths.get(2));
        assertEquals(expected, shadowOf(activity).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS"));
    }

    private static void tap(RecyclerView grid, int position) {
        // Idling first lets the grid bind its rows and the previous tap finish before the next
        // view holder is looked up, which would otherwise be null.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
