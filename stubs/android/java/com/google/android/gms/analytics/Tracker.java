// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), which no registry
// serves here: takes the screen name and hits it is sent and reports nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
