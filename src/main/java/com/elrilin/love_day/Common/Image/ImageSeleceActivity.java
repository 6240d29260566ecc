/*
 * Hosts a photo-picking screen that opens with a reveal animation starting from a screen point
 * chosen by the caller, then slides in four buttons and a search box. Each button launches the
 * photo picker with its own count, camera and GIF options under REQUEST_CODE. onActivityResult
 * replaces selectedPhotos with the returned paths and refreshes the four-column staggered grid.
 * Edits to a single photo arrive through two static fields on GlobalApplication; onCreate resets
 * them and onResume applies them to selectedPhotos, with position 999 meaning nothing is pending.
 */
package com.elrilin.love_day.Common.Image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPickerActivity;
import com.elrilin.love_day.Common.Image.util.photopicker.utils.PhotoPickerIntent;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.R;
import com.elrilin.love_day.View.RevealBackgroundView;

import java.util.ArrayList;
import java.util.List;

public class ImageSeleceActivity extends BaseActivity implements RevealBackgroundView.OnStateChangeListener {
    /**
     * Shared by every picker launch and by previewPhoto, so onActivityResult handles all their
     * results the same way.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Intent extra key for the int array holding the reveal's starting point;
     * startImageSelectFromLocation writes it and setupRevealBackground reads it.
     */
    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
    /**
     * Start delay in milliseconds for the search box slide, so it moves after the buttons, whose
     * delays run from 0 to 200 ms.
     */
    private static final int USER_OPTIONS_ANIMATION_DELAY = 300;

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();


    PhotoAdapter photoAdapter;
    /**
     * Paths of the picked photos; this list is handed to photoAdapter, and each change to it here
     * is followed by notifyDataSetChanged.
     */
    ArrayList<String> selectedPhotos = new ArrayList<String>();
    RecyclerView recyclerView;

    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBackground;

    @BindView(R.id.button_camera_poto)
    Button button_camera_poto;
    @BindView(R.id.button_no_camera)
    Button button_no_camera;
    @BindView(R.id.button_one_photo)
    Button button_one_photo;
    @BindView(R.id.button_photo_gif)
    Button button_photo_gif;
    @BindView(R.id.et_input_search_box)
    EditText et_input_search_box;

    /**
     * Launch entry point: startingLocation is stored as an extra and later becomes the origin of
     * the reveal animation.
     */
    public static void startImageSelectFromLocation(int[] startingLocation, Activity startingActivity) {
        Intent intent = new Intent(startingActivity, ImageSeleceActivity.class);
        intent.putExtra(ARG_REVEAL_START_LOCATION, startingLocation);
        startingActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_images_layout);

        // Resets the pending-edit slots so a value left over from earlier is not applied in
        // onResume; 999 stands for no position.
        GlobalApplication.EDIT_IMAGE_RESULT_PATH = null;
        GlobalApplication.EDIT_IMAGE_RESULT_POSTION = 999;

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        photoAdapter = new PhotoAdapter(ImageSeleceActivity.this, selectedPhotos);

        // Four columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(photoAdapter);


        // Each button starts the picker with its own options: 9 photos with no camera or GIF
        // setting, 7 with the camera hidden, 1 with the camera, and 4 with the camera and GIFs.
        findViewById(R.id.button_camera_poto).setOnClickListener((v) -> {
            PhotoPickerIntent intent = new PhotoPickerIntent(ImageSeleceActivity.this);
            intent.setPhotoCount(9);
            startActivityForResult(intent, REQUEST_CODE);
        });

        findViewById(R.id.button_no_camera).setOnClickListener((v) -> {
            PhotoPickerIntent intent = new PhotoPickerIntent(ImageSeleceActivity.this);
            intent.setPhotoCount(7);
            intent.setShowCamera(false);
            startActivityForResult(intent, REQUEST_CODE);
        });

        findViewById(R.id.button_one_photo).setOnClickListener((v) -> {
            PhotoPickerIntent intent = new PhotoPickerIntent(ImageSeleceActivity.this);
            intent.setPhotoCount(1);
            intent.setShowCamera(true);
            startActivityForResult(intent, REQUEST_CODE);
        });

        findViewById(R.id.button_photo_gif).setOnClickListener((v) -> {
            PhotoPickerIntent intent = new PhotoPickerIntent(ImageSeleceActivity.this);
            intent.setPhotoCount(4);
            intent.setShowCamera(true);
            intent.setShowGif(true);
            startActivityForResult(intent, REQUEST_CODE);
        });

        showCaseView(1000);
        setupRevealBackground(savedInstanceState);
    }

    /**
     * Lets other code start an activity under REQUEST_CODE, so whatever it returns under
     * KEY_SELECTED_PHOTOS replaces the current selection.
     */
    public void previewPhoto(Intent intent) {
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void setupRevealBackground(Bundle savedInstanceState) {
        vRevealBackground.setOnStateChangeListener(this);
        // On a fresh start the reveal runs from the passed location; after recreation it jumps to
        // the finished frame instead of replaying.
        if (savedInstanceState == null) {
            final int[] startingLocation = getIntent().getIntArrayExtra(ARG_REVEAL_START_LOCATION);
            // Waits for the first pre-draw so the view has been measured before animating; the
            // listener removes itself so the reveal starts only once.
            vRevealBackground.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    vRevealBackground.getViewTreeObserver().removeOnPreDrawListener(this);
                    vRevealBackground.startFromLocation(startingLocation);
                    return true;
                }
            });
        } else {
            vRevealBackground.setToFinishedFrame();
        }
    }


    /**
     * Any state other than STATE_FINISHED hides the controls, so they only appear once the reveal
     * is done.
     */
    @Override
    public void onStateChange(int state) {
        if (RevealBackgroundView.STATE_FINISHED == state) {
            button_camera_poto.setVisibility(View.VISIBLE);
            button_no_camera.setVisibility(View.VISIBLE);
            button_one_photo.setVisibility(View.VISIBLE);
            button_photo_gif.setVisibility(View.VISIBLE);
            et_input_search_box.setVisibility(View.VISIBLE);
            animateButtons();
        } else {
            button_camera_poto.setVisibility(View.INVISIBLE);
            button_no_camera.setVisibility(View.INVISIBLE);
            button_one_photo.setVisibility(View.INVISIBLE);
            button_photo_gif.setVisibility(View.INVISIBLE);
            et_input_search_box.setVisibility(View.INVISIBLE);


        }
    }


    /*
     * 버튼이 나타나는 애니메이션
     * */
    private void animateButtons() {
        // Each view is moved up by its own height and slides back to 0 over 300 ms, so a 48 px
        // button goes from -48 to 0. Start delays stagger them: camera 0 ms, no-camera 100,
        // one-photo and GIF 200, search box 300.
        et_input_search_box.setTranslationY(-et_input_search_box.getHeight());
        et_input_search_box.animate().translationY(0).setDuration(300).setStartDelay(USER_OPTIONS_ANIMATION_DELAY).setInterpolator(INTERPOLATOR);

        button_camera_poto.setTranslationY(-button_camera_poto.getHeight());
        button_no_camera.setTranslationY(-button_no_camera.getHeight());
        button_one_photo.setTranslationY(-button_one_photo.getHeight());
        button_photo_gif.setTranslationY(-button_photo_gif.getHeight());

        button_camera_poto.animate().translationY(0).setDuration(300).setInterpolator(INTERPOLATOR);
        button_no_camera.animate().translationY(0).setDuration(300).setStartDelay(100).setInterpolator(INTERPOLATOR);
        button_one_photo.animate().translationY(0).setDuration(300).setStartDelay(100 * 2).setInterpolator(INTERPOLATOR);
        button_photo_gif.animate().translationY(0).setDuration(300).setStartDelay(100 * 2).setInterpolator(INTERPOLATOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CommonLogWriter.d("onActivityResult requestCode => " + requestCode);
        CommonLogWriter.d("onActivityResult resultCode => " + resultCode);

        // Results from the picker buttons and from previewPhoto both arrive here.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
            }
            // The list is cleared before the null check, so an OK result without data or without
            // the extra leaves the grid empty.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);

                for (int i = 0; i < selectedPhotos.size(); i++) {
                    CommonLogWriter.d("이미지 경로 => " + selectedPhotos.get(i).toString());
                }
            }


            photoAdapter.notifyDataSetChanged();
        }

        // Request code 1000 is only logged: the edited path and its position, with 999 when the
        // position extra is absent.
        if (resultCode == RESULT_OK && (requestCode == 1000)) {
            CommonLogWriter.d("최종 수정완료 이미지 경로 => " + data.getStringExtra("img_path"));
            CommonLogWriter.d("최종 수정완료 이미지 위치 => " + data.getIntExtra("postion", 999));
        }
    }

    private void showCaseView(int withDelay) {
    }

    @Deprecated
    public void startEditActivity(String uri, int postion) {
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Applies one pending edit by replacing the path at the stored index, then resets both
        // slots so the same edit is not applied again on the next resume.
        if (GlobalApplication.EDIT_IMAGE_RESULT_PATH != null && GlobalApplication.EDIT_IMAGE_RESULT_POSTION != 999) {
            selectedPhotos.set(GlobalApplication.EDIT_IMAGE_RESULT_POSTION, GlobalApplication.EDIT_IMAGE_RESULT_PATH);
            photoAdapter.notifyDataSetChanged();

            GlobalApplication.EDIT_IMAGE_RESULT_PATH = null;
            GlobalApplication.EDIT_IMAGE_RESULT_POSTION = 999;

        }
    }

}
