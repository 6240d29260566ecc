/*
 * Orders CoupleDDayModel items ascending by comparing their getAnniversaryDate values with
 * compareTo.
 */
package com.elrilin.love_day.Common;

import com.elrilin.love_day.Model.CoupleDDayModel;

import java.util.Comparator;

public class DateAscCompare implements Comparator<CoupleDDayModel> {

    @Override
    public int compare(CoupleDDayModel t, CoupleDDayModel t1) {
        return t.getAnniversaryDate().compareTo(t1.getAnniversaryDate());
    }

}
