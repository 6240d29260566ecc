/*
 * Screen for writing a diary entry: the user enters a title and a body, picks one of five feeling
 * levels, and can attach photos from a picker activity, with the add button hidden once 20 are
 * listed. Submission takes one of two paths. With no photos, the fields are sent as text/plain
 * RequestBody parts through a Retrofit call. With photos, a multipart UploadRequest is started in
 * UploadService, and its outcome arrives later through uploadReceiver. Both paths check for an
 * empty title, then an empty body, before sending, and both finish the screen only when the server
 * reports success.
 */
package com.elrilin.love_day.Activity.Diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elrilin.love_day.Adapter.PhotoSelectListAdapter;
import com.elrilin.love_day.Common.CommonLoadingDialog;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPickerActivity;
import com.elrilin.love_day.Common.Image.util.photopicker.utils.PhotoPickerIntent;
import com.elrilin.love_day.Common.Util.uploadservice.AbstractUploadServiceReceiver;
import com.elrilin.love_day.Common.Util.uploadservice.UploadRequest;
import com.elrilin.love_day.Common.Util.uploadservice.UploadService;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Network.Models.Diary;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the five feeling rows and as the adapter's listener for photo
 * delete clicks.
 */
public class CreateDiaryActivity extends BaseActivity implements  View.OnClickListener, PhotoSelectListAdapter.OnImageClickListener {
    private static final String TAG = CreateDiaryActivity.class.getSimpleName();

    /**
     * Hidden while the list holds 20 or more paths, shown otherwise; updated after picking and
     * after each delete.
     */
    @BindView(R.id.iv_poto_add_btn) RelativeLayout iv_poto_add_btn;
    @BindView(R.id.tv_poto_add_count) TextView tv_poto_add_count;
    /**
     * Visible only while at least one photo is selected.
     */
    @BindView(R.id.tv_change_image_no) TextView tv_change_image_no;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @BindView(R.id.et_input_title) EditText et_input_title;
    @BindView(R.id.et_input_body) EditText et_input_body;

    @BindView(R.id.iv_feeling_verygood) ImageView iv_feeling_verygood;
    @BindView(R.id.iv_feeling_good) ImageView iv_feeling_good;
    @BindView(R.id.iv_feeling_middle) ImageView iv_feeling_middle;
    @BindView(R.id.iv_feeling_low) ImageView iv_feeling_low;
    @BindView(R.id.iv_feeling_verylow) ImageView iv_feeling_verylow;

    @BindView(R.id.rl_feeling_verygood) RelativeLayout rl_feeling_verygood;
    @BindView(R.id.rl_feeling_good) RelativeLayout rl_feeling_good;
    @BindView(R.id.rl_feeling_middle) RelativeLayout rl_feeling_middle;
    @BindView(R.id.rl_feeling_low) RelativeLayout rl_feeling_low;
    @BindView(R.id.rl_feeling_verylow) RelativeLayout rl_feeling_verylow;

    /**
     * Built over selectedPhotos; each change to that list here is followed by notifyDataSetChanged
     * through setNewImageSet.
     */
    PhotoSelectListAdapter photoAdapter;

    private CommonLoadingDialog loadingDialog; // 로딩바


    /**
     * True from a successful UploadService.startUpload until the receiver reports an error or
     * completion; while true, onKeyDown ignores the back key.
     */
    private boolean isUploading = false;

    /**
     * File paths of chosen photos, in display and upload order; paths from each picker result are
     * appended after the existing ones.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<String>(); // 사용자 포토들 담는 리스트
    private int startType = 0;

    /**
     * Handles UploadService events for the photo path: progress is only logged, while an error or
     * a completion closes the loading dialog and clears isUploading before anything else happens.
     */
    private final AbstractUploadServiceReceiver uploadReceiver =
            new AbstractUploadServiceReceiver() {

                @Override
                public void onProgress(String uploadId, int progress) {
                    CommonLogWriter.i("The progress of the upload with ID "
                            + uploadId + " is: " + progress);
                }

                @Override
                public void onError(String uploadId, Exception exception) {
                    loadingDialog.dismiss();
                    isUploading = false;
                    String message = "Error in upload with ID: " + uploadId + ". "
                            + exception.getLocalizedMessage();
                    CommonLogWriter.e(message + exception);
                    Toast.makeText(CreateDiaryActivity.this, "일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ" , Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {
                    loadingDialog.dismiss();
                    isUploading = false;
                    CommonLogWriter.d("오류 => " + serverResponseMessage);
                    try {
                        // The reply body must be a JSON object whose "response" string equals
                        // DDayPrefConf.API_RESULT_OK, which shows the success toast and finishes
                        // the activity. Any other value shows the error toast, and a missing key
                        // or a non-JSON body throws and lands in the catch with the same toast.
                        JSONObject jsonObject = new JSONObject(serverResponseMessage);
                        String serverResponse = jsonObject.getString("response");
                        if(serverResponse.equals(DDayPrefConf.API_RESULT_OK)){
                            Toast.makeText(CreateDiaryActivity.this, "다이어리를 작성하였습니다 ;)" , Toast.LENGTH_SHORT).show();
                            CreateDiaryActivity.this.finish();
                        }else{
                            Toast.makeText(CreateDiaryActivity.this, "일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ" , Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(CreateDiaryActivity.this, "일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ" , Toast.LENGTH_SHORT).show();
                    }
                }

            };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_diary);

        // Reports one screen view to the application's default analytics tracker each time the
        // activity is created.
        GlobalApplication application = (GlobalApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("다이어리 쓰기");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        defaultInit();

    }

    /**
     * Resets the shared GlobalApplication image-selection values and the local photo list, then
     * wires the horizontal thumbnail strip and the feeling row listeners. It runs after
     * setContentView because it looks up recycler_view and uses the bound feeling rows.
     */
    private void defaultInit() {
        loadingDialog = new CommonLoadingDialog(this, true);
        GlobalApplication.IMAGE_SELECT_TOTAL_COUNT = 0; // 이미지 선택 카운트 초기화
        selectedPhotos.clear();
        GlobalApplication.EDIT_IMAGE_RESULT_PATH = null;
        GlobalApplication.EDIT_IMAGE_RESULT_POSTION = 999;


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        photoAdapter = new PhotoSelectListAdapter(this, selectedPhotos);
        photoAdapter.setOnImageClickListener(this);
        // Thumbnails scroll horizontally in the same order as selectedPhotos.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(photoAdapter);

        rl_feeling_verygood.setOnClickListener(this);
        rl_feeling_good.setOnClickListener(this);
        rl_feeling_low.setOnClickListener(this);
        rl_feeling_middle.setOnClickListener(this);
        rl_feeling_verylow.setOnClickListener(this);

    }

    @OnClick(R.id.iv_poto_add_btn)
    public void selectImageBtn(){
        selectImages();
    }


    /*
    *
    * 사용자 포토 선택
    * */
    private void selectImages() {
        // The picker is launched with REQUEST_CODE so onActivityResult can tell its reply from the
        // preview's. IMAGE_SELECT_TOTAL_COUNT is set to the current list size just before launch,
        // e.g. 3 when three photos are already listed.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(20);
        GlobalApplication.IMAGE_SELECT_TOTAL_COUNT = selectedPhotos.size();
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.rl_create_diary)
    public void sendDiary(){
        createDiary();
    }


    /*
    *
    * 다이어리 생성 버튼
    * */
    private void createDiary() {
        // The dialog is shown before validation, so every validation failure branch in the two
        // senders dismisses it again.
        loadingDialog.show();
        // Any attached photo switches to the background multipart upload; with an empty list, the
        // plain Retrofit call is used instead.
        if(selectedPhotos.size() > 0){
            setUploadParameter(); // 텍스트 + 이미지 들어간 다이어리 생성
        }else{ // 이미지가 없는 다이어리 생성
            setTextDiary();
        }

    }

    /**
     * Feeling level sent with the diary: 5 for very good, 4 good, 3 middle, 2 low, 1 very low. It
     * stays 5 until a row is tapped.
     */
    private int selectFeelingId = 5;
    @Override
    public void onClick(View v) {
        // Each branch shows the tapped level's icon and hides the other four, so exactly one of
        // the five icons is visible afterward.
        switch (v.getId()){
            case R.id.rl_feeling_verygood:
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.VISIBLE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 5;
                break;
            case  R.id.rl_feeling_good:
                iv_feeling_good.setVisibility(View.VISIBLE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 4;
                break;
            case R.id.rl_feeling_middle:
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.VISIBLE);
                selectFeelingId = 3;
                break;
            case  R.id.rl_feeling_low:
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.VISIBLE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 2;
                break;
            case R.id.rl_feeling_verylow:
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.VISIBLE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 1;
                break;

        }
    }
    /**
     * Validates the title, then the body, then posts a text-only diary with the account id from
     * preferences (0 when unset), the current feeling level, weather id "9" and is_noti "Y".
     */
    private void setTextDiary() {

        if(et_input_title.getText().toString().length() == 0){
            loadingDialog.dismiss();
            Toast.makeText(this, "제목을 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else if(et_input_body.getText().toString().length() == 0){
            loadingDialog.dismiss();
            Toast.makeText(this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else{
            AppDefaultRestClient<AppNetworkService> ddayAppRestClient = new AppDefaultRestClient<>();
            AppNetworkService mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);

            RequestBody account_id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID,0)));
            RequestBody title = RequestBody.create(MediaType.parse("text/plain"), et_input_title.getText().toString());
            RequestBody text_body = RequestBody.create(MediaType.parse("text/plain"), et_input_body.getText().toString());
            RequestBody feeling_id =  RequestBody.create(MediaType.parse("text/plain"), String.valueOf(selectFeelingId));
            RequestBody weather_id =  RequestBody.create(MediaType.parse("text/plain"), "9");
            RequestBody is_noti =  RequestBody.create(MediaType.parse("text/plain"), "Y");


            Call<Diary> call = mAppNetworkService.postAddTextCoupleDiary(account_id, title, text_body, feeling_id, weather_id, is_noti);
            call.enqueue(new Callback<Diary>() {
                @Override
                public void onResponse(Call<Diary> call, Response<Diary> response) {
                    // Only a successful HTTP status counts as success; any other status appends
                    // the response's message to the error toast and keeps the screen open for
                    // another try.
                    if (response.isSuccessful()) {
                        Toast.makeText(CreateDiaryActivity.this, "다이어리를 작성하였습니다 ;)" , Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        Toast.makeText(CreateDiaryActivity.this, "일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ"+response.message() , Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed after either outcome; on success, finish() has already been
                    // requested.
                    loadingDialog.dismiss();
                }
                @Override
                public void onFailure(Call<Diary> call, Throwable t) {
                    // Reached when the call fails without an HTTP response, such as a network or
                    // conversion failure.
                    loadingDialog.dismiss();
                    Toast.makeText(CreateDiaryActivity.this, "일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ" , Toast.LENGTH_SHORT).show();
                }
            });
        }


    }
    private String NAMESPACE = "com.elrilin.love_day";
    /**
     * Applies the same title and body checks as setTextDiary, then builds a multipart request to
     * the diary/add endpoint and hands it to UploadService. The result comes back through
     * uploadReceiver rather than from this method.
     */
    private void setUploadParameter() {
        if (et_input_title.getText().toString().length() == 0) {
            loadingDialog.dismiss();
            Toast.makeText(this, "제목을 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else if (et_input_body.getText().toString().length() == 0) {
            loadingDialog.dismiss();
            Toast.makeText(this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else {
            // The base URL comes from preferences, falling back to DDayPrefConf.BASE_API_URL.
            // "diary/add" is appended directly, so a base ending in "/api/" yields
            // ".../api/diary/add".
            String ServerURL = BelraNia.prefs.getString(DDayPrefConf.KEY_GET_BASE_API_URL, DDayPrefConf.BASE_API_URL);
            String serverUrlString = ServerURL+"diary/add";
            // A random UUID names this upload; the receiver callbacks report it as uploadId.
            final String uploadID = UUID.randomUUID().toString();
            final UploadRequest request = new UploadRequest(this, uploadID, serverUrlString);
            // Each path is attached under "images", declared as image/jpeg, with its list index
            // appended to "select_img"; three photos give select_img0, select_img1 and
            // select_img2.
            for (int i = 0; i < selectedPhotos.size(); i++) {
                String path = selectedPhotos.get(i);
                request.addFileToUpload(path, "images", "select_img" + i, "image/jpeg");
            }
            // These text fields mirror the text-only call, so both paths send the same account,
            // feeling, weather and notification values.
            request.addParameter("account_id", String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0)));
            request.addParameter("title", et_input_title.getText().toString());
            request.addParameter("body_text", et_input_body.getText().toString());
            request.addParameter("feeling_id", String.valueOf(selectFeelingId));
            request.addParameter("weather_id", "9");
            request.addParameter("is_noti", "Y");
            request.setNotificationConfig(R.drawable.ic_notification_logo, getString(R.string.app_name),
                    "다이어리를 등록중입니다..",
                    "다이어리가 등록되었습니다!",
                    "오류가 발생했습니다 :(", false);

            request.setCustomUserAgent("Android/" + GlobalApplication.APP_VERSION);
            // These headers send the device language, the stored app version code and name
            // (defaults "0" and "0.0.0"), and the stored access token (empty when none is saved).
            request.addHeader("App-Language", Locale.getDefault().getLanguage());
            request.addHeader("App-Version-Code", BelraNia.prefs.getString(DDayPrefConf.KEY_APP_VERSION_CODE, "0"));
            request.addHeader("App-Version-Name", BelraNia.prefs.getString(DDayPrefConf.KEY_APP_VERSION_NAME, "0.0.0"));
            request.addHeader("Authorization", BelraNia.prefs.getString(DDayPrefConf.KEY_MY_ACCESS_TOKEN, ""));
            request.setMaxRetries(2);
            // If the upload cannot be started, the dialog is closed and a toast is shown; no
            // receiver callback follows for this uploadId.
            try {
                UploadService.startUpload(request);
                // Set only after startUpload returns without throwing, so a failed start leaves
                // the back key working.
                isUploading = true;
            } catch (Exception exc) {
                exc.printStackTrace();
                loadingDialog.dismiss();
                Toast.makeText(this, "오류발생1", Toast.LENGTH_SHORT).show();
            }
        }

    }


    private void onCancelUploadButtonClick() {
        UploadService.stopCurrentUpload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping the base handling while isUploading is true means the back press is not acted
        // on; all other keys, and back after the upload ends, take the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK && isUploading) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Uses request code 10, whose result onActivityResult only logs.
     */
    public void previewPhoto(Intent intent) {
        startActivityForResult(intent, 10);
    }

    /**
     * Removes the photo at the clicked position and refreshes the count label, the add button and
     * the empty-state text the same way onActivityResult does. For example, deleting one of 20
     * photos shows "(19/20)" and brings the add button back.
     */
    @Override
    public void onImageDeleteClick(View v, int postion) {
        selectedPhotos.remove(postion);
        if (selectedPhotos.size() < 20) {
            iv_poto_add_btn.setVisibility(View.VISIBLE);
        } else {
            iv_poto_add_btn.setVisibility(View.GONE);
        }
        tv_poto_add_count.setText("(" + selectedPhotos.size() + "/20)");
        setNewImageSet();
        if(selectedPhotos.size() == 0){
            tv_change_image_no.setVisibility(View.GONE);
        } else {
            tv_change_image_no.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this, "삭제 되었습니다" , Toast.LENGTH_SHORT).show();
    }

    private void setNewImageSet() {
        photoAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.iv_back_btn)
    public void backBtn(){
        finish();
    }



    /**
     * Request code for the photo picker; the preview uses the separate literal 10.
     */
    public final static int REQUEST_CODE = 1;

    /*
    *
    *   onActivityResult
    * 1: 사용자가 사진을 선택한 후
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLogWriter.d("onActivityResult requestCode => " + requestCode);
        CommonLogWriter.d("onActivityResult resultCode => " + resultCode);

        // Only a RESULT_OK reply to REQUEST_CODE changes state; a cancelled picker leaves the list
        // untouched. New paths are appended without removing duplicates, so 3 listed plus 2 picked
        // gives "(5/20)".
        List<String> photos = null;
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
            }
            if (photos != null) {
                selectedPhotos.addAll(photos);
                for (int i = 0; i <selectedPhotos.size() ; i++) {
                    CommonLogWriter.d("이미지 경로 => "+selectedPhotos.get(i).toString());
                }
            }
            if (selectedPhotos.size() < 20) {
                iv_poto_add_btn.setVisibility(View.VISIBLE);
            } else {
                iv_poto_add_btn.setVisibility(View.GONE);
            }
            tv_poto_add_count.setText("(" + selectedPhotos.size() + "/20)");
            setNewImageSet();
            if(selectedPhotos.size() == 0){
                tv_change_image_no.setVisibility(View.GONE);
            } else {
                tv_change_image_no.setVisibility(View.VISIBLE);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 10) {
            CommonLogWriter.d("미리보기 종료");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Upload events start reaching this screen from its first resume; the receiver is
        // unregistered in onDestroy.
        uploadReceiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadReceiver.unregister(this);

    }

}
