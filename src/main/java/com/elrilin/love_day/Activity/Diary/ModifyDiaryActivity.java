/*
 * Loads one diary chosen by the "id" intent extra, then lets the user change its title, body and
 * feeling, attach or delete photos, save the edit or delete the whole diary. onCreate starts
 * getDiaryInfo, and its successful response hands control to defaultInit, which fills the views
 * and builds the photo list. Picked photos go from onActivityResult through uploadImages and
 * setUploadParameter to UploadService, and the outcome comes back through uploadReceiver.
 * selectedPhotos and the loaded diary's image list are kept index-aligned, because a delete uses
 * one adapter position in both. The button handlers return early until the diary has loaded.
 */
package com.elrilin.love_day.Activity.Diary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.elrilin.love_day.Model.DiarysModel;
import com.elrilin.love_day.Network.Models.Diary;
import com.elrilin.love_day.Network.Models.Diaryimages;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyDiaryActivity extends BaseActivity implements View.OnClickListener, PhotoSelectListAdapter.OnImageClickListener {
    /**
     * Request code for the photo picker; onActivityResult acts on picked photos only when the
     * result carries this code and RESULT_OK.
     */
    public static final int REQUEST_CODE = 1; // 이미지 multi 선택후 받아올 request 코드

    private static final String TAG = "ModifyDiaryActivity";
    private String NAMESPACE = "com.elrilin.love_day";
    /**
     * True from a successful UploadService.startUpload until uploadReceiver reports an error or
     * completion; while it is true, onKeyDown refuses the back key.
     */
    private boolean isUploading = false;
    /**
     * Display paths for the adapter, each one the diary's image base URL plus a file name. Entry i
     * always describes the same image as entry i of diaryInfo.getResult().getImages().
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private int startType = 0;
    /**
     * Feeling sent when saving, on a 1 to 5 scale: 1 is very low, 2 low, 3 middle, 4 good and 5
     * very good. It stays 5 when the loaded feeling matches no case.
     */
    private int selectFeelingId = 5;

    @BindView(R.id.et_input_title) EditText et_input_title;

    @BindView(R.id.et_input_body) EditText et_input_body;

    @BindView(R.id.rl_feeling_verygood) RelativeLayout rl_feeling_verygood;

    @BindView(R.id.rl_feeling_good) RelativeLayout rl_feeling_good;

    @BindView(R.id.rl_feeling_middle) RelativeLayout rl_feeling_middle;

    @BindView(R.id.rl_feeling_low) RelativeLayout rl_feeling_low;

    @BindView(R.id.rl_feeling_verylow) RelativeLayout rl_feeling_verylow;

    @BindView(R.id.iv_feeling_verygood) ImageView iv_feeling_verygood;

    @BindView(R.id.iv_feeling_good) ImageView iv_feeling_good;

    @BindView(R.id.iv_feeling_middle) ImageView iv_feeling_middle;

    @BindView(R.id.iv_feeling_low) ImageView iv_feeling_low;

    @BindView(R.id.iv_feeling_verylow) ImageView iv_feeling_verylow;

    @BindView(R.id.iv_poto_add_btn) RelativeLayout iv_poto_add_btn;

    @BindView(R.id.tv_poto_add_count) TextView tv_poto_add_count;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @BindView(R.id.tv_change_image_no) TextView tv_change_image_no;

    /**
     * Replaced by the server response once it loads. Until then it is an empty Diary whose
     * getResult() is null, which the click handlers test to ignore early taps.
     */
    private Diary diaryInfo;

    PhotoSelectListAdapter photoAdapter; // 선택된 이미지 리스트 어뎁터
    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;

    // 로딩 버퍼 다이얼 로그
    private CommonLoadingDialog loadingDialog;
    private AppNetworkService mAppNetworkService; // Retrofit service Interface

    public ModifyDiaryActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_diary);

        // Reports this screen as one view to the analytics tracker that the application object
        // holds.
        GlobalApplication application = (GlobalApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("다이어리 수정");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The Retrofit service built here is the one that the image delete and editDiary calls
        // later reuse.
        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);

        // A missing id means the screen cannot know which diary to edit, so it shows a toast and
        // closes before any request is made.
        String getId = getIntent().getStringExtra("id");
        if(getId != null) {
            diaryInfo = new Diary();
            getDiaryInfo(getId);
        } else {
            Toast.makeText(this, "잘못된 접근입니다.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 다이어리 정보 가져와서 표시
     */
    private void getDiaryInfo(String id) {
        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);
        // The account id comes from stored preferences and is 0 when nothing has been stored.
        String accountId = String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID ,0));

        Call<Diary> call = mAppNetworkService.postDiaryDetail(accountId, id);
        call.enqueue(new Callback<Diary>() {
            @Override
            public void onResponse(Call<Diary> call, Response<Diary> response) {
                // Any failure path (an HTTP error, a non-OK response code or a network failure)
                // shows a toast and closes the screen, so the form is never shown without data.
                if(response.isSuccessful()) {
                    Diary getResult = response.body();
                    // The server's own result code is checked as well as the HTTP status. Only
                    // API_RESULT_OK replaces diaryInfo and runs defaultInit.
                    if(getResult.getResponse().equals(DDayPrefConf.API_RESULT_OK)) {
                        diaryInfo = getResult;
                        defaultInit();
                    } else {
                        Toast.makeText(ModifyDiaryActivity.this, getResult.getResult_msg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(ModifyDiaryActivity.this, "일시적인 오류가 발생하였습니다. 잠시 후 다시 시도해주세요ㅠㅠ", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Diary> call, Throwable t) {
                Toast.makeText(ModifyDiaryActivity.this, "일시적인 오류가 발생하였습니다. 잠시 후 다시 시도해주세요ㅠㅠ", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    private void defaultInit() {
        // Created here, after the diary has loaded. The upload, image delete and diary delete
        // paths all show and dismiss this same dialog.
        loadingDialog = new CommonLoadingDialog(ModifyDiaryActivity.this, true);
        // Resets the shared photo counter; selectImages sets it to the current number of photos
        // each time the picker opens.
        GlobalApplication.IMAGE_SELECT_TOTAL_COUNT = 0;
        selectedPhotos.clear();
        // Builds one display path per server image, in server order. For example, base "u/" with
        // files a.jpg and b.jpg gives ["u/a.jpg", "u/b.jpg"].
        for(int i = 0; i < diaryInfo.getResult().getImages().size(); i++) {
            selectedPhotos.add(diaryInfo.getResult().getDiary_info().getImageBaseUrl() + diaryInfo.getResult().getImages().get(i).getFileName());
        }


        // Clears the shared edit-result fields on GlobalApplication each time a diary is loaded.
        GlobalApplication.EDIT_IMAGE_RESULT_PATH = null;
        GlobalApplication.EDIT_IMAGE_RESULT_POSTION = 999;


        // The adapter wraps selectedPhotos itself, so later adds and removes on that list appear
        // once notifyDataSetChanged is called. The list scrolls horizontally.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        photoAdapter = new PhotoSelectListAdapter(ModifyDiaryActivity.this, selectedPhotos);
        photoAdapter.setOnImageClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(ModifyDiaryActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(photoAdapter);



        // All five feeling rows route to onClick below, which marks one row and sets
        // selectFeelingId.
        rl_feeling_verygood.setOnClickListener(this);
        rl_feeling_good.setOnClickListener(this);
        rl_feeling_low.setOnClickListener(this);
        rl_feeling_middle.setOnClickListener(this);
        rl_feeling_verylow.setOnClickListener(this);

        et_input_body.setText(diaryInfo.getResult().getDiary_info().getBodyText());
        et_input_title.setText(diaryInfo.getResult().getDiary_info().getTitle());

        // The server sends the feeling id as a string and it is parsed to an int here. Exactly one
        // check icon is made visible and selectFeelingId is synced. For example, "3" shows only
        // the middle icon and stores 3.
        switch (Integer.valueOf(diaryInfo.getResult().getDiary_info().getFeelingId())) {
            case 1: iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.VISIBLE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 1;
                break;
            case 2: iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.VISIBLE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 2;
                break;
            case 3: iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.VISIBLE);
                selectFeelingId = 3;
                break;
            case 4: iv_feeling_good.setVisibility(View.VISIBLE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 4;
                break;
            case 5: iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.VISIBLE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 5;
                break;
        }
    }

    private void selectImages() {
        PhotoPickerIntent intent = new PhotoPickerIntent(ModifyDiaryActivity.this);
        // Passes 20 as the photo count to the picker intent.
        intent.setPhotoCount(20);
        // Records how many photos are already attached in the shared static field before the
        // picker starts.
        GlobalApplication.IMAGE_SELECT_TOTAL_COUNT = selectedPhotos.size();
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void uploadImages(ArrayList<String> imagesList) {
        // The loading dialog stays up while an upload runs, and uploadReceiver dismisses it on
        // error or completion.
        loadingDialog.show();
        if (imagesList.size() > 0) {
            setUploadParameter(imagesList);
        }

    }

    @Override
    public void onClick(View view) {
        // Mirrors the switch in defaultInit. Each row shows only its own check icon and stores its
        // value: very low 1, low 2, middle 3, good 4, very good 5.
        switch (view.getId()) {
            case R.id.rl_feeling_verylow :
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.VISIBLE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 1;
                break;

            case R.id.rl_feeling_low :
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.VISIBLE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 2;
                break;

            case R.id.rl_feeling_middle :
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.VISIBLE);
                selectFeelingId = 3;
                break;

            case R.id.rl_feeling_good :
                iv_feeling_good.setVisibility(View.VISIBLE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 4;
                break;

            case R.id.rl_feeling_verygood :
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.VISIBLE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 5;
                break;
        }
    }

    private void setTextDiary() {
        // Title is checked before body, so with both empty only the title toast appears and
        // nothing is sent.
        if(et_input_title.getText().toString().length() == 0) {
            Toast.makeText(ModifyDiaryActivity.this, "제목을 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else if(et_input_body.getText().toString().length() == 0) {
            Toast.makeText(ModifyDiaryActivity.this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else {
            // Sends the text as multipart plain-text parts through a service built locally, and
            // closes the screen when the HTTP status succeeds.
            AppDefaultRestClient<AppNetworkService> ddayAppRestClient = new AppDefaultRestClient<>();
            AppNetworkService mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);

            RequestBody account_id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID ,0)));
            RequestBody title = RequestBody.create(MediaType.parse("text/plain"), et_input_title.getText().toString());
            RequestBody text_body = RequestBody.create(MediaType.parse("text/plain"), et_input_body.getText().toString());
            RequestBody feeling_id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(selectFeelingId));
            // Weather id is always "9" and is_noti always "Y"; no control on this screen changes
            // them.
            RequestBody weather_id = RequestBody.create(MediaType.parse("text/plain"), "9");
            RequestBody is_noti = RequestBody.create(MediaType.parse("text/plain"), "Y");

            Call<Diary> call = mAppNetworkService.postAddTextCoupleDiary(account_id, title, text_body, feeling_id, weather_id, is_noti);
            call.enqueue(new Callback<Diary>() {
                @Override
                public void onResponse(Call<Diary> call, Response<Diary> response) {
                    if(response.isSuccessful()) {
                            Toast.makeText(ModifyDiaryActivity.this, "다이어리를 작성하였습니다 ;)", Toast.LENGTH_SHORT).show();
                            finish();
                    } else {
                        Toast.makeText(ModifyDiaryActivity.this, "일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ"+response.message(), Toast.LENGTH_SHORT).show();
                    }
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(Call<Diary> call, Throwable t) {
                    loadingDialog.dismiss();
                    Toast.makeText(ModifyDiaryActivity.this, "일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void setUploadParameter(ArrayList<String> imageList) {
        // The base API URL comes from preferences, falling back to DDayPrefConf.BASE_API_URL, with
        // "diary/add_images" appended.
        String ServerURL = BelraNia.prefs.getString(DDayPrefConf.KEY_GET_BASE_API_URL, DDayPrefConf.BASE_API_URL);
        String serverUrlString = ServerURL + "diary/add_images";

        // A random UUID names this upload, and uploadReceiver's callbacks carry the same id back.
        UploadRequest request = new UploadRequest(this, UUID.randomUUID().toString(), serverUrlString);
        // Every file shares the field name "images" and gets a name numbered from 0 in list order,
        // such as select_img0 and select_img1 for two photos, all sent as image/jpeg.
        for(int i = 0; i < imageList.size(); i++)
            request.addFileToUpload(imageList.get(i), "images", "select_img"+i, "image/jpeg");

        // account_id and diary_id tell the server which diary receives the new images.
        request.addParameter("account_id", String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0)));
        request.addParameter("diary_id", diaryInfo.getResult().getDiary_info().getId());

        // Texts for the system notification shown while uploading, on success and on error.
        request.setNotificationConfig(R.drawable.ic_notification_logo,
                getString(R.string.app_name),
                "이미지를 등록중입니다..",
                "이미지가 등록되었습니다!",
                "오류가 발생했습니다 :(",
                false);
        // Headers carry the app version, device language, stored version code and name, stored
        // access token and network operator, with defaults when preferences are empty.
        request.setCustomUserAgent("Android/"+ GlobalApplication.APP_VERSION);
        request.addHeader("App-Language", Locale.getDefault().getLanguage());
        request.addHeader("App-Version-Code", BelraNia.prefs.getString(DDayPrefConf.KEY_APP_VERSION_CODE, "0"));
        request.addHeader("App-Version-Name", BelraNia.prefs.getString(DDayPrefConf.KEY_APP_VERSION_NAME, "0.0.0"));
        request.addHeader("Authorization", BelraNia.prefs.getString(DDayPrefConf.KEY_MY_ACCESS_TOKEN, ""));
        request.addHeader("Network-Operator-Name", GlobalApplication.TELEPHONY);

        // The upload service may retry this request up to 2 times.
        request.setMaxRetries(2);

        // isUploading is set only when startUpload returns without throwing. On an exception the
        // dialog is dismissed at once, because no receiver callback will follow.
        try{
            UploadService.startUpload(request);
            isUploading = true;
        } catch (Exception exc){
            exc.printStackTrace();
            loadingDialog.dismiss();
            Toast.makeText(this, "오류발생1", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key from closing the screen during
        // an upload. Every other key, and back when idle, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isUploading) {
            // Block going back while uploading
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Receives upload events from UploadService between onResume and onDestroy. Both onError and
     * onCompleted dismiss the loading dialog and clear isUploading.
     */
    private final AbstractUploadServiceReceiver uploadReceiver =
            new AbstractUploadServiceReceiver() {
                @Override
                public void onProgress(String uploadId, int progress) {

                    // Progress is only logged; nothing on screen changes.
                    CommonLogWriter.i("The progress of the upload with ID "
                            + uploadId + " is: " + progress);
                }

                @Override
                public void onError(String uploadId, Exception exception) {
                    // On error the dialog closes and the back key works again, but neither photo
                    // list changes.
                    loadingDialog.dismiss();
                    isUploading = false;
                    String message = "Error in upload with ID: " + uploadId + ". "
                            + exception.getLocalizedMessage();
                    CommonLogWriter.e(message + exception);
                }

                @Override
                public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {
                    loadingDialog.dismiss();
                    isUploading = false;
                    try {
                        // The reply body is parsed as JSON. A missing "response" or "result" key
                        // or malformed text throws and lands in the catch, which shows the generic
                        // error toast.
                        JSONObject jsonObject = new JSONObject(serverResponseMessage);
                        String getRespond = jsonObject.getString("response");
                        if(getRespond.equals(DDayPrefConf.API_RESULT_OK)) {
                            Toast.makeText(ModifyDiaryActivity.this, "이미지가 등록되었습니다 ;)", Toast.LENGTH_SHORT).show();
                            // "result" holds one object per stored image, and each object's
                            // "fileName" is read.
                            JSONArray getResult = jsonObject.getJSONArray("result");
                            for(int i = 0; i < getResult.length(); i++) {
                                JSONObject tempItem = getResult.getJSONObject(i);
                                // Uploaded images are added in the same base URL plus file name
                                // form that defaultInit uses, and to the diary's image list, so
                                // positions keep matching for deletes.
                                selectedPhotos.add(diaryInfo.getResult().getDiary_info().getImageBaseUrl() + tempItem.getString("fileName"));
                                // The new entry carries the diary id and file name, the two values
                                // the image delete request reads from this list.
                                Diaryimages addedImage = new Diaryimages();
                                addedImage.setFileName(tempItem.getString("fileName"));
                                addedImage.setCoupleDiaryId(diaryInfo.getResult().getDiary_info().getId());
                                diaryInfo.getResult().getImages().add(addedImage);
                            }
                            // One refresh after the loop shows all the appended photos together.
                            photoAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ModifyDiaryActivity.this, "일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ModifyDiaryActivity.this, "일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ", Toast.LENGTH_SHORT).show();
                    }
                }
            };

    /**
     * 이미지의 삭제를 요청 사진의 삭제 요청
     */
    @Override
    public void onImageDeleteClick(View v, final int postion) {
        // Asks for confirmation first and cannot be dismissed by tapping outside. Only the "삭제"
        // button sends the delete.
        AlertDialog.Builder ab = new AlertDialog.Builder(ModifyDiaryActivity.this);
        ab.setTitle("안내");
        ab.setMessage("지금 이미지를 삭제하시면 다시는 되돌릴 수 없습니다.\n삭제하시겠어요?");
        ab.setCancelable(false);
        ab.setPositiveButton("삭제", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadingDialog.show();
                int accountID = BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0);
                // The image is looked up by the same adapter position, which relies on
                // selectedPhotos and the diary's image list being index-aligned.
                final Diaryimages getImage = diaryInfo.getResult().getImages().get(postion);
                // The server request names the image by file name and diary id, not by position.
                Call<Diaryimages> call = mAppNetworkService.postDeleteDiaryImage(String.valueOf(accountID), getImage.getFileName(), getImage.getCoupleDiaryId());
                call.enqueue(new Callback<Diaryimages>() {
                    @Override
                    public void onResponse(Call<Diaryimages> call, Response<Diaryimages> response) {
                        if(response.isSuccessful()) {
                            // Both lists drop the same index, so they stay aligned. For example,
                            // deleting position 1 of [a, b, c] leaves [a, c] in each.
                            selectedPhotos.remove(postion);
                            diaryInfo.getResult().getImages().remove(postion);

                            photoAdapter.notifyDataSetChanged();
                            Toast.makeText(ModifyDiaryActivity.this, "이미지가 삭제되었습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            // An HTTP error leaves both lists unchanged; the dialog is dismissed
                            // on every path.
                            Toast.makeText(ModifyDiaryActivity.this, "일시적으로 삭제하지 못하였습니다.", Toast.LENGTH_SHORT).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Diaryimages> call, Throwable t) {
                        Toast.makeText(ModifyDiaryActivity.this, "일시적으로 삭제하지 못하였습니다.", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }
                });
            }
        });
        // Cancel only closes the confirmation dialog; no request is made.
        ab.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); //dialog를 닫는다.
            }
        }).show();
    }

    /**
     * 필요한 화면갱신
     */
    private void setNewImageSet() {
        // Redraws the photo strip from selectedPhotos as it stands.
        photoAdapter.notifyDataSetChanged();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLogWriter.d("onActivityResult requestCode => " + requestCode);
        CommonLogWriter.d("onActivityResult resultCode => " + resultCode);

        // photos stays null when the result has no intent or no selected-photos extra, and then
        // nothing is uploaded.
        List<String> photos = null;
        ArrayList<String> uploadNowImages = new ArrayList<>();
        // Acts only on a successful return from the photo picker's request code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
            }
            if(photos != null) {
                uploadNowImages.addAll(photos);
            }
            // An empty selection starts no upload and shows no loading dialog.
            if(uploadNowImages.size() != 0) {
                uploadImages(uploadNowImages);
            }
        }

        // Any other request code that returns RESULT_OK, including 10, is only logged.
        if (resultCode == RESULT_OK && requestCode == 10) {
            CommonLogWriter.d("미리보기 종료");
        }
    }

    // 이미지 선택
    @OnClick(R.id.iv_poto_add_btn)
    public void selectImageBtn() {
        // Photos are added to a diary only once it has loaded.
        if(diaryInfo.getResult() == null) return;
        // Opens the picker; its result returns through onActivityResult.
        selectImages();
    }

    // 다이어리 수정
    @OnClick(R.id.btn_modify_diary)
    public void editDiary() {
        // Nothing to change until the diary has loaded.
        if(diaryInfo.getResult() == null) return;

        if(et_input_title.getText().toString().length() == 0) {
            Toast.makeText(ModifyDiaryActivity.this, "제목을 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else if(et_input_body.getText().toString().length() == 0) {
            Toast.makeText(ModifyDiaryActivity.this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else {
            // Builds plain string fields, unlike setTextDiary's multipart bodies, and names the
            // diary by its loaded id.
            String account_id = String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID ,0));
            String title = et_input_title.getText().toString();
            String text_body = et_input_body.getText().toString();
            String feeling_id = String.valueOf(selectFeelingId);
            // As in setTextDiary, weather and notification values are always fixed.
            String weather_id = "9";
            String is_noti = "Y";
            // The diary id comes from the loaded diary, not from the intent extra.
            String diary_id = diaryInfo.getResult().getDiary_info().getId();

            Call<Diary> call = mAppNetworkService.postModifyTextCoupleDiary(diary_id, account_id, title, text_body, feeling_id, weather_id, is_noti);
            call.enqueue(new Callback<Diary>() {
                @Override
                public void onResponse(Call<Diary> call, Response<Diary> response) {
                    if(response.isSuccessful()) {
                        Diary getResult = response.body();
                        // A successful HTTP status with a non-OK server code shows the server's
                        // message and keeps the screen open for another try.
                        if(getResult.getResponse().equals(DDayPrefConf.API_RESULT_OK)) {
                            // Sets the shared delete flag to false before closing; deleteDiary
                            // sets the same flag to true.
                            GlobalApplication.DIARY_DELETE_FLAG = false;
                            finish();
                            Toast.makeText(ModifyDiaryActivity.this, getResult.getResult_msg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ModifyDiaryActivity.this, getResult.getResult_msg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ModifyDiaryActivity.this, "일시적인 오류가 발생하였습니다. 잠시후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Diary> call, Throwable t) {
                    Toast.makeText(ModifyDiaryActivity.this, "일시적인 오류가 발생하였습니다. 잠시후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // 다이어리 삭제
    @OnClick(R.id.btn_delete_diary)
    public void deleteDiary() {
        // Nothing to delete until the diary has loaded.
        if(diaryInfo.getResult() == null) return;

        // The same non-cancelable confirmation pattern as the image delete. Only the positive
        // button sends the request.
        AlertDialog.Builder ab = new AlertDialog.Builder(ModifyDiaryActivity.this);
        ab.setTitle("안내");
        ab.setMessage("지금 이미지를 삭제하시면 다시는 되돌릴 수 없습니다.\n삭제하시겠어요?");
        ab.setCancelable(false);
        ab.setPositiveButton("삭제", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadingDialog.show();
                int accountID = BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID ,0);
                // Deletes the diary by its loaded id for the stored account.
                Call<DiarysModel> call = mAppNetworkService.postDeleteDiary(String.valueOf(accountID), diaryInfo.getResult().getDiary_info().getId());
                call.enqueue(new Callback<DiarysModel>() {
                    @Override
                    public void onResponse(Call<DiarysModel> call, Response<DiarysModel> response) {
                        if(response.isSuccessful()) {
                            Toast.makeText(ModifyDiaryActivity.this, "삭제되었습니다.", Toast.LENGTH_SHORT).show();
                            // Sets the shared delete flag to true before the screen closes.
                            GlobalApplication.DIARY_DELETE_FLAG = true;
                            finish();
                        } else {
                            // On failure the screen stays open and the diary is left as it was.
                            Toast.makeText(ModifyDiaryActivity.this, "일시적으로 삭제하지 못하였습니다.", Toast.LENGTH_SHORT).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<DiarysModel> call, Throwable t) {
                        Toast.makeText(ModifyDiaryActivity.this, "일시적으로 삭제하지 못하였습니다.", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }
                });
            }
        });
        ab.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); //dialog를 닫는다.
            }
        }).show();
    }

    @OnClick(R.id.rl_back_container)
    public void backBtn() {
        // Closes the screen directly and, unlike the back key, does not check isUploading.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered each time the screen resumes and removed only in onDestroy.
        if(uploadReceiver != null)
            uploadReceiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver as the screen is destroyed, after which it gets no more upload
        // events.
        if(uploadReceiver != null)
            uploadReceiver.unregister(this);
    }
}
