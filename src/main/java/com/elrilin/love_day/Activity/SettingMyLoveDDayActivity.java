/*
 * Lets the user set a couple's nickname, start date and background photo, pre-fills any saved
 * values, and writes them to BelraNia.prefs when confirmed. onCreate fills the views from
 * CommonUtil.getMyCoupleDDay when a D-Day exists and attaches the two switch listeners. The date
 * and photo pickers are started with startActivityForResult, and onActivityResult stores their
 * results in selectDateString and coupleImage. settingDoneBtn checks the nickname and date, saves
 * three preference keys, may open CustomNotification, and then finishes. The server-sync switch is
 * saved only for a logged-in user; the notification switch writes its own key as soon as it
 * changes.
 */
package com.elrilin.love_day.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.elrilin.love_day.Activity.setting.CustomNotification;
import com.elrilin.love_day.Common.CommonDatePicker;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPickerActivity;
import com.elrilin.love_day.Common.Image.util.photopicker.utils.PhotoPickerIntent;
import com.elrilin.love_day.Core.Alarm;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.R;
import com.elrilin.love_day.View.switchbutton.SwitchButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import belrania.core.BelraNia;

public class SettingMyLoveDDayActivity extends BaseActivity {

    @BindView(R.id.rl_image_background_layout)
    RelativeLayout rl_image_background_layout;

    @BindView(R.id.iv_background_img)
    ImageView iv_background_img;

    @BindView(R.id.iv_setting_done)
    ImageView iv_setting_done;

    @BindView(R.id.iv_setting_cancel)
    ImageView iv_setting_cancel;

    @BindView(R.id.iv_camera_icon)
    ImageView iv_camera_icon;

    @BindView(R.id.tv_select_image_msg)
    TextView tv_select_image_msg;

    @BindView(R.id.tv_select_date)
    TextView tv_select_date;

    @BindView(R.id.tv_dday_count)
    TextView tv_dday_count;

    @BindView(R.id.et_couple_nickname)
    EditText et_couple_nickname;

    @BindView(R.id.switch_sync_server)
    SwitchButton switch_sync_server;

    @BindView(R.id.switch_view_noti_dday)
    SwitchButton switch_view_noti_dday;


    /**
     * Request code for the photo picker. The date picker uses the literal 1010, so the two codes
     * must differ for onActivityResult to tell the results apart.
     */
    private int REQUEST_CODE = 1000;

    /**
     * Stays empty until a saved date is loaded or a new one is picked; settingDoneBtn refuses to
     * save while its length is below 1.
     */
    private String selectDateString = "";
    private String coupleNickname = "";
    /**
     * Image path saved when no D-Day was loaded and no photo was picked. onCreate and
     * onActivityResult overwrite it.
     */
    private String coupleImage = "http://img.insight.co.kr/upload/2014/12/04/ART141204102059.jpg";
    /**
     * Set only by the notification dialog's positive button. It makes settingDoneBtn open
     * CustomNotification before finishing.
     */
    private boolean isNotiCustomer = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_love_dday_layout);

        // Sends one screen-view hit to the application's analytics tracker each time the activity
        // is created.
        GlobalApplication application = (GlobalApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("디데이 설정");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        final CommonUtil mCommonUtil = new CommonUtil();

        MyDDayModel getMyDDay = mCommonUtil.getMyCoupleDDay(this);

        // Null means nothing is saved yet, so the layout keeps its default colours and the fields
        // stay empty.
        if (getMyDDay != null) {
            // Shows the photo layer and switches the icons and text to white so they stay readable
            // over the image. onActivityResult applies the same restyle after a photo is picked.
            rl_image_background_layout.setVisibility(View.VISIBLE);

            iv_setting_done.setImageResource(R.drawable.ic_done_btn_white);
            iv_setting_cancel.setImageResource(R.drawable.ic_back_btn_white);
            iv_camera_icon.setImageResource(R.drawable.ic_camera_white);

            tv_select_image_msg.setTextColor(Color.WHITE);
            et_couple_nickname.setTextColor(Color.WHITE);
            tv_select_date.setTextColor(Color.WHITE);
            tv_dday_count.setTextColor(Color.WHITE);
            et_couple_nickname.setHintTextColor(Color.WHITE);
            tv_select_image_msg.setText("Edit or update\ncouple photo");

            String profileImg = getMyDDay.getCoupleProfileImage();
            if (!profileImg.contains("http")) {
                profileImg = "file://" + profileImg;
                Picasso.with(this)
                        .load(profileImg)
                        .fit()
                        .placeholder(R.color.img_loding_placeholder)
                        .centerCrop()
                        .into(iv_background_img);

            } else {
                Picasso.with(this)
                        .load(profileImg)
                        .fit()
                        .placeholder(R.color.img_loding_placeholder)
                        .centerCrop()
                        .into(iv_background_img);
            }

            tv_dday_count.setText("우리 사귄지 " + getMyDDay.getCoupleDDay() + "일이 지났어요!");
            et_couple_nickname.setText(getMyDDay.getCoupleNickname());
            tv_select_date.setText(mCommonUtil.DateToInfoDateString(getMyDDay.getStartDate()));

            // Keeps the raw stored values rather than the display text, so saving without edits
            // writes back exactly what was loaded.
            coupleImage = getMyDDay.getCoupleProfileImage();
            selectDateString = getMyDDay.getStartDate();

            // Set before the listener is attached below, so restoring the saved state neither
            // shows the dialog nor writes the preference.
            switch_view_noti_dday.setChecked(getMyDDay.isDDayNoti());


        }

        if (mCommonUtil.isLogin()) {
            // Defaults to true when the preference was never written. The switch reflects it
            // only for logged-in users, with or without a saved D-Day.
            boolean syncBoolean = BelraNia.prefs.getBoolean(DDayPrefConf.KEY_DDAY_SERVER_SYNC, true);

            if (syncBoolean) {
                switch_sync_server.setChecked(true);
            } else {
                switch_sync_server.setChecked(false);
            }

        } else {
            switch_sync_server.setChecked(false);
        }

        // Attached after the initial setChecked calls, so only user changes reach it. The
        // preference is written only when logged in; otherwise the switch is turned back off and a
        // login-required toast is shown.
        switch_sync_server.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCommonUtil.isLogin()) {
                    if (isChecked) {
                        BelraNia.prefs.save(DDayPrefConf.KEY_DDAY_SERVER_SYNC, true);
                    } else {
                        BelraNia.prefs.save(DDayPrefConf.KEY_DDAY_SERVER_SYNC, false);
                    }
                } else {
                    switch_sync_server.setChecked(false);
                    Toast.makeText(SettingMyLoveDDayActivity.this, "로그인이 필요한 서비스입니다.", Toast.LENGTH_SHORT).show();

                }
            }
        });

        switch_view_noti_dday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on shows a dialog that cannot be cancelled. Its positive
                // button sets isNotiCustomer and runs the full save; "나중에" only dismisses it.
                if (isChecked) {

                    AlertDialog.Builder ab = new AlertDialog.Builder(SettingMyLoveDDayActivity.this);
                    ab.setTitle("안내");
                    ab.setMessage("알림바 문구를 직접 꾸미실 수 있습니다.\n지금까지 설정을 저장하고 꾸미러 가시겠어요?");
                    ab.setCancelable(false);
                    ab.setPositiveButton("지금 저장하고 꾸미기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isNotiCustomer = true;
                            settingDoneBtn();

                        }
                    });
                    ab.setNegativeButton("나중에", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                    // show() does not wait for an answer, so this is saved as true whichever
                    // button is pressed.
                    BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, true);
                } else {
                    BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, false);
                }
            }
        });


    }


    @OnClick(R.id.tv_select_date)
    public void selectDate() {
        selectIntentDate();
    }

    /**
     * The "dday" type is passed to the picker, and the chosen date returns in the "select_date"
     * extra, handled under code 1010.
     */
    private void selectIntentDate() {
        Intent selectDataActivity = new Intent(this, CommonDatePicker.class);
        selectDataActivity.putExtra("type", "dday");
        startActivityForResult(selectDataActivity, 1010);
    }

    /**
     * Asks for exactly one photo with GIFs hidden; the chosen path comes back in the
     * KEY_SELECTED_PHOTOS extra.
     */
    private void selectImage() {
        PhotoPickerIntent intent = new PhotoPickerIntent(SettingMyLoveDDayActivity.this);
        intent.setPhotoCount(1);
        intent.setShowGif(false);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo branch runs only for RESULT_OK with REQUEST_CODE. Null data or a missing extra
        // leaves the screen unchanged.
        List<String> photos = null;
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
            }
            if (photos != null) {
                CommonLogWriter.d("이미지 경로 => " + photos.get(0));

                rl_image_background_layout.setVisibility(View.VISIBLE);

                iv_setting_done.setImageResource(R.drawable.ic_done_btn_white);
                iv_setting_cancel.setImageResource(R.drawable.ic_back_btn_white);
                iv_camera_icon.setImageResource(R.drawable.ic_camera_white);

                tv_select_image_msg.setTextColor(Color.WHITE);
                et_couple_nickname.setTextColor(Color.WHITE);
                tv_select_date.setTextColor(Color.WHITE);
                tv_dday_count.setTextColor(Color.WHITE);
                et_couple_nickname.setHintTextColor(Color.WHITE);
                tv_select_image_msg.setText("Edit or update\ncouple photo");

                coupleImage = photos.get(0);


                String profileImg = "file://" + photos.get(0);

                Picasso.with(this)
                        .load(profileImg)
                        .fit()
                        .placeholder(R.color.img_loding_placeholder)
                        .centerCrop()
                        .into(iv_background_img);
            }
        }


        // Matches when either the request code or the result code is 1010, and does not check
        // RESULT_OK; only a null data Intent skips it.
        if (requestCode == 1010 || resultCode == 1010) {
            if (data != null) {

                CommonUtil mCommonUtil = new CommonUtil();

                selectDateString = data.getStringExtra("select_date");

                tv_select_date.setText(mCommonUtil.DateToInfoDateString(selectDateString));

                // d_day turns the picked date into the day count shown in the same sentence
                // onCreate uses.
                int dDay = mCommonUtil.d_day(selectDateString, this);

                tv_dday_count.setText("우리 사귄지 " + dDay + "일이 지났어요!");


            }
        }
    }

    @OnClick(R.id.rl_select_image)
    public void selectProfileImage() {
        selectImage();
    }

    /**
     * Also called from the notification dialog's positive button, with isNotiCustomer already set.
     */
    @OnClick(R.id.iv_setting_done)
    public void settingDoneBtn() {
        coupleNickname = et_couple_nickname.getText().toString();


        // The nickname is checked before the date, and only the first failure shows a toast. With
        // an empty nickname and no date, only the nickname message appears; nothing is saved and
        // the screen stays open.
        if (coupleNickname.length() < 1) {
            Toast.makeText(this, "애칭을 입력해주세요!", Toast.LENGTH_SHORT).show();
        } else if (selectDateString.length() < 1) {
            Toast.makeText(this, "사귄날을 선택해주세요!", Toast.LENGTH_SHORT).show();
        } else {
            // Only these three keys are saved here. The sync and notification switches already
            // wrote their keys when they changed.
            BelraNia.prefs.save(DDayPrefConf.KEY_START_DAYS, selectDateString);
            BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_NICK_NAME, coupleNickname);
            BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_IMAGE_PATH, coupleImage);

            // Started before finish(), so the user lands on CustomNotification instead of
            // returning to the previous screen.
            if (isNotiCustomer) {
                startActivity(new Intent(this, CustomNotification.class));
            }

            finish();
        }


    }

    /**
     * Schedules the Alarm broadcast for today's 00:00:00.000 local time, repeating every
     * INTERVAL_DAY. RTC_WAKEUP allows it to wake the device.
     */
    private void registerAlarm() {
        CommonLogWriter.d("알람 서비스 등록");
        Intent intent = new Intent(this, Alarm.class);

        // Uses the same Intent and request code 0 as unRegisterAlarm, so that method builds a
        // matching PendingIntent and cancel removes this alarm.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);

        Calendar cal;

        try {
            cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the PendingIntent exactly as registerAlarm does, because cancel removes only an
     * alarm whose PendingIntent matches.
     */
    private void unRegisterAlarm() {
        Intent intent = new Intent(this, Alarm.class);
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mAlarmManager.cancel(sender);
        Toast.makeText(this, "알람 해제", Toast.LENGTH_SHORT).show();
    }


    /**
     * Decodes at a quarter of the width and height (inSampleSize 4), so a 1200x1600 image becomes
     * 300x400, then scales to exactly 300x400 whatever the aspect. The returned path must match
     * the folder and name passed to saveBitmaptoJpeg.
     */
    private String bgImageResize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        saveBitmaptoJpeg(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path, options), 300, 400, true), "loveDday", "couple_image");
        String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        return ex_storage + "/loveDday/couple_image.jpg";

    }

    /**
     * Writes a quality-100 JPEG to external storage at /folder/name.jpg, creating the folder first
     * if needed. Exceptions are only logged, so callers cannot tell whether the write succeeded.
     */
    public static void saveBitmaptoJpeg(Bitmap bitmap, String folder, String name) { //파일 이름 까지 포함함

        String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath();    // Get Absolute Path in External Sdcard

        String foler_name = "/" + folder + "/";
        String file_name = name + ".jpg";
        String string_path = ex_storage + foler_name;


        File file_path;

        try {
            file_path = new File(string_path);
            if (!file_path.isDirectory()) {
                file_path.mkdirs();
            }

            FileOutputStream out = new FileOutputStream(string_path + file_name);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

        } catch (FileNotFoundException exception) {
            CommonLogWriter.e("FileNotFoundException" + exception.getMessage());
        } catch (IOException exception) {
            CommonLogWriter.e("IOException" + exception.getMessage());
        }
    }

    /**
     * Leaves without saving the nickname, date or image, but switch preferences already written
     * stay in place.
     */
    @OnClick(R.id.iv_setting_cancel)
    public void settingCancelBtn() {
        finish();
    }
}
