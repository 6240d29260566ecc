/*
 * onCreate reads the limits, wires the adapter's camera and check callbacks and the done and back
 * buttons, then loads the MediaStore paths at once, or after the storage permission is granted. A
 * denial finishes the picker. The adapter holds the same photos list this activity fills, so
 * loadPhotos only has to notify it. A camera tap may first go through the camera permission
 * request. The shot's path is kept in cameraPath, which survives a recreated activity through the
 * saved state. Each exit this class makes goes through the overridden finish, which resets the
 * shared selection count.
 */
package com.elrilin.love_day.Common.Image.util.photopicker;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrilin.love_day.Common.Image.util.photopicker.adapter.PhotoGridAdapter;
import com.elrilin.love_day.Common.Image.util.photopicker.entity.Photo;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of the device's photos (MediaStore; GIFs only when asked). At most photoCount minus
 * GlobalApplication.IMAGE_SELECT_TOTAL_COUNT new photos can be chosen; done returns RESULT_OK with
 * their paths under SELECTED_PHOTOS, back cancels. The camera tile returns the path of the photo
 * the system camera took.
 */
public class PhotoPickerActivity extends AppCompatActivity {
    /**
     * Extra keys that PhotoPickerIntent writes; when absent, MAX_COUNT reads as 9, SHOW_CAMERA as
     * true and SHOW_GIF as false.
     */
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * Must name the FileProvider that maps the photopicker folder under getFilesDir(), or
     * getUriForFile throws when the camera is opened.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.elrilin.love_day.photopicker.fileprovider";
    private static final String KEY_CAMERA_PATH = "photopicker_camera_path";
    /**
     * Distinct request codes let onRequestPermissionsResult and onActivityResult tell their
     * replies apart.
     */
    private static final int REQUEST_READ_PERMISSION = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_TAKE_PHOTO = 3;
    private static final int COLUMN = 4;

    /**
     * photoCount is the caller's total and is what the over-limit toast shows; maxCount is what is
     * left of it for this pick.
     */
    private int photoCount;
    private int maxCount;
    private boolean showGif;
    /**
     * Absolute path of the file the camera is told to write; null until openCamera runs.
     */
    private String cameraPath;
    private List<Photo> photos = new ArrayList<>();
    private PhotoGridAdapter photoGridAdapter;
    private TextView tvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_activity);

        photoCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        // E.g. a limit of 9 with GlobalApplication.IMAGE_SELECT_TOTAL_COUNT at 3 leaves 6 for this
        // pick.
        maxCount = photoCount - GlobalApplication.IMAGE_SELECT_TOTAL_COUNT;
        showGif = getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(KEY_CAMERA_PATH);
        }

        photoGridAdapter = new PhotoGridAdapter(this, photos, getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true), COLUMN);
        photoGridAdapter.setOnPhotoClickListener((v, position, showCamera) -> openCamera());
        photoGridAdapter.setOnItemCheckListener((position, photo, isCheck, selectedItemCount) -> {
            // Only adding can be refused. With maxCount 6 and six chosen, a tap on a seventh gives
            // selectedItemCount 7 > 6, so the toast shows and false keeps it unselected; removing
            // always passes.
            if (!isCheck && selectedItemCount > maxCount) {
                Toast.makeText(this, getString(R.string.photopicker_over_max, photoCount), Toast.LENGTH_SHORT).show();
                return false;
            }
            showDoneCount(selectedItemCount);
            return true;
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.photopicker_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMN));
        recyclerView.setAdapter(photoGridAdapter);

        tvDone = (TextView) findViewById(R.id.photopicker_done);
        showDoneCount(0);
        tvDone.setOnClickListener(v -> {
            // With nothing selected the tap does nothing; paths come back in the order the photos
            // were chosen.
            if (photoGridAdapter.getSelectedItemCount() > 0) {
                ArrayList<String> paths = new ArrayList<>();
                for (Photo photo : photoGridAdapter.getSelectedPhotos()) {
                    paths.add(photo.getPath());
                }
                returnPhotos(paths);
            }
        });
        findViewById(R.id.photopicker_back).setOnClickListener(v -> finish());

        // Photos load only with read access; otherwise the grid stays empty until the permission
        // reply arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_PERMISSION);
        }
    }

    private void showDoneCount(int count) {
        tvDone.setText(getString(R.string.photopicker_done_count, count, maxCount));
    }

    private void loadPhotos() {
        // With GIFs hidden, rows whose MIME type is image/gif are excluded; rows come newest first
        // by DATE_ADDED.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + " != ?";
        String[] selectionArgs = showGif ? null : new String[]{"image/gif"};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The query can return null; the grid is then notified with nothing added.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column asked for: the file path.
                photos.add(new Photo(cursor.getString(0)));
            }
            cursor.close();
        }
        photoGridAdapter.notifyDataSetChanged();
    }

    private void openCamera() {
        // Without the camera permission it asks and returns; onRequestPermissionsResult calls
        // openCamera again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        File dir = new File(getFilesDir(), "photopicker");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Set before the camera starts so onSaveInstanceState can keep it.
        cameraPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Below API 21 the grant only reaches the camera through the clip data.
        intent.setClipData(ClipData.newRawUri("", uri));
        // Lets the camera app write through the content URI into this app's private folder.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private void returnPhotos(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves the picker open; a taken photo returns at once as the only
        // path, outside the maxCount check.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            returnPhotos(new ArrayList<>(Collections.singletonList(cameraPath)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_READ_PERMISSION) {
            if (granted) {
                loadPhotos();
            } else {
                // Without read access there is nothing to pick, so the picker closes.
                finish();
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION && granted) {
            openCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may take the place of this activity; its file path must come back with it.
        outState.putString(KEY_CAMERA_PATH, cameraPath);
    }

    @Override
    public void finish() {
        // The diary screens set the count before each pick; the settings and image select screens
        // don't, so it is cleared here rather than left to lower their limit.
        GlobalApplication.IMAGE_SELECT_TOTAL_COUNT = 0;
        super.finish();
    }
}
