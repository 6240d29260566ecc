/*
 * Drives the sign-up, email login, Facebook button and password-recovery screens against the
 * server that ServerTest starts, typing into fields and tapping buttons as a user would. Screens
 * are opened directly or from WelcomeToLoginActivity, and AppDriver.follow moves on to the
 * activity a screen started. Dialogs and toasts are awaited on the main looper. A successful
 * sign-up or login is checked by following the restart through AppStartManager into MainActivity
 * and reading the saved login back from BelraNia.prefs. Field checks compare the latest toast;
 * server answers are read from dialog texts.
 */
package com.elrilin.love_day.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.elrilin.love_day.Activity.FindPasswordActivity;
import com.elrilin.love_day.Activity.LoginActivity;
import com.elrilin.love_day.Activity.SignupActivity;
import com.elrilin.love_day.Activity.WelcomeToLoginActivity;
import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.R;
import com.elrilin.love_day.ServerTest;
import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import belrania.core.BelraNia;

import static com.elrilin.love_day.AppDriver.grantPhoneState;
import static com.elrilin.love_day.AppDriver.latestDialog;
import static com.elrilin.love_day.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 (sign-up), 4 (login), 5 (Facebook) and 6 (find password). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTest {

    /**
     * Sets the text directly, so no key events are involved; the screen reads the field only when
     * its button is tapped.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens WelcomeToLoginActivity and taps the given button, returning the screen it opens. */
    private static Activity fromWelcomeToLogin(int button) throws Exception {
        // setup() takes the activity through create, start and resume, so its click listeners are
        // bound before the tap.
        Activity welcome = Robolectric.buildActivity(WelcomeToLoginActivity.class).setup().get();
        tap(welcome.findViewById(button));
        return AppDriver.follow(welcome);
    }

    /** Follows the restart through AppStartManager to Main and checks the login was kept. */
    private static void assertRestartsLoggedInAs(Activity from, String name) throws Exception {
        // The screen is expected to restart the app through AppStartManager, which then moves on
        // to MainActivity.
        Activity restart = AppDriver.follow(from);
        assertTrue(restart instanceof AppStartManager);
        assertTrue(AppDriver.follow(restart) instanceof MainActivity);
        assertTrue(new CommonUtil().isLogin());
        // The profile name comes from the server's reply, so a match shows that the reply was
        // saved, not just the typed text.
        assertEquals(name, BelraNia.prefs.getString(DDayPrefConf.KEY_MY_PROFILE_NAME, null));
    }

    private static AlertDialog awaitDialog() throws Exception {
        // Server replies arrive off the main thread, so the helper idles until some dialog exists
        // instead of reading it at once.
        AppDriver.idleUntil(() -> latestDialog() != null);
        return latestDialog();
    }

    @Test
    public void emailSignUpRestartsTheAppLoggedIn() throws Exception {
        // The phone-state grant and the first-run flag are set before any screen opens, so the
        // restart through AppStartManager can reach MainActivity.
        grantPhoneState();
        BelraNia.prefs.save(DDayPrefConf.APP_FRIST_CHECK, true);
        Activity signup = fromWelcomeToLogin(R.id.btn_sign_up);
        // The email is typed with spaces around it, and sign-up must still succeed, so the screen
        // has to trim it before sending.
        type(signup, R.id.input_email, " bom@example.com ");
        type(signup, R.id.input_name, "봄");
        type(signup, R.id.input_password, "pw1234");
        tap(signup.findViewById(R.id.btn_join_done));
        assertRestartsLoggedInAs(signup, "봄");
    }

    @Test
    public void signUpChecksItsFieldsAndSendsAMemberToLogin() throws Exception {
        join("old");
        Activity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // Each row is email, name, password and the expected toast: a malformed email, a blank
        // name and an empty password, each checked before any request.
        String[][] cases = {{"old@", "봄", "pw", "이메일주소를 정확히 입력해주세요."},
                {"new@example.com", " ", "pw", "닉네임을 입력해주세요."}, {"new@example.com", "봄", "", "비밀번호를 입력해주세요."}};
        for (String[] c : cases) {
            // The same screen is reused for every case, so all three fields are overwritten each
            // time.
            type(signup, R.id.input_email, c[0]);
            type(signup, R.id.input_name, c[1]);
            type(signup, R.id.input_password, c[2]);
            tap(signup.findViewById(R.id.btn_join_done));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The name field still holds the value from the last case, so only email and password need
        // typing for the existing-member attempt.
        type(signup, R.id.input_email, "old@example.com");
        type(signup, R.id.input_password, "pw");
        tap(signup.findViewById(R.id.btn_join_done));
        AlertDialog dialog = awaitDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("우와!\n이미 너와나디데이 가족이세요!\n지금바로 로그인해보시겠어요?"));
        // The positive button of the existing-member dialog must open LoginActivity.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.follow(signup) instanceof LoginActivity);
    }

    @Test
    public void emailLoginRestartsTheAppLoggedIn() throws Exception {
        join("bom");
        grantPhoneState();
        BelraNia.prefs.save(DDayPrefConf.APP_FRIST_CHECK, true);
        Activity login = fromWelcomeToLogin(R.id.btn_login);
        type(login, R.id.input_email_address, "bom@example.com");
        type(login, R.id.input_email_password, "pw1234");
        tap(login.findViewById(R.id.btn_email_login_done));
        assertRestartsLoggedInAs(login, "bom");
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        join("bom");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With nothing typed, the email check comes first; the password check shows only once an
        // email is present.
        tap(login.findViewById(R.id.btn_email_login_done));
        assertEquals("이메일주소를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.input_email_address, "bom@example.com");
        tap(login.findViewById(R.id.btn_email_login_done));
        assertEquals("비밀번호를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.input_email_password, "wrong");
        tap(login.findViewById(R.id.btn_email_login_done));
        // The wrong-password refusal comes back asynchronously, so the toast is awaited.
        AppDriver.idleUntil(() -> "비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!new CommonUtil().isLogin());

        // Issue 19 find 4: an HTTP error reply is told like a failed request.
        BelraNia.prefs.save(DDayPrefConf.KEY_GET_BASE_API_URL, server.baseUrl() + "gone/");
        tap(login.findViewById(R.id.btn_email_login_done));
        AppDriver.idleUntil(() -> "일시적인 오류로 로그인에 실패하였습니다. 잠시 후 다시 시도해주세요".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Facebook's servers can't be reached here: only the SDK's login screen starting is checked. */
    @Test
    public void facebookButtonsStartTheFacebookLoginFlow() throws Exception {
        // Both screens carry the same Facebook button id, so one loop covers both.
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, SignupActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            tap(activity.findViewById(R.id.btn_login_facebook));
            // Only the started intent is checked; the Facebook activity itself is never run.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void findPasswordShowsTheServersMessage() throws Exception {
        join("bom");
        // Issue 19 find 3: a screen closed before the reply shows no dialog.
        Activity left = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(left, R.id.input_email_address, "bom@example.com");
        left.findViewById(R.id.btn_password_find_done).performClick();
        // Back is pressed right after the request is sent, so the screen is finishing while the
        // reply is still on its way.
        left.findViewById(R.id.iv_back_btn).performClick();
        assertTrue(left.isFinishing());
        // The reply has come once the server has set a new password; then its callback has run.
        AppDriver.idleUntil(() -> !"OK".equals(api().postLogin("", "bom@example.com", "pw1234", "E", "A", "", "").execute().body().getResponse()));
        // The extra wait and idle let the app's callback run on the main looper before the test
        // checks that no dialog appeared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(latestDialog());

        Activity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.input_email_address, "bom@");
        find.findViewById(R.id.btn_password_find_done).performClick();
        assertEquals("이메일주소를 정확히 입력해주세요.", ShadowToast.getTextOfLatestToast());

        // An unknown address must bring the server's not-registered message in a dialog.
        type(find, R.id.input_email_address, "nobody@example.com");
        find.findViewById(R.id.btn_password_find_done).performClick();
        AlertDialog dialog = awaitDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("가입되지 않은 이메일입니다."));
        // This dialog is closed before the next request, whose reply opens another one.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        type(find, R.id.input_email_address, "bom@example.com");
        find.findViewById(R.id.btn_password_find_done).performClick();
        // All dialog texts are joined with "|" so that a failed assertion prints everything the
        // dialog showed.
        String message = String.join("|", AppDriver.texts(awaitDialog().getWindow().getDecorView()));
        assertTrue(message, message.contains("bom@example.com 계정에 임시 비밀번호"));
    }
}
