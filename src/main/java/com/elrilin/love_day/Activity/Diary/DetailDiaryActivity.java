/*
 * Shows one diary entry fetched from the server using the "id" intent extra, and links to its
 * images, the user's other diaries and the edit screen. onCreate reads the id and calls
 * getDiaryInfo. That method's Retrofit callback stores the reply in diaryInfo and calls initLayout
 * to fill the views. A missing id, a failed call or a non-OK result shows a toast and closes the
 * screen. The click handlers read diaryInfo, so they rely on the fetch having finished. editBtn
 * sets editFlag so that onResume refetches after an edit, while the global DIARY_DELETE_FLAG makes
 * onResume close the screen instead.
 */
package com.elrilin.love_day.Activity.Diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.elrilin.love_day.Adapter.ImageLIstViewAdapter;
import com.elrilin.love_day.Adapter.MoreDiaryListAdapter;
import com.elrilin.love_day.Common.CircleTransformation;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Common.Image.CommonImagePreViewActivity;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.Model.DiarysModel;
import com.elrilin.love_day.Network.Models.Diary;
import com.elrilin.love_day.Network.Models.Diaryimages;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import java.util.ArrayList;
import java.util.List;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for clicks from both the thumbnail adapter and the other-diaries adapter, which call
 * back into onImageItemClick and onItemClick.
 */
public class DetailDiaryActivity extends BaseActivity implements ImageLIstViewAdapter.OnImageItemClickListener, MoreDiaryListAdapter.OnDiaryClickListener {

    /**
     * A new client is built on every getDiaryInfo call, and the service it creates is kept in
     * mAppNetworkService.
     */
    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;
    private AppNetworkService mAppNetworkService;

    @BindView(R.id.iv_back_btn)
    ImageView iv_back_btn; //이전버튼

    @BindView(R.id.tv_travel_review_title)
    TextView tv_travel_review_title;

    @BindView(R.id.tv_travel_user_name)
    TextView tv_travel_user_name;

    @BindView(R.id.tv_travel_catagory)
    TextView tv_travel_catagory;

    @BindView(R.id.tv_travel_body)
    TextView tv_travel_body;

    @BindView(R.id.tv_travel_date)
    TextView tv_travel_date;

    @BindView(R.id.iv_travel_user_profile_image)
    ImageView iv_travel_user_profile_image;

    @BindView(R.id.iv_main_image)
    ImageView iv_main_image;

    @BindView(R.id.rl_image_list_layout)
    RelativeLayout rl_image_list_layout;

    @BindView(R.id.rvImageList)
    RecyclerView rvImageList;

    @BindView(R.id.rvTrackback)
    RecyclerView rvTrackback;

    @BindView(R.id.not_trackback_travel_list)
    RelativeLayout not_trackback_travel_list;

    @BindView(R.id.rl_edit_btn)
    RelativeLayout rl_edit_btn; //수정 버튼

    /**
     * Static, so one value is held for the class rather than per screen. onCreate sets it from the
     * "id" extra, and onResume passes it back to getDiaryInfo to refetch.
     */
    private static String diaryId = null;

    /**
     * onCreate sets this to an empty Diary, and a successful reply replaces it. Until then
     * getResult() is what previewImages checks before reading images.
     */
    private Diary diaryInfo;
    /**
     * initLayout builds this from MainActivity's diary list, minus the diary shown here.
     */
    private List<DiarysModel> moreDiaryList;

    private ImageLIstViewAdapter imageListAdapter;
    private MoreDiaryListAdapter mMoreDiaryListAdapter;

    /**
     * editBtn sets this when it opens the edit screen, and the next onResume clears it, so each
     * trip to the edit screen causes exactly one refetch.
     */
    private boolean editFlag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail_layout);

        // Sends a screen view to the app-wide analytics tracker each time the activity is created.
        GlobalApplication application = (GlobalApplication)getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("다이어리 상세보기");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        diaryId = getIntent().getStringExtra("id");
        CommonLogWriter.d("아이디 === > " + diaryId);

        // Without an id there is nothing to request, so the screen closes right away.
        if (diaryId != null){
            diaryInfo = new Diary();
            getDiaryInfo(diaryId);
        } else {
            Toast.makeText(DetailDiaryActivity.this, "잘못된 접근입니다.", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Requests the diary detail for the stored account id and the given diary id. The call is
     * asynchronous, so the views are filled later, when onResponse calls initLayout.
     */
    private void getDiaryInfo(String id) {

        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);

        // The account id defaults to 0 when the preference is unset and is sent as its decimal
        // string, so 42 becomes "42".
        String accountId = String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0));

        Call<Diary> call = mAppNetworkService.postDiaryDetail(accountId, id);
        call.enqueue(new Callback<Diary>() {

            @Override
            public void onResponse(Call<Diary> call, Response<Diary> response) {

                // An HTTP error status and a successful reply whose response code is not
                // API_RESULT_OK both end in a toast and finish. Only OK replies reach initLayout.
                if (response.isSuccessful()) {
                    Diary getResult = response.body();

                    if (getResult.getResponse().equals(DDayPrefConf.API_RESULT_OK)) {
                        diaryInfo = getResult;
                        initLayout();

                    } else {
                        // Shows the message the server returned for the rejected request.
                        Toast.makeText(DetailDiaryActivity.this, getResult.getResult_msg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } else {
                    Toast.makeText(DetailDiaryActivity.this, "일시적인 오류가 발생하였습니다. 잠시 후 다시 시도해주세요ㅠㅠ", Toast.LENGTH_SHORT).show();
                    finish();
                }


            }

            @Override
            public void onFailure(Call<Diary> call, Throwable t) {
                // A network or parsing failure shows the same message as an HTTP error, and the
                // screen closes.
                Toast.makeText(DetailDiaryActivity.this, "일시적인 오류가 발생하였습니다. 잠시 후 다시 시도해주세요ㅠㅠ", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Fills every view from diaryInfo. It must run only after a successful fetch, because each
     * step reads through getResult().
     */
    private void initLayout() {
        CommonUtil mCommonutil = new CommonUtil();
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size_65);

        // The profile image is scaled to the 65dp avatar size, center-cropped and cut to a circle.
        // The placeholder colour shows while it loads and if loading fails.
        Picasso.with(DetailDiaryActivity.this)
                .load(diaryInfo.getResult().getDiary_info().getProfileImage())
                .placeholder(R.color.img_loding_placeholder)
                .error(R.color.img_loding_placeholder)
                .resize(avatarSize, avatarSize)
                .centerCrop()
                .transform(new CircleTransformation())
                .into(iv_travel_user_profile_image);

        tv_travel_body.setText(diaryInfo.getResult().getDiary_info().getBodyText());
        tv_travel_review_title.setText(diaryInfo.getResult().getDiary_info().getTitle());
        tv_travel_user_name.setText(diaryInfo.getResult().getDiary_info().getUserName());
        tv_travel_date.setText(mCommonutil.formatTimeString(diaryInfo.getResult().getDiary_info().getRegDate()));
        tv_travel_catagory.setText(diaryInfo.getResult().getDiary_info().getFeelingName());

        // The horizontal thumbnail strip appears only for two or more images. With 3 images it
        // gets 100dp and the adapter. With 1 or 0 images it shrinks to 1px and is hidden, since a
        // single image already appears as the main image.
        if (diaryInfo.getResult().getImages().size() > 1) {
            //이미지가 여러 장일때.
            ViewGroup.LayoutParams params = rl_image_list_layout.getLayoutParams();
            params.height = CommonUtil.dpToPx(100);
            rl_image_list_layout.setLayoutParams(params);
            rl_image_list_layout.setVisibility(View.VISIBLE);

            rvImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            imageListAdapter = new ImageLIstViewAdapter(this, diaryInfo.getResult().getDiary_info().getImageBaseUrl(), diaryInfo.getResult().getImages());
            imageListAdapter.setOnImageItemClickListener(this);
            rvImageList.setAdapter(imageListAdapter);

        } else {
            //이미지가 한 장 이하일때
            ViewGroup.LayoutParams params = rl_image_list_layout.getLayoutParams();
            params.height = 1;
            rl_image_list_layout.setLayoutParams(params);
            rl_image_list_layout.setVisibility(View.INVISIBLE);
        }

        // The first image becomes the main picture. With no images, iv_main_image is left as the
        // layout defines it.
        if (diaryInfo.getResult().getImages().size() != 0) {
            //메인 이미지 가져오기
            Picasso.with(DetailDiaryActivity.this)
                    .load(diaryInfo.getResult().getDiary_info().getImageBaseUrl() + diaryInfo.getResult().getImages().get(0).getFileName())
                    .fit()
                    .placeholder(R.color.img_loding_placeholder)
                    .centerCrop()
                    .into(iv_main_image);
        }

        // Collects the user's other diaries. Entries that are null or have a null id are skipped,
        // and the entry whose id matches this diary is left out, so ids A, B, C viewed from B give
        // A and C.
        moreDiaryList = new ArrayList<DiarysModel>();

        try {
            if (MainActivity.getMyDiaryList() != null) {
                List<DiarysModel> tempDiary = MainActivity.getMyDiaryList();
                if (tempDiary != null) {
                    for (int i = 0; i < tempDiary.size(); i++) {
                        if (tempDiary.get(i) != null && tempDiary.get(i).getId() != null) {
                            if (!tempDiary.get(i).getId().equals(diaryInfo.getResult().getDiary_info().getId())){
                                moreDiaryList.add(tempDiary.get(i));
                            }
                        }
                    }

                    // A non-empty list fills the carousel and hides the empty-state view.
                    // Otherwise the empty-state view is shown.
                    if (moreDiaryList != null && moreDiaryList.size() != 0) {
                        setMoreList(moreDiaryList);
                        not_trackback_travel_list.setVisibility(View.GONE);
                    } else {
                        not_trackback_travel_list.setVisibility(View.VISIBLE);
                    }

                } else {
                    not_trackback_travel_list.setVisibility(View.VISIBLE);
                }

            } else {
                not_trackback_travel_list.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any exception while building the list falls back to showing the empty-state view.
            not_trackback_travel_list.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

        // The edit button shows only when the diary's account id, parsed as an integer, equals the
        // stored account id (default 0).
        int myAccountID = BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0);
        if (Integer.valueOf(diaryInfo.getResult().getDiary_info().getAccountId()) == myAccountID) {
            rl_edit_btn.setVisibility(View.VISIBLE);
        } else {
            rl_edit_btn.setVisibility(View.GONE);
        }

    }

    /**
     * This also runs right after onCreate, when editFlag is still false, so no second request is
     * made then. Coming back from the edit screen refetches and redraws once. If a diary was
     * deleted in the meantime, this screen closes instead.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!GlobalApplication.DIARY_DELETE_FLAG) {
            if (editFlag) {
                editFlag = false;
                getDiaryInfo(diaryId);
            }

        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_back_btn)
    public void backBtn() {
        finish();
    }

    /**
     * Tapping the top image area opens the preview at index 0. It passes every image URL, each
     * built as base URL plus file name, in the order the server returned them.
     */
    @OnClick(R.id.rl_top_image_layout)
    public void previewImages() {
        // Nothing to preview until the diary has loaded.
        if (diaryInfo.getResult() == null) return;
        Intent intent = new Intent(DetailDiaryActivity.this, CommonImagePreViewActivity.class);
        intent.putExtra("current_item", 0);

        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < diaryInfo.getResult().getImages().size(); i++) {
            imageList.add(diaryInfo.getResult().getDiary_info().getImageBaseUrl() + diaryInfo.getResult().getImages().get(i).getFileName());
        }

        intent.putStringArrayListExtra("photos", imageList);
        startActivity(intent);
    }

    /**
     * A thumbnail tap swaps the main image to the tapped one and opens the preview at that
     * position. For example, tapping index 2 of 4 shows image 2 and starts the preview on it with
     * all 4 URLs.
     */
    @Override
    public void onImageItemClick(View v, List<Diaryimages> imageInfo, int postion) {
        if (imageInfo != null) {
            Picasso.with(DetailDiaryActivity.this)
                    .load(diaryInfo.getResult().getDiary_info().getImageBaseUrl() + imageInfo.get(postion).getFileName())
                    .fit()
                    .placeholder(R.color.img_loding_placeholder)
                    .centerCrop()
                    .into(iv_main_image);
        }

        Intent intent = new Intent(DetailDiaryActivity.this, CommonImagePreViewActivity.class);
        intent.putExtra("current_item", postion);

        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < imageInfo.size(); i++) {
            imageList.add(diaryInfo.getResult().getDiary_info().getImageBaseUrl() + imageInfo.get(i).getFileName());
        }

        intent.putStringArrayListExtra("photos", imageList);
        startActivity(intent);
    }

    /**
     * Shows the other diaries in a horizontal list, with this activity handling their clicks.
     */
    private void setMoreList(List<DiarysModel> moreDiaryList) {

        rvTrackback.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMoreDiaryListAdapter = new MoreDiaryListAdapter(this, moreDiaryList);
        mMoreDiaryListAdapter.setOnDiaryClickListener(this);
        rvTrackback.setAdapter(mMoreDiaryListAdapter);
    }

    /**
     * Opens a new detail screen for the chosen diary and finishes this one, so moving between
     * diaries replaces the screen instead of stacking them.
     */
    @Override
    public void onItemClick(View v, DiarysModel data) {
        Intent diaryDetail = new Intent(DetailDiaryActivity.this, DetailDiaryActivity.class);
        diaryDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        diaryDetail.putExtra("id", data.getId());
        startActivity(diaryDetail);
        finish();
    }

    /**
     * Sets the edit flag before starting the edit screen, so onResume knows to reload when the
     * user comes back.
     */
    @OnClick(R.id.rl_edit_btn)
    public void editBtn() {
        editFlag = true;
        Intent startEdit = new Intent(DetailDiaryActivity.this, ModifyDiaryActivity.class);
        startEdit.putExtra("id", diaryInfo.getResult().getDiary_info().getId());
        startActivity(startEdit);
    }

}
