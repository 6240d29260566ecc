package com.elrilin.love_day.account;

import com.elrilin.love_day.ServerTest;
import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.elrilin.love_day.Network.Models.Account;

import org.robolectric.RuntimeEnvironment;


import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh stand-in server; joins accounts through the app's own service. */
abstract class ServerTestBase extends ServerTest {

    /** An e-mail account with password "pw1234", joined as SignupActivity joins. */
    static Account join(String name, String email) throws Exception {
        return api().postSignup("uuid-" + email, name, "pw1234", email, "X", "", "A", "E", "", "", "").execute().body();
    }

    static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** A tap, then the main looper idled (ButterKnife ignores taps until it runs). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
