package com.elrilin.love_day.Common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Patterns;

import com.elrilin.love_day.Model.MyDDayModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import belrania.core.BelraNia;

/**
 * Shared helpers: dates as yyyyMMdd strings, the D-day counts, the login and couple state kept in
 * the preferences, and app and device info.
 */
public class CommonUtil {

    private static final String DATE_PATTERN = "yyyyMMdd";
    private static final String KEY_DEVICE_UUID = "key_device_uuid";

    public CommonUtil() {
    }

    private static Calendar dayOf(String yyyyMMdd) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.KOREA).parse(yyyyMMdd));
        } catch (ParseException e) {
            throw new IllegalArgumentException(yyyyMMdd, e);
        }
        return midnight(calendar);
    }

    private static Calendar midnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Calendar days from the date to today; negative for a date to come. */
    private static long daysSince(String yyyyMMdd) {
        Calendar from = dayOf(yyyyMMdd);
        Calendar today = midnight(Calendar.getInstance());
        // Rounding absorbs the hour that a daylight-saving change adds or takes.
        return Math.round((today.getTimeInMillis() - from.getTimeInMillis()) / 86400000d);
    }

    private static boolean startsAtZero() {
        return BelraNia.prefs.getBoolean(DDayPrefConf.START_DAY_ZERO, false);
    }

    /**
     * The D-day count: today or a past date counts its first day as day 1 (day 0 with the
     * START_DAY_ZERO setting); a date to come gives minus the days until it.
     */
    public int d_day(String date, Context context) {
        long days = daysSince(date);
        if (days < 0) {
            return (int) days;
        }
        return (int) (startsAtZero() ? days : days + 1);
    }

    /** The number of calendar days between today and the date, either way; 0 for today. */
    public long getCommonDDay(String date, Context context) {
        return Math.abs(daysSince(date));
    }

    /** The date on which d_day(start) is n. */
    public String getDayAgoDate(String start, int n) {
        Calendar calendar = dayOf(start);
        calendar.add(Calendar.DAY_OF_MONTH, startsAtZero() ? n : n - 1);
        return new SimpleDateFormat(DATE_PATTERN, Locale.KOREA).format(calendar.getTime());
    }

    public String getTodayDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.KOREA).format(new Date());
    }

    /** "TRUE" when the date is today or later, else "FALSE". */
    public String calculate(String today, String date) {
        return dayOf(date).before(dayOf(today)) ? "FALSE" : "TRUE";
    }

    /** yyyyMMdd to yyyy.MM.dd */
    public String DateToInfoDateString(String yyyyMMdd) {
        return yyyyMMdd.substring(0, 4) + "." + yyyyMMdd.substring(4, 6) + "." + yyyyMMdd.substring(6, 8);
    }

    /** A diary's regDate (yyyy-MM-dd HH:mm:ss) as the time since then. */
    public String formatTimeString(String regDate) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse(regDate);
        } catch (ParseException e) {
            return regDate;
        }
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (seconds < 60) {
            return "방금 전";
        } else if (seconds < 60 * 60) {
            return (seconds / 60) + "분 전";
        } else if (seconds < 24 * 60 * 60) {
            return (seconds / (60 * 60)) + "시간 전";
        } else if (seconds < 30L * 24 * 60 * 60) {
            return (seconds / (24 * 60 * 60)) + "일 전";
        }
        return new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(date);
    }

    /**
     * Unix seconds as text to yyyy-MM-dd. A time not known yet (the couple info that a start
     * fetches without waiting) counts as now.
     */
    public String getTimestampToDateString(String ts) {
        long millis = ts == null ? System.currentTimeMillis() : Long.parseLong(ts) * 1000;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date(millis));
    }

    /** The couple D-day kept on the device, or null when no start date is set. */
    public MyDDayModel getMyCoupleDDay(Context context) {
        String startDate = BelraNia.prefs.getString(DDayPrefConf.KEY_START_DAYS, null);
        if (startDate == null || startDate.isEmpty()) {
            return null;
        }
        MyDDayModel model = new MyDDayModel();
        model.setStartDate(startDate);
        model.setCoupleNickname(BelraNia.prefs.getString(DDayPrefConf.KEY_COUPLE_NICK_NAME, ""));
        model.setCoupleProfileImage(BelraNia.prefs.getString(DDayPrefConf.KEY_COUPLE_IMAGE_PATH, ""));
        model.setCoupleDDay(d_day(startDate, context));
        model.setDDayNoti(BelraNia.prefs.getBoolean(DDayPrefConf.KEY_IS_DDAY_NOTI, false));
        model.setCoupleNumber(BelraNia.prefs.getString(DDayPrefConf.KEY_COUPLE_NUMBER, null));
        return model;
    }

    /** The account and partner kept at login and at the couple-info refresh. */
    public MyDDayModel getMyProfile(Context context) {
        MyDDayModel model = new MyDDayModel();
        model.setMyNumber(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_NUMBER, null));
        String coupleNumber = BelraNia.prefs.getString(DDayPrefConf.KEY_COUPLE_NUMBER, null);
        if (coupleNumber == null || coupleNumber.isEmpty() || coupleNumber.equals("null")) {
            coupleNumber = null;
        }
        model.setCoupleNumber(coupleNumber);
        model.setMyProfileName(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_PROFILE_NAME, ""));
        model.setMyProfileImage(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_PROFILE_IMAGE, null));
        model.setMyProfileRegdate(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_PROFILE_REG_DATE, null));
        model.setMyCoupleName(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_COUPLE_NAME, ""));
        model.setMyCoupleImage(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_COUPLE_PROFILE_IMG, null));
        model.setMyCoupleConnectDate(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_COUPLE_CONNECT_DATE, null));
        return model;
    }

    public boolean isLogin() {
        String token = BelraNia.prefs.getString(DDayPrefConf.KEY_MY_ACCESS_TOKEN, null);
        return token != null && !token.isEmpty();
    }

    public void saveAccountInfo(String token, int accountId) {
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_ACCESS_TOKEN, token);
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_ACCESS_ID, accountId);
    }

    public void logout() {
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_ACCESS_TOKEN, null);
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_ACCESS_ID, 0);
        for (String key : new String[]{DDayPrefConf.KEY_MY_NUMBER, DDayPrefConf.KEY_COUPLE_NUMBER,
                DDayPrefConf.KEY_MY_PROFILE_NAME, DDayPrefConf.KEY_MY_PROFILE_IMAGE, DDayPrefConf.KEY_MY_PROFILE_REG_DATE,
                DDayPrefConf.KEY_MY_COUPLE_NAME, DDayPrefConf.KEY_MY_COUPLE_PROFILE_IMG, DDayPrefConf.KEY_MY_COUPLE_CONNECT_DATE}) {
            BelraNia.prefs.save(key, null);
        }
    }

    public void resetLoveDDAy() {
        for (String key : new String[]{DDayPrefConf.KEY_START_DAYS, DDayPrefConf.KEY_COUPLE_NICK_NAME,
                DDayPrefConf.KEY_COUPLE_IMAGE_PATH, DDayPrefConf.KEY_COUPLE_BRDAY}) {
            BelraNia.prefs.save(key, null);
        }
        BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, false);
    }

    /** The next local midnight, in epoch milliseconds. */
    public long getTriggerTime() {
        Calendar calendar = midnight(Calendar.getInstance());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A random id made on first use and kept in the preferences. */
    public String GetDevicesUUID(Context context) {
        String uuid = BelraNia.prefs.getString(KEY_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            BelraNia.prefs.save(KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    public boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The logged-in account's id as text, or "00000" when logged out. */
    public String getUserId() {
        return isLogin() ? String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0)) : "00000";
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
