package com.elrilin.love_day;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.love_day.Common.DDayPrefConf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import belrania.core.BelraNia;

import static org.junit.Assert.assertEquals;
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
            grantPhoneState();
            start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        return follow(start);
    }

    /** Marks the first run done and launches the app, which opens MainActivity. */
    public static MainActivity openMain() throws Exception {
        BelraNia.prefs.save(DDayPrefConf.APP_FRIST_CHECK, true);
        return (MainActivity) launch(null);
    }

    public static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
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

    /** A tap, then the main looper idled: ButterKnife takes the next tap only after that. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a TextView (buttons and edit fields included). */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The date that many days from today (negative: before it) as yyyyMMdd. */
    public static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime());
    }

    /** The latest support AlertDialog that is still showing, or null. */
    public static AlertDialog latestDialog() {
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog && d.isShowing()) found = (AlertDialog) d;
        return found;
    }

    /** The next start of the service among those started (the app also starts unrelated ones), or null. */
    public static Intent startedService(Class<?> cls) {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(cls.getName())) return started;
        }
        return null;
    }

    /** Asserts the activity restarts the app with a cleared task and returns that intent. */
    public static Intent assertRestart(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppStartManager.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return next;
    }
}
