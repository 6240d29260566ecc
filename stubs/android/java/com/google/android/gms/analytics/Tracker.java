// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics): keeps the names of
// the screens it is sent instead of reporting them to a server.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    /** Screen names in the order their screen views were sent. */
    public final List<String> screenViews = new ArrayList<>();

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        if (HitBuilders.SCREEN_VIEW.equals(params.get(HitBuilders.HIT_TYPE))) screenViews.add(screenName);
    }
}
