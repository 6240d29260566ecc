// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics): builds the
// parameter map of a screen-view hit for the stand-in Tracker.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    static final String HIT_TYPE = "&t";
    static final String SCREEN_VIEW = "screenview";

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put(HIT_TYPE, SCREEN_VIEW);
            return hit;
        }
    }
}
