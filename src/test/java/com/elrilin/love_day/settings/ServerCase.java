package com.elrilin.love_day.settings;

import com.elrilin.love_day.ServerTest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrilin.love_day.Activity.SignupActivity;
import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import belrania.core.BelraNia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of this package's tests: the stand-in server, joining through SignupActivity, dialogs and restarts. */
abstract class ServerCase extends ServerTest {

    /** Joins by e-mail through the sign-up screen, which logs the app in; returns the account's couple code. */
    static String join(String name) throws Exception {
        final SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((EditText) signup.findViewById(R.id.input_email)).setText(name + "@example.com");
        ((EditText) signup.findViewById(R.id.input_name)).setText(name);
        ((EditText) signup.findViewById(R.id.input_password)).setText("pw");
        click(signup.findViewById(R.id.btn_join_done));
        AppDriver.idleUntil(signup::isFinishing);
        while (shadowOf(signup).getNextStartedActivity() != null) ; // the restart it asks for
        return BelraNia.prefs.getString(DDayPrefConf.KEY_MY_NUMBER, null);
    }

    static String myId() {
        return String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0));
    }

    /** Taps the view and lets the tap settle (ButterKnife ignores a second tap until the looper runs). */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The last shown support AlertDialog, or null. */
    static AlertDialog alert() {
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog && d.isShowing()) found = (AlertDialog) d;
        return found;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Asserts the activity restarts the app with a cleared task and returns that intent. */
    static Intent assertRestart(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppStartManager.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return next;
    }

    /** Starts the app from the intent, waits until the condition holds, then opens the screen it started. */
    static Activity start(Intent intent, Callable<Boolean> condition) throws Exception {
        AppStartManager start = Robolectric.buildActivity(AppStartManager.class, intent).setup().get();
        AppDriver.idleUntil(condition);
        return AppDriver.follow(start);
    }
}
