// Stand-in for Google Analytics' GoogleAnalytics (com.google.android.gms.analytics), which no
// registry serves here: hands out trackers that report nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /** The configuration resource is not read: nothing leaves the device. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
