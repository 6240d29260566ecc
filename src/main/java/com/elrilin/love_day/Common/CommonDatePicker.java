/*
 * Screen with a DatePicker that returns the chosen day as a yyyyMMdd string. The picker starts at
 * today's date, or at the couple's stored start date when the "type" extra is "dday", or at the
 * "value" extra when the type is "mydday". Cancel finishes with no result, and done sends
 * "select_date" back with result code 1010.
 */
package com.elrilin.love_day.Common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonDatePicker extends BaseActivity {

    @BindView(R.id.datePicker)
    DatePicker datePicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.util_datepicker);
        Intent getData = getIntent();
        String type = getData.getStringExtra("type");

        // These values are used only if formatting today's date throws; the later blocks may
        // overwrite them again.
        int yyyyDate = 2016;
        int MMDate = 1;
        int ddDate = 1;
        try {
            Date d = new Date();
            SimpleDateFormat yyy = new SimpleDateFormat("yyyy");
            SimpleDateFormat MM = new SimpleDateFormat("MM");
            SimpleDateFormat dd = new SimpleDateFormat("dd");

            yyyyDate = Integer.valueOf(yyy.format(d));
            MMDate = Integer.valueOf(MM.format(d));
            ddDate = Integer.valueOf(dd.format(d));

        } catch (Exception e) {

        }

        CommonUtil mCommonUtil = new CommonUtil();
        // CommonUtil supplies the saved couple D-day; without a model or a start date, the picker
        // stays on today.
        if (type != null && type.equals("dday")) {
            MyDDayModel getMyDDay = mCommonUtil.getMyCoupleDDay(this);

            if (getMyDDay != null) {
                String startDate = getMyDDay.getStartDate();

                if (startDate != null) {
                    SimpleDateFormat yyyyFormat = new SimpleDateFormat("yyyy");
                    SimpleDateFormat MMFormat = new SimpleDateFormat("MM");
                    SimpleDateFormat ddFormat = new SimpleDateFormat("dd");

                    Date tempDate = null;
                    try {
                        // startDate is parsed as yyyyMMdd, e.g. "20150214" gives year 2015, month
                        // 2, day 14.
                        tempDate = new SimpleDateFormat("yyyyMMdd").parse(startDate);
                    } catch (Exception e) {

                    }

                    yyyyDate = Integer.valueOf(yyyyFormat.format(tempDate));
                    MMDate = Integer.valueOf(MMFormat.format(tempDate));
                    ddDate = Integer.valueOf(ddFormat.format(tempDate));
                }

            }
        }

        if (type != null && type.equals("mydday")) {

            // The caller passes the date to show in the "value" extra, in the same yyyyMMdd form.
            String startDate = getData.getStringExtra("value");

            if (startDate != null && startDate != null) {
                SimpleDateFormat yyyyFormat = new SimpleDateFormat("yyyy");
                SimpleDateFormat MMFormat = new SimpleDateFormat("MM");
                SimpleDateFormat ddFormat = new SimpleDateFormat("dd");

                Date tempDate = null;
                try {
                    tempDate = new SimpleDateFormat("yyyyMMdd").parse(startDate);
                } catch (Exception e) {

                }

                yyyyDate = Integer.valueOf(yyyyFormat.format(tempDate));
                MMDate = Integer.valueOf(MMFormat.format(tempDate));
                ddDate = Integer.valueOf(ddFormat.format(tempDate));

            }
        }

        // DatePicker months run from 0, so month 2 (February) is passed as 1; the empty listener
        // means only the final picker state is read in doneBtn.
        datePicker.init(yyyyDate, MMDate-1, ddDate, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            }
        });
    }

    @OnClick(R.id.iv_cal_cancel)
    public void cancelBtn() {
        // Finishing without setResult leaves the caller with the default cancelled result.
        finish();
    }

    @OnClick(R.id.iv_cal_done)
    public void doneBtn() {
        // getMonth is zero-based, so +1 restores the calendar month; single digits get a leading
        // zero, so March 5 2016 becomes "2016" + "03" + "05" = "20160305".
        String tempMM = "" + (datePicker.getMonth()+1);
        if (datePicker.getMonth()+1 < 10) {
            tempMM = "0" + (datePicker.getMonth()+1);
        }

        String tempDD = "" + datePicker.getDayOfMonth();
        if (datePicker.getDayOfMonth() < 10) {
            tempDD = "0" + datePicker.getDayOfMonth();
        }

        Intent setResultData = new Intent();
        setResultData.putExtra("select_date", datePicker.getYear() + tempMM + tempDD);
        setResult(1010, setResultData);
        finish();
    }

}
