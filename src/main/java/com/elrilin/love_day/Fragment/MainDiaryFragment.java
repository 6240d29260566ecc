/*
 * Shows the logged-in user's diaries in a paged RecyclerView, or a login prompt when nobody is
 * logged in. onCreateView binds the views and picks initLayout or notLogin from MainActivity's
 * login check. When logged in, or after a deletion, onResume resets mDiaryList and mPage and calls
 * getMyDiaryList; its Retrofit callback appends each page and builds the adapter on page 1. The
 * scroll listener asks for the next page once the last item shows, guarded by mLockListView, and a
 * touch listener hides or shows MainActivity's bottom bar by drag direction. Item clicks open the
 * diary detail and set isNewRefFlag, which onResume reads.
 */
package com.elrilin.love_day.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.elrilin.love_day.Activity.Diary.CreateDiaryActivity;
import com.elrilin.love_day.Activity.Diary.DetailDiaryActivity;
import com.elrilin.love_day.Activity.WelcomeToLoginActivity;
import com.elrilin.love_day.Adapter.DiaryListAdapter;
import com.elrilin.love_day.Common.CircleTransformation;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.Model.DiarysModel;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.Network.Models.DiaryList;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import java.util.ArrayList;
import java.util.List;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainDiaryFragment extends Fragment implements DiaryListAdapter.OnDiaryClickListener {
    private ViewGroup rootView;
    @BindView(R.id.rvDiaryList)
    RecyclerView rvDiaryList;

    /**
     * Set in onCreateView to the fragment whose view was built most recently, and never cleared
     * here.
     */
    public static MainDiaryFragment instent = null;

    private Context mContext = null;
    private Activity mActivity = null;

    private boolean isRefresh = false;
    /**
     * While true, the scroll listener won't request another page. It is set by that listener as it
     * requests a page and after an empty, rejected or failed reply; it is cleared by initLayout
     * and by a reply that returns diaries.
     */
    private boolean mLockListView;
    /**
     * Page number sent to the server, starting at 1: page 1 builds the adapter, and later pages
     * append to the existing one.
     */
    private int mPage = 1;

    /**
     * The list handed to the adapter on page 1. getMyDiaryList compares its identity to drop
     * replies meant for a list that onResume has since replaced.
     */
    public List<DiarysModel> mDiaryList;
    DiaryListAdapter mDiaryListAdapter;

    @BindView(R.id.iv_create_diary)
    ImageView iv_create_diary;

    @BindView(R.id.rl_base_layout)
    RelativeLayout rl_base_layout;

    @BindView(R.id.rl_actionbar)
    RelativeLayout rl_actionbar;

    @BindView(R.id.rl_not_login)
    RelativeLayout rl_not_login;

    @BindView(R.id.iv_search_btn)
    ImageView iv_search_btn;

    @BindView(R.id.iv_all_photo)
    ImageView iv_all_photo;

    @BindView(R.id.tv_love_msg)
    TextView tv_love_msg;

    @BindView(R.id.iv_couple_profile_image)
    ImageView iv_couple_profile_image;

    @BindView(R.id.rl_not_diary_list)
    RelativeLayout rl_not_diary_list;

    //RestfulAdapter
    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;
    private AppNetworkService mAppNetworkService;

    /**
     * Drag state for the touch listener in setupDiaryList: firstDragFlag means the next
     * ACTION_MOVE records the start position, and dragFlag means a move happened before ACTION_UP.
     */
    boolean firstDragFlag = true;
    boolean dragFlag = false;

    float startYPosition = 0;
    float endYPosition = 0;

    boolean motionFlag = false;

    /**
     * Set when a diary detail is opened and cleared when creating a diary; onResume reads it in
     * the logged-out branch.
     */
    boolean isNewRefFlag = false;

    /**
     * True once initLayout has shown the list layout, so onResume knows which layout is on screen.
     */
    boolean isLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is used for Toasts, Picasso, the profile lookup and starting the
        // detail screen.
        mContext = getActivity().getApplicationContext();
        mActivity = getActivity();

        instent = this;

        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_diary, container, false);
        ButterKnife.bind(this, rootView);

        // Login state is read here to choose the layout. onResume checks it again on every
        // return and swaps the layout when it changed.
        if(MainActivity.mCommonUtil.isLogin()){
            initLayout();
        }else{
            notLogin();
        }

        return rootView;
    }

    private void notLogin(){
        rvDiaryList.setVisibility(View.GONE);
        rl_not_login.setVisibility(View.VISIBLE);
        iv_create_diary.setVisibility(View.GONE);
        iv_search_btn.setVisibility(View.GONE);
        iv_all_photo.setVisibility(View.GONE);
    }

    /**
     * Switches to the list layout and starts a fresh, empty list; it doesn't fetch anything,
     * because onResume does that. The couple avatar and message appear only when a profile with a
     * couple number exists; otherwise the avatar is hidden.
     */
    private void initLayout(){
        mLockListView = false; //스크롤 안됨 false > 스크롤 된다.

        isLogin = true;

        mDiaryList = new ArrayList<>();

        rl_not_login.setVisibility(View.GONE);
        rvDiaryList.setVisibility(View.VISIBLE);
        iv_create_diary.setVisibility(View.VISIBLE);

        MyDDayModel getMyInfo = MainActivity.mCommonUtil.getMyProfile(mContext);
        if(getMyInfo != null){
            if(getMyInfo.getCoupleNumber() != null){
                iv_couple_profile_image.setVisibility(View.VISIBLE);

                // The image is resized to the square avatar dimension resource in pixels,
                // center-cropped and made round by CircleTransformation. The placeholder color
                // shows while it loads and on error.
                int avatarSize = mContext.getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size_65);
                Picasso.with(mContext)
                        .load(getMyInfo.getMyCoupleImage())
                        .placeholder(R.color.img_loding_placeholder)
                        .error(R.color.img_loding_placeholder)
                        .resize(avatarSize, avatarSize)
                        .centerCrop()
                        .transform(new CircleTransformation())
                        .into(iv_couple_profile_image);

                tv_love_msg.setText(getMyInfo.getMyCoupleName() + "님과 함께 쓰는중입니다.");
            }else{
                iv_couple_profile_image.setVisibility(View.GONE);
            }
        }else{
            iv_couple_profile_image.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches page mPage of the diaries for the account id stored in preferences (0 when none is
     * stored). The reply is merged into mDiaryList in the enqueue callback, which Retrofit runs on
     * the Android main thread.
     */
    private void getMyDiaryList(){
        MainActivity.loadingDialog.show();
        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);

        int myAccountId = BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0);
        final Call<DiaryList> call = mAppNetworkService.postGetDiaryList(String.valueOf(myAccountId), String.valueOf(mPage));
        final List<DiarysModel> requestedList = mDiaryList;

        call.enqueue(new Callback<DiaryList>() {
            @Override
            public void onResponse(Call<DiaryList> call, Response<DiaryList> response) {
                // The dialog is dismissed before the staleness check, so the dialog shown for this
                // request closes even when its reply is dropped.
                MainActivity.loadingDialog.dismiss();
                // A reply for a list that a resume has since replaced is dropped.
                if(requestedList != mDiaryList) return;
                if(response.isSuccessful()){
                    DiaryList getData = response.body();
                    if(getData.getResponse().equals(DDayPrefConf.API_RESULT_OK)){
                        ((MainActivity)mActivity).setMyDiaryCount(Integer.valueOf(getData.getResult().getTotalItemCount()));

                        // A page with diaries is appended. On page 1 a null entry is inserted at
                        // index 0 and the adapter is built, so 10 diaries give a list of 11 with
                        // the null first. Later pages only notify the existing adapter, and either
                        // way paging is unlocked.
                        if(getData.getResult().getDiarys().size() != 0){
                            mDiaryList.addAll(getData.getResult().getDiarys());
                            if(mPage == 1){
                                mDiaryList.add(0, null);
                                setupDiaryList(mDiaryList);
                            }else{
                                addDiaryList();
                            }

                            rl_not_diary_list.setVisibility(View.GONE);
                            mLockListView = false;
                        }else{
                            // An empty page leaves paging locked, so scrolling stops asking for
                            // more. The empty notice shows only when nothing has been loaded at
                            // all, that is, when page 1 returned nothing; an empty later page
                            // keeps the list already shown.
                            if(mDiaryList.size() == 0){
                                rl_not_diary_list.setVisibility(View.VISIBLE);
                            }else{
                                rl_not_diary_list.setVisibility(View.GONE);
                            }
                            mLockListView = true;
                        }

                    }else{
                        mLockListView = true;
                    }
                }else{
                    // A rejected request locks paging until a later reply brings diaries, such as
                    // the reload on the next resume.
                    mLockListView = true;
                    Toast.makeText(mContext, "일시적으로 다이어리정보를 가져오지 못하였습니다.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DiaryList> call, Throwable t) {
                MainActivity.loadingDialog.dismiss();
                if(requestedList != mDiaryList) return;
                t.printStackTrace();
                mLockListView = true;
                Toast.makeText(mContext, "일시적으로 다이어리정보를 가져오지 못하였습니다.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addDiaryList(){
        mDiaryListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new LinearLayoutManager and adapter over itemData and installs the scroll and touch
     * listeners. It runs for every page-1 reply, so each reload rebuilds the adapter.
     */
    private void setupDiaryList(List<DiarysModel> itemData){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvDiaryList.setLayoutManager(linearLayoutManager);
        rvDiaryList.setHasFixedSize(true);

        mDiaryListAdapter = new DiaryListAdapter(mContext, itemData);
        mDiaryListAdapter.setOnDiaryClickListener(this);

        rvDiaryList.setAdapter(mDiaryListAdapter);

        rvDiaryList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each page 1 sets the list up again, so the listener of the last setup is replaced.
        rvDiaryList.clearOnScrollListeners();
        rvDiaryList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page once the last item is on screen. Example: with 11 items, the
                // first visible at position 5 and 6 children attached, 5 + 6 = 11, so mPage goes
                // to 2 and paging locks until the reply arrives.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0 && !mLockListView) {
                    CommonLogWriter.d("데이터 추가 호출");
                    mPage++;
                    mLockListView = true;
                    getMyDiaryList();
                }

                if (firstVisibleItem == 0 && recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0).getTop() == 0) {
                    CommonLogWriter.d("리스트 최상단");
                }
            }
        });

        // Compares the finger's Y at the first move with its Y at release: a drag of more than 10
        // pixels upward hides MainActivity's bottom bar, and more than 10 downward shows it.
        // Returning false leaves the touch to the RecyclerView, so scrolling still works.
        rvDiaryList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        dragFlag = true;
                        if(firstDragFlag){
                            startYPosition = event.getY();
                            firstDragFlag = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        endYPosition = event.getY();
                        firstDragFlag = true;

                        if(dragFlag){
                            dragFlag = false;
                            // Example: start 500 and end 480 give 20 > 10, which hides the bar;
                            // start 500 and end 495 stay within 10 and change nothing.
                            if(startYPosition > endYPosition && (startYPosition - endYPosition) > 10){
                                //스크롤 다운
                                CommonLogWriter.d("스크롤 다운");
                                ((MainActivity)mActivity).mBottomBar.setVisibility(View.GONE);
                            }else if(startYPosition < endYPosition && (endYPosition - startYPosition) > 10){
                                //스크롤 업
                                CommonLogWriter.d("스크롤 업");
                                ((MainActivity)mActivity).mBottomBar.setVisibility(View.VISIBLE);
                            }
                        }

                        startYPosition = 0;
                        endYPosition = 0;
                        motionFlag = false;
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Both the create icon and the empty-list button lead here, and only logged-in users reach the
     * create screen. Clearing isNewRefFlag lets a later logged-out resume show the login prompt
     * again.
     */
    @OnClick({R.id.iv_create_diary, R.id.rl_create_dday_btn})
    public void onCreateDiary(){
        if(MainActivity.mCommonUtil.isLogin()){
            isNewRefFlag = false;

            mPage = 1;

            startActivity(new Intent(mActivity, CreateDiaryActivity.class));
        }else{
            Toast.makeText(mActivity, "로그인 하시면 다이어리를 작성하실 수 있습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_search_btn)
    public void onSearch(){
        Toast.makeText(mActivity, "다이어리 검색 or 달력으로 보기", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_all_photo)
    public void viewAllDiaryPhoto(){
        Toast.makeText(mActivity, "사진모아보기", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the detail screen for the tapped diary, with its id in the "id" extra. The start goes
     * through the application context, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
     * isNewRefFlag is set so that a logged-out resume on return keeps the current layout.
     */
    @Override
    public void onItemClick(View v, DiarysModel data) {
        isNewRefFlag = true;
        Intent diaryDetail = new Intent(mContext, DetailDiaryActivity.class);
        diaryDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        diaryDetail.putExtra("id", data.getId());
        CommonLogWriter.d("전달 아이디 => " + data.getId());
        mContext.startActivity(diaryDetail);
    }

    @OnClick(R.id.rl_login_btn)
    public void loginBtn(){
        startActivity(new Intent(mActivity, WelcomeToLoginActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();

        // When logged in, the list always reloads from page 1 on resume and the deletion flag is
        // cleared, so a later diary detail stays open. Otherwise it reloads after a deletion, and
        // an instance laid out as logged in with no detail opened shows the login prompt again.
        if(MainActivity.mCommonUtil.isLogin()){
            // A page laid out logged out swaps the login prompt for the list first.
            if(!isLogin) initLayout();
            //다시 불러옴.
            GlobalApplication.DIARY_DELETE_FLAG = false;
            // A new list instance means any reply still in flight for the old list is dropped by
            // the identity check in getMyDiaryList.
            mDiaryList = new ArrayList<>();
            mPage = 1;
            getMyDiaryList();
        }else{

            if(GlobalApplication.DIARY_DELETE_FLAG){
                //삭제한 다이어리가 있다면
                GlobalApplication.DIARY_DELETE_FLAG = false;
                mDiaryList = new ArrayList<>();
                mPage = 1;
                getMyDiaryList();
            }else{
                if(!isNewRefFlag){
                    if(isLogin){
                        // Logged out since this page was laid out: the login prompt comes back
                        // instead of a list fetched for no account.
                        isLogin = false;
                        notLogin();
                    }
                }
            }
        }
    }
}
