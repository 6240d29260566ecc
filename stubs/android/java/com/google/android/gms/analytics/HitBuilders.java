// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics), which no
// registry serves here: a screen-view hit is an empty parameter map for the stand-in Tracker.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return Collections.emptyMap();
        }
    }
}
