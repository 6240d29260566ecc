/*
 * Shows the couple's anniversary list or, when no couple D-Day is stored, a panel for adding one.
 * setCoupleDDay generates an entry at every 100-day mark up to day 5900. It also adds a yearly
 * entry whenever a mark falls in a new calendar year and marks entries before today as
 * unavailable. It then sorts the list, stores the first available entry in
 * GlobalApplication.upcommingDay, asks MainActivity to refresh its message and passes everything
 * to setupCoupleEvent. Adapter detail clicks fill and show the shared popup, and a touch listener
 * shows or hides MainActivity's bottom bar by drag direction.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrilin.love_day.Activity.SettingMyLoveDDayActivity;
import com.elrilin.love_day.Adapter.CoupleDDayListAdapter;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Common.DateAscCompare;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.Model.CoupleDDayModel;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.Model.UpcommingEventModel;
import com.elrilin.love_day.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import belrania.core.BelraNia;

public class MainCoupleDDayFragment extends Fragment implements CoupleDDayListAdapter.OnCoupleEventClickListener {

    /**
     * Filled by d_day_re: temp_day when list_type is 0, otherwise To_temp_day.
     */
    long temp_day, To_temp_day;

    private Context mContext = null;
    private Activity mActivity = null;
    private ViewGroup rootView;
    /**
     * Static handle assigned in onCreateView; it holds the most recently created instance.
     */
    public static MainCoupleDDayFragment instent = null;

    /*########## 기념일 리스트 업데이트 변수 start ##########*/
    private boolean mLockListView;

    private boolean isRefresh = false;

    /**
     * Starts at 1 and grows by one each time the unlocked scroll listener reaches the end of the
     * list.
     */
    private int mPage = 1;
    /*########## 기념일 리스트 업데이트 변수 end ##########*/

    @BindView(R.id.rvEventList) RecyclerView rvEventList;
    @BindView(R.id.rl_dday_detail_popup) public RelativeLayout rl_dday_detail_popup;
    @BindView(R.id.rl_base_layout) RelativeLayout rl_base_layout;
    @BindView(R.id.rl_not_dday_info) RelativeLayout rl_not_dday_info;
    @BindView(R.id.tv_poup_detail_dday_count) TextView tv_poup_detail_dday_count;
    @BindView(R.id.tv_popup_detail_date) TextView tv_popup_detail_date;
    @BindView(R.id.tv_popup_detail_msg) TextView tv_popup_detail_msg;
    @BindView(R.id.tv_popup_detail_title) TextView tv_popup_detail_title;

    CoupleDDayListAdapter mCoupleDDayAdapter;
    ArrayList<CoupleDDayModel> mCoupleEvent;
    String  SAVE_TO_DATA;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host activity is kept separately because later code casts it to MainActivity, so
        // this fragment must be attached to a MainActivity.
        mContext = getActivity().getApplicationContext();
        mActivity = getActivity();
        instent = this;
        rootView = (ViewGroup)inflater.inflate(R.layout.fragment_main_couple_dday, container, false);

        ButterKnife.bind(this,rootView);

        // Chooses between building the list and showing the empty panel; setCoupleDDay depends on
        // this non-null check.
        if( MainActivity.mCommonUtil.getMyCoupleDDay(mContext) != null ) {
            setCoupleDDay();
        }else {
            rl_not_dday_info.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * Precondition: getMyCoupleDDay must return non-null, because getStartDate is used unchecked.
     * The start date is read as yyyyMMdd: characters 0–4 are the year and 4–8 are MMdd. Each call
     * rebuilds mCoupleEvent from scratch.
     */
    public void setCoupleDDay(){

        rl_not_dday_info.setVisibility(View.GONE);

        mCoupleEvent = new ArrayList<CoupleDDayModel>();

        // 먼저 현재 D-Day에 100씩 더하면서 리스트에 add후 dDay와 Count해서 집어넣는다.
        UpcommingEventModel mUpcommingEvent = new UpcommingEventModel();

        MyDDayModel getMyDDay = MainActivity.mCommonUtil.getMyCoupleDDay(mContext);

        String mTime = MainActivity.mCommonUtil.getTodayDate();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        Date d1 = null;
        Date d2 = null;

        // Starting from the start year means the first yearly entry is added at the first 100-day
        // mark that lands in the next year.
        int oldYear = Integer.valueOf(getMyDDay.getStartDate().substring(0,4));

        int yearCount = 1;

        // Only multiples of 100 do any work, which gives the 59 marks 100, 200, …, 5900. Each mark
        // is under a year apart, so every calendar year a mark reaches adds one yearly entry.
        for(int i = 1; i < 6000; i++) {
            if( i % 100 == 0 ) {
               // 연도가 바뀌었을때 리스트에 기념일을 하나 넣자
               if( Integer.valueOf(MainActivity.mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(),i).substring(0,4)) != oldYear ){
                   oldYear = Integer.valueOf(MainActivity.mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(),i).substring(0,4));
                   CoupleDDayModel tempData = new CoupleDDayModel();
                   tempData.setAnniversaryDate(MainActivity.mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(),i).substring(0,4)+getMyDDay.getStartDate().substring(4,8));
                   tempData.setTitle(yearCount + "주년 기념일");
                   tempData.setInfoText(yearCount + "주년 기념일엔 어떤 이벤트가 좋을까요?");
                   tempData.setDdayCount(String.valueOf(MainActivity.mCommonUtil.getCommonDDay(MainActivity.mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(),i).substring(0,4)+getMyDDay.getStartDate().substring(4,8), mActivity)) );
                   try {
                       d1 = dateFormat.parse(mTime);
                       d2 = dateFormat.parse(MainActivity.mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(),i).substring(0,4)+getMyDDay.getStartDate().substring(4,8));

                       // A positive result means today is after the date, so the entry is past and
                       // unavailable; an entry dated today stays available.
                       int compare = d1.compareTo(d2);

                       if (compare > 0) {
                           tempData.setAvailable(false);
                       } else {
                           tempData.setAvailable(true);
                       }
                   }catch (Exception e) {
                       // An unparseable date is treated as past.
                       tempData.setAvailable(false);
                   }
                   yearCount += 1;
                   // With SETTING_HIDE_OLD_DDAY on, past entries are dropped; the default false
                   // keeps every entry.
                   if( BelraNia.prefs.getBoolean(DDayPrefConf.SETTING_HIDE_OLD_DDAY,false)){
                       if( tempData.isAvailable() ){
                           mCoupleEvent.add(tempData);
                       }
                   }else{
                       mCoupleEvent.add(tempData);
                   }
               }

               // 기념일 정보는 기본으로 추가
               CoupleDDayModel tempData = new CoupleDDayModel();
               tempData.setAnniversaryDate(MainActivity.mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(),i));
               tempData.setTitle(i + "일 기념일");
               tempData.setInfoText(i + "일 기념일엔 어떤 이벤트가 좋을까요?");
               tempData.setDdayCount(String.valueOf(MainActivity.mCommonUtil.getCommonDDay(MainActivity.mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(),i), mActivity)) );
               try {
                   d1 = dateFormat.parse(mTime);
                   d2 = dateFormat.parse(MainActivity.mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(),i));

                   int compare = d1.compareTo(d2);

                   if (compare > 0) {
                       tempData.setAvailable(false);
                   } else {
                       tempData.setAvailable(true);
                   }
               }catch (Exception e) {
                   tempData.setAvailable(false);
               }

               if( BelraNia.prefs.getBoolean(DDayPrefConf.SETTING_HIDE_OLD_DDAY,false)){
                   if( tempData.isAvailable() ) {
                       mCoupleEvent.add(tempData);
                   }
               }else{
                   mCoupleEvent.add(tempData);
               }
            }
        }

        // The loop below takes the first available entry in DateAscCompare's order as the upcoming
        // event.
        Collections.sort(mCoupleEvent,new DateAscCompare());

        // 가장 가까운 다가올 기념일 찾기
        for( int i = 0;  i < mCoupleEvent.size(); i++ ){
            if( mCoupleEvent.get(i).isAvailable() ){
                // 해당 이벤트가 다가올 기념일입니다. 전역변수에 저장후 가져가서 사용합니다.
                mUpcommingEvent.setEventTitle(mCoupleEvent.get(i).getTitle());
                mUpcommingEvent.setEventMsg("준비는 잘되가나요?");
                mUpcommingEvent.setEventDate(mCoupleEvent.get(i).getAnniversaryDate());
                mUpcommingEvent.setEventCount(String.valueOf(MainActivity.mCommonUtil.getCommonDDay(mCoupleEvent.get(i).getAnniversaryDate(),mActivity)));
                // Assigned before setMainMsg runs below.
                GlobalApplication.upcommingDay = mUpcommingEvent;
                break;
            }
        }

        ((MainActivity)mActivity).setMainMsg();

        // 기념일 리스트 설정
        setupCoupleEvent(mCoupleEvent,mUpcommingEvent);
    }


    // 커플 기념일 세팅
    private void setupCoupleEvent(ArrayList<CoupleDDayModel> itemData,UpcommingEventModel mUpcommingEvent){

        // Inserts three null slots at the front of the caller's list, which is mCoupleEvent
        // itself, so real events start at index 3 in the adapter.
        itemData.add(0,null);
        itemData.add(0,null);
        itemData.add(0,null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvEventList.setLayoutManager(linearLayoutManager);
        rvEventList.setHasFixedSize(true);

        CommonLogWriter.d("다가올 기념일 위치 => " + lastItemCount);

        mCoupleDDayAdapter = new CoupleDDayListAdapter(mContext,itemData,mUpcommingEvent);

        mCoupleDDayAdapter.setOnCoupleEventClickListener(this);

        rvEventList.setAdapter(mCoupleDDayAdapter);

        rvEventList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The end of the list is detected when the first visible position plus the visible child
        // count equals the item count; for example, with 65 items, first 60 and 5 children, 60 + 5
        // = 65.
        rvEventList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if( firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {

                    if(!mLockListView) {
                        CommonLogWriter.d("데이터 추가 호출");
                        mPage += 1;
                        mLockListView = true;
                    }
                }

                // The list is at its very top only when position 0 is visible and its view's top
                // edge is at 0; this case only logs.
                if( firstVisibleItem == 0 ) {
                    if( recyclerView.getChildAt(0) != null ) {
                        if( recyclerView.getChildAt(0).getTop() == 0 ) {
                            CommonLogWriter.d("리스트 최상단");
                        }
                    }
                }
            }
        });

        // Compares the Y of the first MOVE with the Y at UP. A finger moving up by more than 10 px
        // hides the bottom bar, and a finger moving down by more than 10 px shows it. For example,
        // 500 to 480 gives 20 and hides it. Returning false lets the RecyclerView still scroll.
        rvEventList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        dragFlag = true;
                        // Only the first MOVE of a gesture sets the start, because DOWN records
                        // nothing; UP re-arms the flag for the next gesture.
                        if( firstDragFlag ) {
                            startYPosition = event.getY();
                            firstDragFlag = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        endYPosition = event.getY();
                        firstDragFlag = true;
                        if( dragFlag ) {
                            dragFlag = false;
                            if( startYPosition > endYPosition ) {
                                if (startYPosition - endYPosition > 10) {
                                    CommonLogWriter.d("스크롤 다운");
                                    ((MainActivity) mActivity).mBottomBar.setVisibility(View.GONE);
                                }
                            }else {
                                if (endYPosition - startYPosition > 10) {
                                    CommonLogWriter.d("스크롤 업");
                                    ((MainActivity) mActivity).mBottomBar.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Reset so a later gesture without MOVE events cannot reuse stale
                        // positions.
                        startYPosition = 0;
                        endYPosition =0;
                        motionFlag = false;
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Gesture state shared across touch callbacks; it lives on the fragment because the anonymous
     * listener must mutate it.
     */
    float startYPosition = 0;
    float endYPosition = 0;
    boolean motionFlag = false;
    boolean firstDragFlag = true;
    boolean dragFlag = false;
    int lastItemCount = 0;

    @Override
    public void onItemClick(View v, int position) {
        Toast.makeText(mActivity,"클릭1",Toast.LENGTH_SHORT).show();
    }

    // D-DAY 구하는 로직
    int d_day_re(String start_day, int list_type) {
        SimpleDateFormat yearForamt = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

        Date date = null;

        try {
            DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            date = formatter.parse(start_day);
        } catch (Exception e) {

        }
        int year = Integer.valueOf(yearForamt.format(date));
        int month = Integer.valueOf(monthFormat.format(date));
        int day = Integer.valueOf(dayFormat.format(date));

        Calendar cal = Calendar.getInstance();
        long now_day = cal.getTimeInMillis();
        // Calendar months are 0-based, hence month - 1.
        cal.set(year, month - 1, day);
        long event_day = cal.getTimeInMillis();
        long d_day = ((now_day - event_day) / (1000 * 60 * 60 * 24)) + 1;
        if (list_type == 0) {
            temp_day = d_day;
        } else {
            // Offsets the count by DDayPrefConf.LAST_DAY_COUNT for list types other than 0.
            To_temp_day = d_day - DDayPrefConf.LAST_DAY_COUNT;
        }
        return (int) d_day;
    }

    @OnClick(R.id.bt_more_couple_event)
    public void moreCoupleEvent(){
        Toast.makeText(mActivity,"곧 커플들을 위한 정보를 보여드리겠습니다 ;)",Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_add_dday)
    public void addDDayBtn(){
        startActivity(new Intent(mActivity, SettingMyLoveDDayActivity.class));
    }

    @Override
    public void onItemDetailClick(View v, CoupleDDayModel data) {
        // 일정 상세보기 => 커플 기념일 List
        rl_dday_detail_popup.setVisibility(View.VISIBLE);
        // Gets the count from getCommonDDay, with the suffix chosen by comparing today and the
        // anniversary date. A parse failure leaves the bare number.
        String ddayCount = ""+ MainActivity.mCommonUtil.getCommonDDay(data.getAnniversaryDate(), mContext);

        String mTime = MainActivity.mCommonUtil.getTodayDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = dateFormat.parse(mTime);
            d2 = dateFormat.parse(data.getAnniversaryDate());

            int compare = d1.compareTo(d2);

            if (compare > 0) {
                ddayCount = ddayCount+"일 지남";
            } else {
                ddayCount = ddayCount+"일 남음";
            }
        } catch (Exception e) {}

        // A count of 0 shows the fixed today text instead of the suffixed count.
        if(MainActivity.mCommonUtil.getCommonDDay(data.getAnniversaryDate(),mContext) == 0) {
            tv_poup_detail_dday_count.setText("오늘이에요!");
        }else {
            tv_poup_detail_dday_count.setText(ddayCount);
        }
        tv_popup_detail_date.setText(MainActivity.mCommonUtil.DateToInfoDateString(data.getAnniversaryDate()));
        tv_popup_detail_msg.setText(data.getInfoText());
        tv_popup_detail_title.setText(data.getTitle());
    }

    @Override
    public void onUpcommingItemDetailClick(View v, UpcommingEventModel data) {
        // 일정 상세보기 => 다가오는 기념일
        rl_dday_detail_popup.setVisibility(View.VISIBLE);
        // The count was stored as text by setCoupleDDay; because upcoming entries are never past,
        // any nonzero count gets the remaining-days suffix.
        if( Integer.valueOf(data.getEventCount()) == 0) {
            tv_poup_detail_dday_count.setText("오늘이에요!");
            tv_popup_detail_msg.setText("행복한 하루되세요^^");
        }else {
            tv_poup_detail_dday_count.setText(data.getEventCount()+"일 남음");
            tv_popup_detail_msg.setText(data.getEventMsg());
        }
        tv_popup_detail_date.setText(MainActivity.mCommonUtil.DateToInfoDateString(data.getEventDate()));
        tv_popup_detail_title.setText(data.getEventTitle());
    }

    /**
     * Tapping either the base layout or the delete icon hides the shared detail popup.
     */
    @OnClick({R.id.rl_base_layout,R.id.iv_dday_delete})
    public void closePopup(){
        rl_dday_detail_popup.setVisibility(View.GONE);
    }


}
