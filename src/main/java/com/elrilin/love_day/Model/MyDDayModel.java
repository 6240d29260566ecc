/*
 * Holds, in memory, string values for the user's own profile and a partner profile, a second set
 * of partner fields, a start date, a day count as a long, and a boolean flag. It has no logic of
 * its own. Every field is public and also has a getter and setter, so callers may read or write
 * either way and both paths see the same value. Nothing is validated, parsed or derived here:
 * dates stay as whatever strings callers store, and the count is never computed from them.
 */
package com.elrilin.love_day.Model;

public class MyDDayModel {
    /**
     * Both fields are declared on one line, and both start null until set.
     */
    public String myNumber, coupleNumber;

    public String myProfileName;
    public String myProfileImage;
    public String myProfileRegdate;
    public String myCoupleName;
    public String myCoupleImage;
    public String myCoupleConnectDate;

    /**
     * No format is checked, so any date text a caller stores is returned unchanged.
     */
    public String startDate;
    public String coupleNickname;
    public String coupleProfileImage;
    /**
     * Defaults to 0 and is not recomputed when startDate changes, so callers must keep the two in
     * step themselves.
     */
    public long coupleDDay;
    public boolean isDDayNoti;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCoupleNickname() {
        return coupleNickname;
    }

    public void setCoupleNickname(String coupleNickname) {
        this.coupleNickname = coupleNickname;
    }

    public String getCoupleProfileImage() {
        return coupleProfileImage;
    }

    public void setCoupleProfileImage(String coupleProfileImage) {
        this.coupleProfileImage = coupleProfileImage;
    }

    public long getCoupleDDay() {
        return coupleDDay;
    }

    public void setCoupleDDay(long coupleDDay) {
        this.coupleDDay = coupleDDay;
    }

    /**
     * The boolean accessor pair follows the JavaBean is/set naming, so the bean property reads as
     * DDayNoti. The field defaults to false.
     */
    public boolean isDDayNoti() {
        return isDDayNoti;
    }

    public void setDDayNoti(boolean DDayNoti) {
        isDDayNoti = DDayNoti;
    }

    public String getMyNumber() {
        return myNumber;
    }

    public void setMyNumber(String myNumber) {
        this.myNumber = myNumber;
    }

    public String getCoupleNumber() {
        return coupleNumber;
    }

    public void setCoupleNumber(String coupleNumber) {
        this.coupleNumber = coupleNumber;
    }

    public String getMyProfileName() {
        return myProfileName;
    }

    public void setMyProfileName(String myProfileName) {
        this.myProfileName = myProfileName;
    }

    public String getMyProfileImage() {
        return myProfileImage;
    }

    public void setMyProfileImage(String myProfileImage) {
        this.myProfileImage = myProfileImage;
    }

    public String getMyProfileRegdate() {
        return myProfileRegdate;
    }

    public void setMyProfileRegdate(String myProfileRegdate) {
        this.myProfileRegdate = myProfileRegdate;
    }

    public String getMyCoupleName() {
        return myCoupleName;
    }

    public void setMyCoupleName(String myCoupleName) {
        this.myCoupleName = myCoupleName;
    }

    public String getMyCoupleImage() {
        return myCoupleImage;
    }

    public void setMyCoupleImage(String myCoupleImage) {
        this.myCoupleImage = myCoupleImage;
    }

    public String getMyCoupleConnectDate() {
        return myCoupleConnectDate;
    }

    public void setMyCoupleConnectDate(String myCoupleConnectDate) {
        this.myCoupleConnectDate = myCoupleConnectDate;
    }
}
