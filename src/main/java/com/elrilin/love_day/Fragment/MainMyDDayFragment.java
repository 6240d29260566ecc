/*
 * Shows the signed-in user's own anniversaries, fetched from a server, in a RecyclerView, and
 * opens a detail popup from which an entry can be edited or deleted. When a user is logged in,
 * onCreateView builds the REST service and calls initLayout, which offers to upload rows from an
 * older local SQLite table and then requests the server list. getMyDDayServerData hands a
 * successful result to setupMyDDay, which picks the upcoming event, puts three null rows in front
 * and builds the adapter. The adapter calls back into onItemDetailClick or
 * onUpcommingItemDetailClick, which record popupItemID for the later edit and delete calls.
 * refFlag makes onResume fetch the list again after the add or edit screen closes.
 */
package com.elrilin.love_day.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrilin.love_day.Activity.AddMyDDayActivity;
import com.elrilin.love_day.Activity.EditMyDDayActivity;
import com.elrilin.love_day.Activity.WelcomeToLoginActivity;
import com.elrilin.love_day.Adapter.MyDDayListAdapter;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.DBAdapter;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.Model.MyDayDBEntry;
import com.elrilin.love_day.Model.UpcommingEventModel;
import com.elrilin.love_day.Network.Models.CustomeDDay;
import com.elrilin.love_day.Network.Models.CustomeDDayList;
import com.elrilin.love_day.Network.Models.CustomeDDayResult;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainMyDDayFragment extends Fragment implements MyDDayListAdapter.OnMyDDayClickListener {

    /**
     * Builds the Retrofit service in onCreateView; every network call in this fragment goes
     * through mAppNetworkService.
     */
    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;
    private AppNetworkService mAppNetworkService;



    private ViewGroup rootView;

    /**
     * Application context, used for the adapter and for database and preference access; mActivity
     * is kept separately because dialogs and toasts need the Activity.
     */
    private Context mContext = null;
    private Activity mActivity = null;
    /**
     * Static reference assigned to the most recently created view of this fragment in
     * onCreateView.
     */
    public static MainMyDDayFragment instent = null;
    private boolean isRefresh = false;

    /**
     * Incremented by the scroll listener when the last item comes into view; no request in this
     * class reads it.
     */
    private int mPage = 1;

    @BindView(R.id.rl_base_layout)
    RelativeLayout rl_base_layout;

    MyDDayListAdapter mMyDDayListAdapter;

    @BindView(R.id.rl_not_login)
    RelativeLayout rl_not_login;

    @BindView(R.id.rvEventList)
    RecyclerView rvEventList;

    @BindView(R.id.rl_not_content)
    RelativeLayout rl_not_content;

    private DBAdapter mDbHelper;
    private Cursor mCursor;
    /**
     * Server results plus three leading null rows added by setupMyDDay, so loops over real entries
     * start at index 3.
     */
    private List<CustomeDDayResult> mCustomerDdayList;

    @BindView(R.id.iv_create_dday)
    ImageView iv_create_dday;

    @BindView(R.id.rl_dday_detail_popup)
    public RelativeLayout rl_dday_detail_popup;

    @BindView(R.id.rl_actionbar)
    RelativeLayout rl_actionbar;

    @BindView(R.id.btn_edit)
    Button btn_edit;

    @BindView(R.id.btn_delete)
    Button btn_delete;

    @BindView(R.id.btn_popup_close)
    ImageView btn_popup_close;

    // DLG DATA
    @BindView(R.id.tv_popup_detail_title)
    TextView tv_popup_detail_title;

    @BindView(R.id.tv_popup_detail_msg)
    TextView tv_popup_detail_msg;

    @BindView(R.id.tv_popup_detail_date)
    TextView tv_popup_detail_date;

    @BindView(R.id.tv_poup_detail_dday_count)
    TextView tv_poup_detail_dday_count;

    /**
     * Set once the end of the list is reached so mPage is not incremented again on every later
     * scroll event.
     */
    private boolean mLockListView;

    // 서버로 데이터 보낼때(마이그레이션)
    private ArrayList<MyDayDBEntry> DBEntry;
    private DatabaseHelper DBHelper;

    // 변수 초기화
    private int SyncID = 1;
    /**
     * Number of local rows found by migrationOldData; syncData compares SyncID against it to
     * detect the last successful upload.
     */
    private int MaxSyncID = 0;
    private boolean syncSuccess = true;
    private SQLiteDatabase db;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // These fields and the REST service must be set before initLayout runs, because it may
        // immediately start migration and a network request that use them.
        mContext = getActivity().getApplicationContext();
        mActivity = getActivity();
        instent = this;

        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_dday, container, false);
        ButterKnife.bind(this, rootView);

        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);


        initLayout();

        return rootView;
    }

    private void initLayout(){

        // Both migration and the server fetch start here; the fetch does not wait for the dialog,
        // so the list can show before any old rows are uploaded.
        if(MainActivity.mCommonUtil.isLogin()) {
            rl_not_login.setVisibility(View.GONE);
            iv_create_dday.setVisibility(View.VISIBLE);

            // 구버전 Version
            migrationOldData();

            getMyDDayServerData();
        }
        else {
            notLogin();
        }
    }

    private void notLogin(){
        iv_create_dday.setVisibility(View.GONE);
        rl_not_login.setVisibility(View.VISIBLE);
        rl_not_content.setVisibility(View.GONE);
    }

    private void notContent(){
        iv_create_dday.setVisibility(View.GONE);
        rl_not_login.setVisibility(View.GONE);
        rl_not_content.setVisibility(View.VISIBLE);
    }


    /**
     * Set by createDDay and editItem before leaving for another screen, so that onResume reloads
     * the list once and then clears the flag.
     */
    private boolean refFlag = false;

    @Override
    public void onResume() {
        super.onResume();
        if(refFlag){
            refFlag = false;
            getMyDDayServerData();
        }
    }

    /**
     * Picks the upcoming event, stores its title and date in preferences and in GlobalApplication,
     * then installs a new adapter over mCustomerDdayList. Callers must pass a non-empty list;
     * getMyDDayServerData only calls this when the result has at least one entry.
     */
    private void setupMyDDay(){
        String mTime = MainActivity.mCommonUtil.getTodayDate();

        // The first entry whose calculate result is "TRUE" (today or later) becomes the upcoming
        // event, and the search stops there. If none match, there is no upcoming event.
        GlobalApplication.myDdayUpcommingDay = null;
        // With one entry, only index 0 is checked. Otherwise the list is scanned in server order:
        // for entries A, B, C where calculate gives "FALSE", "TRUE", "TRUE", B becomes the
        // upcoming event and C is never checked.
        if(mCustomerDdayList.size() != 1) {
            out:
            for (int i = 0; i < mCustomerDdayList.size(); i++) {
                try{
                    final String compVal = MainActivity.mCommonUtil.calculate(mTime, mCustomerDdayList.get(i).getStartDay());

                    if ("TRUE".equals(compVal)) {
                        CommonLogWriter.d("찾음!!!" + mCustomerDdayList.get(i).getStartDay());

                        UpcommingEventModel mUpcommingEvent = new UpcommingEventModel();

                        mUpcommingEvent.setEventTitle(mCustomerDdayList.get(i).getTitle());
                        mUpcommingEvent.setEventMsg(mCustomerDdayList.get(i).getMsg());
                        mUpcommingEvent.setEventDate(mCustomerDdayList.get(i).getStartDay());
                        mUpcommingEvent.setEventCount(String.valueOf(MainActivity.mCommonUtil.getCommonDDay(mCustomerDdayList.get(i).getStartDay(), mActivity)));

                        BelraNia.prefs.save(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_TITLE, mCustomerDdayList.get(i).getTitle());
                        BelraNia.prefs.save(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_DATE, mCustomerDdayList.get(i).getStartDay());

                        GlobalApplication.myDdayUpcommingDay = mUpcommingEvent;
                        break out;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    CommonLogWriter.d("꽝 다가올 기념일 찾기 오류");
                    // Any exception ends the search early, so myDdayUpcommingDay stays null and no
                    // preference is saved.
                    break;
                }
            }
        } else if ("TRUE".equals(MainActivity.mCommonUtil.calculate(mTime, mCustomerDdayList.get(0).getStartDay()))) {

            UpcommingEventModel mUpcommingEvent = new UpcommingEventModel();

            mUpcommingEvent.setEventTitle(mCustomerDdayList.get(0).getTitle());
            mUpcommingEvent.setEventMsg(mCustomerDdayList.get(0).getMsg());
            mUpcommingEvent.setEventDate(mCustomerDdayList.get(0).getStartDay());
            mUpcommingEvent.setEventCount(String.valueOf(MainActivity.mCommonUtil.getCommonDDay(mCustomerDdayList.get(0).getStartDay(), mActivity)));

            BelraNia.prefs.save(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_TITLE, mCustomerDdayList.get(0).getTitle());
            BelraNia.prefs.save(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_DATE, mCustomerDdayList.get(0).getStartDay());

            GlobalApplication.myDdayUpcommingDay = mUpcommingEvent;
        }

        // These three nulls take adapter positions 0 to 2. The upcoming event is passed to the
        // adapter separately, and real entries begin at index 3, as deleteItem and editItem
        // expect.
        mCustomerDdayList.add(0, null);
        mCustomerDdayList.add(0, null);
        mCustomerDdayList.add(0, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvEventList.setLayoutManager(linearLayoutManager);
        rvEventList.setHasFixedSize(true);

        // A new adapter is created on each successful fetch, so the adapter always wraps the
        // latest list instance.
        mMyDDayListAdapter = new MyDDayListAdapter(mContext, mCustomerDdayList, GlobalApplication.myDdayUpcommingDay);
        mMyDDayListAdapter.setOnMyDDayClickListener(this);

        rvEventList.setAdapter(mMyDDayListAdapter);

        rvEventList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        rvEventList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // True only when the last visible row is the last item. For example, first visible
                // 5 plus 4 children equals a total of 9.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && (!mLockListView)) {
                    CommonLogWriter.d("데이터 추가 호출");
                    mPage ++;

                    mLockListView = true;
                }

                // A top offset of zero on child 0 means the list is scrolled fully to the top;
                // this is only logged.
                if(firstVisibleItem == 0){
                    if(recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0).getTop() == 0){
                        CommonLogWriter.d("리스트 최상단");
                    }
                }
            }
        });

        rvEventList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The Y position of the first MOVE event after a release is the drag start, and UP
                // gives the end. The bottom bar is toggled only when the two differ by more than
                // 10 pixels.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        dragFlag = true;
                        if(firstDragFlag){
                            startYPosition = motionEvent.getY();
                            firstDragFlag = false;
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        endYPosition = motionEvent.getY();
                        firstDragFlag = true;

                        if(dragFlag){
                            dragFlag = false;
                            // For example, a start of 300 and an end of 250 means the finger moved
                            // up by 50, so the bottom bar is hidden. The reverse move shows it
                            // again.
                            if(startYPosition > endYPosition && (startYPosition - endYPosition > 10)){
                                CommonLogWriter.d("스크롤 다운");
                                ((MainActivity) mActivity).mBottomBar.setVisibility(View.GONE);
                            } else if(startYPosition < endYPosition && (endYPosition - startYPosition > 10)){
                                CommonLogWriter.d("스크롤 업");
                                ((MainActivity) mActivity).mBottomBar.setVisibility(View.VISIBLE);
                            }
                        }

                        startYPosition = 0;
                        endYPosition = 0;
                        motionFlag = false;
                        break;
                }

                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // normally.
                return false;
            }
        });

        if (mMyDDayListAdapter != null) {
            mMyDDayListAdapter.notifyDataSetChanged();
        }
    }

    boolean firstDragFlag = true;
    boolean dragFlag = false;
    float startYPosition = 0;
    float endYPosition = 0;
    boolean motionFlag = false;

    @Override
    public void onItemClick(View v, int position) {
        Toast.makeText(mActivity, "클릭1", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the stored access id, or 0 when none is saved. Non-successful responses and transport
     * failures are only logged, and the current list is left as it was.
     */
    private void getMyDDayServerData() {
        Call<CustomeDDayList> call = mAppNetworkService.postMyCustomerDDayList(String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0)));
        call.enqueue(new Callback<CustomeDDayList>() {
            @Override
            public void onResponse(Call<CustomeDDayList> call, Response<CustomeDDayList> response) {
                if (response.isSuccessful()) {
                    CustomeDDayList result = response.body();

                    // An empty result shows the empty-content layout but keeps the old adapter and
                    // list in place.
                    if(result.getResult().size() > 0){
                        rl_not_content.setVisibility(View.GONE);
                        mCustomerDdayList = new ArrayList<CustomeDDayResult>();
                        mCustomerDdayList.addAll(result.getResult());

                        // Reports the count before setupMyDDay adds its three null rows, so
                        // MainActivity receives only the number of real entries.
                        if (mCustomerDdayList != null) {

                            ((MainActivity)mActivity).setMyDDayCount(result.getResult().size());
                            // 기념일 Setup 세팅(현재 날짜와 가장 근거리에 있는 기념일 검색)
                            setupMyDDay();
                        }
                    } else {
                        rl_not_content.setVisibility(View.VISIBLE);
                    }

                } else {
                    CommonLogWriter.d("오류 발생");
                }
            }

            @Override
            public void onFailure(Call<CustomeDDayList> call, Throwable t) {
                CommonLogWriter.d("오류 발생");
                t.printStackTrace();
            }
        });
    }

    /**
     * Reads rows from the older local database. If any exist, it shows a dialog that cannot be
     * cancelled and that either uploads every row or postpones the upload. Choosing later leaves
     * the rows in place, so the same prompt appears the next time initLayout runs.
     */
    private void migrationOldData(){

        DBEntry = GetMyDayDBEntryResults();

        if(DBEntry.size() != 0) {
            MaxSyncID = DBEntry.size();

            AlertDialog.Builder ab = new AlertDialog.Builder(mActivity);
            ab.setTitle("안내");
            ab.setMessage(MaxSyncID + "개의 내기념일 정보가 있습니다\n지금 동기화 하시겠어요?");

            ab.setCancelable(false);

            ab.setPositiveButton("동기화", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Every upload is queued at once without waiting for earlier ones; completion
                    // is tracked by counting responses in syncData.
                    for (int i = 0; i < DBEntry.size(); i++) {
                        syncData(DBEntry.get(i));
                    }
                }
            });
            ab.setNegativeButton("나중에", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(mActivity, "언제든 기회가 될때 동기화 하시면 다시 이용하실 수 있습니다 ;)", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Uploads one old entry as a new server anniversary, using the padded yyyyMMdd date produced
     * by GetMyDayDBEntryResults.
     */
    private void syncData(MyDayDBEntry data){
        Call<CustomeDDay> call = mAppNetworkService.postAddMyCustomerDDay(String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0)), data.getTitle(), data.getDay_memo(), data.getDay_data(), "2", "Y");
        call.enqueue(new Callback<CustomeDDay>() {
            @Override
            public void onResponse(Call<CustomeDDay> call, Response<CustomeDDay> response) {
                if (response.isSuccessful()) {
                    CommonLogWriter.d("결과 성공" + SyncID + "/" + MaxSyncID);

                    // SyncID starts at 1 and goes up on each success except the one that matches.
                    // With 3 rows, successes move it 1 to 2 to 3, and the third success sees 3 ==
                    // 3, clears the local table and reloads the list.
                    if(MaxSyncID == SyncID){
                        db_reset();
                        if(MaxSyncID != 0){
                            getMyDDayServerData();
                        }
                    } else {
                        SyncID ++;
                    }
                } else {
                    // A rejected upload neither increments SyncID nor clears the table, so the
                    // local rows stay and the prompt can appear again later.
                    CommonLogWriter.d("결과 실패 " + response.errorBody());
                    CommonLogWriter.d("결과 실패 " + response.code());
                    syncSuccess = false;
                }
            }

            @Override
            public void onFailure(Call<CustomeDDay> call, Throwable t) {
                CommonLogWriter.d("오류 발생");
                t.printStackTrace();
            }
        });
    }

    // Sync Data 읽어오기
    private ArrayList<MyDayDBEntry> GetMyDayDBEntryResults() {
        int temp_day, temp_month, temp_year;

        // The stored sort choice is a string preference converted to an int for fetchAllRows; the
        // default "0" is used when it is unset.
        SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        String list_sort = myPreference.getString("pref_list_userday_sort", "0");
        int list_sort_select = Integer.parseInt(list_sort);

        mDbHelper = new DBAdapter(mContext);
        mDbHelper.open();
        mCursor = mDbHelper.fetchAllRows(list_sort_select);
        // Closes the helper right away when the table is empty, since no rows will be read.
        db_count = mCursor.getCount();

        if (db_count == 0)
            mDbHelper.close();

        ArrayList<MyDayDBEntry> results = new ArrayList<MyDayDBEntry>();
        if (mCursor.getCount() > 0) {
            while (mCursor.moveToNext()) {
                MyDayDBEntry entry = new MyDayDBEntry();

                entry.setTitle(mCursor.getString(mCursor
                        .getColumnIndexOrThrow("Title")));

                entry.setDay_memo(mCursor.getString(mCursor
                        .getColumnIndexOrThrow("Memo")));

                entry.setDay_catagory(mCursor.getString(mCursor
                        .getColumnIndexOrThrow("Catagory")));

                String storedDate = mCursor.getString(mCursor
                        .getColumnIndexOrThrow("Data"));

                String resultDate = "";

                // Stored dates are split on "-" into year, month and day. Each part must be an
                // integer, otherwise parseInt or nextToken throws and the exception leaves this
                // method.
                StringTokenizer dateParts = new StringTokenizer(storedDate, "-");

                temp_year = Integer.parseInt(dateParts.nextToken());

                temp_month = Integer.parseInt(dateParts.nextToken());
                String resultMM = "";
                // Pads month and day to two digits. For example, "2015-3-7" becomes "20150307",
                // and "2015-12-25" stays as "20151225".
                if(temp_month < 10){
                    resultMM = "0" + temp_month;
                } else {
                    resultMM = temp_month + "";
                }

                temp_day = Integer.parseInt(dateParts.nextToken());
                String resultDD = "";
                if(temp_day < 10){
                    resultDD = "0" + temp_day;
                } else {
                    resultDD = temp_day + "";
                }

                resultDate = temp_year + resultMM + resultDD;
                entry.setDay_data(resultDate);

                results.add(entry);
                mDbHelper.close();
            }
        } else {
            mDbHelper.close();
        }
        mCursor.close();
        return results;
    }

    /**
     * Opens the same "LOVE_DAY_DB" file that holds the older entries. The constructor ignores its
     * name, factory and version arguments and always uses that name, version 1 and no factory.
     */
    class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
            super(context, "LOVE_DAY_DB", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The column names Title, Data, Memo and Catagory must match the ones
            // GetMyDayDBEntryResults reads.
            db.execSQL("create table love_day(_id integer primary key autoincrement, Title text not null, Data text not null,Memo text not null,Catagory text not null);");

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS love_day;");
            onCreate(db);
        }
    }

    /**
     * Drops and recreates the love_day table, leaving it empty, so later calls to migrationOldData
     * find no rows and show no dialog. Called only after the last expected upload succeeds.
     */
    public void db_reset() {

        DBHelper = new DatabaseHelper(mActivity, "LOVE_DAY_DB", null, 1);
        db = DBHelper.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS love_day;");
        db.execSQL("create table love_day(_id integer primary key autoincrement, Title text not null, Data text not null,Memo text not null,Catagory text not null);");
        db.close();

        Toast.makeText(mActivity, "마이그레이션이 완료되었습니다.", Toast.LENGTH_SHORT).show();

        if (mMyDDayListAdapter != null) {
            mMyDDayListAdapter.notifyDataSetChanged();
        }
    }


    private int db_count = 0;

    /**
     * Used both by the floating create button and by the empty-content area; refFlag makes the
     * list reload when this fragment resumes.
     */
    @OnClick({R.id.rl_not_content, R.id.iv_create_dday})
    public void createDDay() {
        refFlag = true;
        Intent intent = new Intent(mActivity, AddMyDDayActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_goto_login)
    public void loginBtn(){
        Intent intent = new Intent(mActivity, WelcomeToLoginActivity.class);
        startActivity(intent);
    }

    private int popupItemID = 0;

    /**
     * Fills and shows the popup for a regular entry and records its id in popupItemID for the edit
     * and delete buttons.
     */
    @Override
    public void onItemDetailClick(View v, CustomeDDayResult data) {
        rl_dday_detail_popup.setVisibility(View.VISIBLE);
        btn_edit.setVisibility(View.VISIBLE);
        btn_delete.setVisibility(View.VISIBLE);

        String ddayCount = "" + MainActivity.mCommonUtil.getCommonDDay(data.getStartDay(), mContext);
        String mTime = MainActivity.mCommonUtil.getTodayDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Both dates are compared as yyyyMMdd. When today is after the start day, the suffix for
        // days passed is added, otherwise the suffix for days remaining. If parsing fails,
        // ddayCount keeps the bare number.
        try {
            Date date1 = dateFormat.parse(mTime);
            Date date2 = dateFormat.parse(data.getStartDay());

            int compare = date1.compareTo(date2);
            if (compare > 0) {
                ddayCount = ddayCount + "일 지남";
            } else {
                ddayCount = ddayCount + "일 남음";
            }
        } catch (Exception e) {
        }

        // Feeling values 1 to 5 choose the icon on the close button. Any other number leaves the
        // previous icon, and a non-numeric value throws NumberFormatException.
        switch (Integer.valueOf(data.getFeeling())) {
            case 1:
                btn_popup_close.setImageResource(R.drawable.ic_feeling_verylow);
                break;
            case 2:
                btn_popup_close.setImageResource(R.drawable.ic_feeling_low);
                break;
            case 3:
                btn_popup_close.setImageResource(R.drawable.ic_feeling_middle);
                break;
            case 4:
                btn_popup_close.setImageResource(R.drawable.ic_feeling_good);
                break;
            case 5:
                btn_popup_close.setImageResource(R.drawable.ic_feeling_verygood);
                break;
        }

        // A count of zero shows the "today" text instead of the count with a suffix.
        if (MainActivity.mCommonUtil.getCommonDDay(data.getStartDay(), mContext) == 0){
            tv_poup_detail_dday_count.setText("오늘이에요!");
        } else {
            tv_poup_detail_dday_count.setText(ddayCount);
        }

        tv_popup_detail_date.setText(MainActivity.mCommonUtil.DateToInfoDateString(data.getStartDay()));
        tv_popup_detail_msg.setText(data.getMsg());
        tv_popup_detail_title.setText(data.getTitle());
        // The id is parsed as an int; the delete request sends it back as a string, and deleteItem
        // and editItem compare it with each entry's id.
        popupItemID = Integer.valueOf(data.getId());
    }

    /**
     * Shows the upcoming event in the same popup, with no edit or delete buttons and the cancel
     * icon set again in place of any feeling icon from an earlier popup. The count always uses the
     * days-remaining suffix unless it is zero.
     */
    @Override
    public void onUpcommingItemDetailClick(View v, UpcommingEventModel data) {
        rl_dday_detail_popup.setVisibility(View.VISIBLE);

        btn_edit.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        btn_popup_close.setImageResource(R.drawable.ic_cancel_btn);

        if(Integer.valueOf(data.getEventCount()) == 0){
            tv_poup_detail_dday_count.setText("오늘이에요!");
        } else {
            tv_poup_detail_dday_count.setText(data.getEventCount() + "일 남음");
        }

        tv_popup_detail_date.setText(MainActivity.mCommonUtil.DateToInfoDateString(data.getEventDate()));
        tv_popup_detail_msg.setText(data.getEventMsg());
        tv_popup_detail_title.setText(data.getEventTitle());
    }

    /**
     * Asks for confirmation, then deletes popupItemID on the server while the shared loading
     * dialog is shown. The loading dialog is dismissed in both callbacks.
     */
    private void deleteItem(){
        AlertDialog.Builder ab = new AlertDialog.Builder(mActivity);
        ab.setTitle("안내");
        ab.setMessage("선택하신 기념일을 정말 삭제하시겠어요?");
        ab.setCancelable(false);
        ab.setPositiveButton("삭제", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.loadingDialog.show();

                Call<CustomeDDay> call = mAppNetworkService.postDeleteMyCustomerDDay(String.valueOf(popupItemID), String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0)));
                call.enqueue(new Callback<CustomeDDay>() {
                    @Override
                    public void onResponse(Call<CustomeDDay> call, Response<CustomeDDay> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(mActivity, "기념일이 삭제되었습니다.", Toast.LENGTH_SHORT).show();
                            CustomeDDay resultData = response.body();

                            CommonLogWriter.d("삭제한 아이디 ====> " + popupItemID);
                            CommonLogWriter.d("결과 ====> " + resultData.getResponse());
                            CommonLogWriter.d("결과 ====> " + resultData.getResult_msg());



                            // Starts at index 3 to skip the null rows, and removes only the first
                            // entry whose id matches. No other data is reloaded.
                            for (int i = 3; i < mCustomerDdayList.size(); i++) {
                                if (popupItemID == Integer.valueOf(mCustomerDdayList.get(i).getId())) {
                                    mCustomerDdayList.remove(i);
                                    break;
                                }
                            }

                            mMyDDayListAdapter.notifyDataSetChanged();
                            rl_dday_detail_popup.setVisibility(View.GONE);
                        } else {
                            CommonLogWriter.d("결과 실패 " + response.errorBody());
                            CommonLogWriter.d("결과 실패 " + response.code());
                            Toast.makeText(mActivity, "기념일을 삭제하지 못하였습니다 잠시후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                        }

                        MainActivity.loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CustomeDDay> call, Throwable t) {
                        CommonLogWriter.d("오류 발생");
                        t.printStackTrace();
                        // Shown for transport failures; this toast uses the same wording as a
                        // failed save.
                        Toast.makeText(mActivity, "기념일을 저장하지 못하였습니다 잠시후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                        MainActivity.loadingDialog.dismiss();
                    }
                });
            }
        });
        ab.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Passes the selected entry to EditMyDDayActivity through GlobalApplication.editMyDDayTempData
     * instead of the Intent. If no id matches, an empty CustomeDDayResult is passed.
     */
    private void editItem(){

        // 싱글톤 처리 Start
        CustomeDDayResult saveData = new CustomeDDayResult();
        // Uses the same search from index 3 as deleteItem, so the three leading null rows are
        // never read.
        for (int i = 3; i < mCustomerDdayList.size(); i++) {
            if (popupItemID == Integer.valueOf(mCustomerDdayList.get(i).getId())) {
                saveData = mCustomerDdayList.get(i);
                break;
            }
        }

        GlobalApplication.editMyDDayTempData = saveData;
        // Ensures onResume reloads the list after the edit screen closes, so the changes appear.
        refFlag = true;
        Intent intent = new Intent(mActivity, EditMyDDayActivity.class);
        startActivity(intent);
        // 싱글톤 처리 End
        rl_dday_detail_popup.setVisibility(View.GONE);
    }

    /**
     * Tapping the dimmed background or the close icon hides the popup without changing
     * popupItemID.
     */
    @OnClick({R.id.rl_popup_bg_area, R.id.btn_popup_close})
    public void closePopup(){
        rl_dday_detail_popup.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_edit)
    public void editBtn(){
        editItem();
    }

    @OnClick(R.id.btn_delete)
    public void deleteBtn(){
        deleteItem();
    }
}
