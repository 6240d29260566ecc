package com.elrilin.love_day;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would under Robolectric: launches the start screen, allows the
 * permission it asks for, waits for the server's replies and follows each screen it opens.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper, with time for background network calls, until the condition holds. */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** Launches AppStartManager with the intent's extras, allows READ_PHONE_STATE, and returns the screen it opens. */
    public static Activity launch(Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppStartManager.class);
        if (extras != null) intent.putExtras(extras);
        AppStartManager start = Robolectric.buildActivity(AppStartManager.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        return follow(start);
    }

    /** Waits for the activity to open another screen, then creates and shows that screen. */
    public static Activity follow(Activity from) throws Exception {
        final ShadowActivity shadow = shadowOf(from);
        final Intent[] next = new Intent[1];
        // Intents without a component (the system's permission dialog) are passed over.
        idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null && next[0].getComponent() != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** The texts of the shown TextViews (buttons included) under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
