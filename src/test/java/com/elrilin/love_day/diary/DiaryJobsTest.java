/*
 * Runs the diary screens (list, write, detail, modify, delete) in Robolectric against a live test
 * server reached through server.baseUrl() and api(). Tests log an account in with joinLoggedIn,
 * seed diaries over plain HTTP with addDiary, then drive activities and read the server's copy
 * back with detail() to check what was saved. Photo work goes through UploadService, which the
 * test runs itself with runUpload after the screen has started it. Preferences and
 * GlobalApplication statics outlive each test, so setUp clears the delete flag and some tests
 * point the base URL elsewhere before restoring it.
 */
package com.elrilin.love_day.diary;

import com.elrilin.love_day.ServerTest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elrilin.love_day.Activity.Diary.CreateDiaryActivity;
import com.elrilin.love_day.Activity.Diary.DetailDiaryActivity;
import com.elrilin.love_day.Activity.Diary.ModifyDiaryActivity;
import com.elrilin.love_day.Activity.WelcomeToLoginActivity;
import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Common.Image.CommonImagePreViewActivity;
import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPickerActivity;
import com.elrilin.love_day.Common.Util.uploadservice.UploadService;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Fragment.MainDiaryFragment;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.Network.Models.Diary;
import com.elrilin.love_day.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import belrania.core.BelraNia;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.elrilin.love_day.AppDriver.latestDialog;
import static com.elrilin.love_day.AppDriver.tap;
import static com.elrilin.love_day.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diary jobs (list, write, detail, modify) run through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest extends ServerTest {

    /**
     * A per-test folder for the photo files picked() writes; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application, used to build intents and read activities started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A static that survives between tests; clearing it keeps one test's delete from changing
        // how another test's screens behave.
        GlobalApplication.DIARY_DELETE_FLAG = false;
    }

    /** Posts a diary with the given number of images to the server, as the photo upload does; returns its id. */
    private String addDiary(String title, int images) throws Exception {
        // Mirrors the upload's multipart form: account, title, body made from the title plus "
        // 이야기", and feeling id 4.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("account_id", accountId()).addFormDataPart("title", title)
                .addFormDataPart("body_text", title + " 이야기").addFormDataPart("feeling_id", "4");
        // Each image is a separate "images" part with two bytes and a numbered file name; zero
        // images sends only the text fields.
        for (int i = 0; i < images; i++) {
            body.addFormDataPart("images", "select_img" + i, RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2}));
        }
        Request post = new Request.Builder().url(server.baseUrl() + "diary/add").post(body.build()).build();
        // Sent straight to the server, not through the app, so seeding does not depend on any
        // screen.
        String reply = new OkHttpClient().newCall(post).execute().body().string();
        // The new id is read from result.diary_info.id in the JSON reply; a reply without those
        // keys throws JSONException.
        return new JSONObject(reply).getJSONObject("result").getJSONObject("diary_info").getString("id");
    }

    private static Diary detail(String id) throws Exception {
        // Reads the diary through the app's own API interface for the current account, so it sees
        // what a screen would load.
        return api().postDiaryDetail(accountId(), id).execute().body();
    }

    /** The picker's reply for that many new photo files. */
    private Intent picked(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file gets three bytes with the loop index last, so no two picked photos have
            // the same content.
            File photo = folder.newFile();
            FileOutputStream out = new FileOutputStream(photo);
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            out.close();
            paths.add(photo.getPath());
        }
        // Uses the picker's own key constant, so the screens read the paths the same way as after
        // a real pick.
        return new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, paths);
    }

    /** Taps the add-photo button and answers the picker it opens. */
    private void pickPhotos(Activity screen, int count) throws Exception {
        // The add button opens PhotoPickerActivity; the test answers with RESULT_OK and count new
        // files.
        tap(screen.findViewById(R.id.iv_poto_add_btn));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked(count));
        // Idling lets the screen's posted updates run, so its strip and counter show the new
        // photos before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the upload the screen started in UploadService, as Android would, until the screen shows its outcome. */
    private void runUpload(Callable<Boolean> outcome) throws Exception {
        // Builds UploadService from the intent the screen passed to startService and runs onCreate
        // and onStartCommand.
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class,
                AppDriver.startedService(UploadService.class)).create().startCommand(0, 1);
        // The upload's network work finishes asynchronously, so this waits on the caller's
        // condition before destroying the service.
        AppDriver.idleUntil(outcome);
        service.destroy();
    }

    private static Callable<Boolean> toastIs(String text) {
        // Rechecked on each poll; it becomes true only once the latest toast has exactly this
        // text.
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> T open(Class<T> screen, String id) {
        // Both the detail and modify screens take the diary id from the "id" extra.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id)).setup().get();
    }

    @Test
    public void diaryPageListsMyDiariesPageByPageAndMyPageCountsThem() throws Exception {
        joinLoggedIn("민수");
        // Twelve diaries, only the last with three images, so the newest list row must show its
        // third image slot.
        for (int i = 1; i <= 12; i++) addDiary("일기" + i, i == 12 ? 3 : 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rvDiaryList);
        // Page 1: the header row and the ten newest diaries.
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        assertEquals("12", text(main.findViewById(R.id.tv_my_diary_count)));
        assertTrue(AppDriver.texts(list).contains("일기12"));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.rl_imageview_03).getVisibility());

        // Scrolling far down reaches the list end and loads the next page; 1 header + 12 diaries =
        // 13 items.
        list.scrollBy(0, 100000);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 13);
        // Index 12, the last of 13 entries, holds the oldest diary.
        assertEquals("일기1", MainActivity.getMyDiaryList().get(12).getTitle());

        tap(main.findViewById(R.id.iv_create_diary));
        assertEquals(CreateDiaryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutDiaryPageAsksToLogIn() throws Exception {
        // Kept as a controller so the same activity can be paused and resumed after logging in and
        // out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // MainDiaryFragment.instent is the static handle to the live diary fragment.
        View page = MainDiaryFragment.instent.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_not_login).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rvDiaryList).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_create_diary).getVisibility());
        tap(page.findViewById(R.id.rl_login_btn));
        assertEquals(WelcomeToLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Issue 20 finds 9 and 17: back on the page after a login the list shows; after a logout the prompt again.
        joinLoggedIn("민수");
        addDiary("산", 0);
        // Resuming is what makes the fragment recheck the login and reload; without it the prompt
        // would stay.
        controller.pause().resume();
        AppDriver.idleUntil(() -> MainActivity.getMyDiaryList().size() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.rl_not_login).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rvDiaryList).getVisibility());
        // After logout, resuming swaps the list back for the login prompt.
        new CommonUtil().logout();
        controller.pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_not_login).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rvDiaryList).getVisibility());
    }

    @Test
    public void writingATextDiaryPostsItAndCloses() throws Exception {
        joinLoggedIn("민수");
        CreateDiaryActivity create = Robolectric.buildActivity(CreateDiaryActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_input_title)).setText("첫 데이트");
        ((EditText) create.findViewById(R.id.et_input_body)).setText("영화를 봤다");
        // The low-feeling choice is saved as feeling id "2", which the server check below reads
        // back.
        tap(create.findViewById(R.id.rl_feeling_low));
        tap(create.findViewById(R.id.rl_create_diary));

        // The post is asynchronous; the screen finishes only after a success reply.
        AppDriver.idleUntil(create::isFinishing);
        assertEquals("다이어리를 작성하였습니다 ;)", ShadowToast.getTextOfLatestToast());
        // Id "1" is the one diary this test has written, read back from the server.
        Diary.diary_info saved = detail("1").getResult().getDiary_info();
        assertEquals("첫 데이트", saved.getTitle());
        assertEquals("영화를 봤다", saved.getBodyText());
        assertEquals("2", saved.getFeelingId());
    }

    @Test
    public void writingADiaryWithPhotosUploadsThemThroughTheUploadService() throws Exception {
        joinLoggedIn("민수");
        CreateDiaryActivity create = Robolectric.buildActivity(CreateDiaryActivity.class).setup().get();
        pickPhotos(create, 2);
        // The counter shows picked photos out of 20.
        assertEquals("(2/20)", text(create.findViewById(R.id.tv_poto_add_count)));
        RecyclerView strip = (RecyclerView) create.findViewById(R.id.recycler_view);
        // Deleting a photo before saving only drops it from the strip: two become one.
        strip.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertEquals("(1/20)", text(create.findViewById(R.id.tv_poto_add_count)));

        ((EditText) create.findViewById(R.id.et_input_title)).setText("바다");
        ((EditText) create.findViewById(R.id.et_input_body)).setText("파도가 높았다");
        tap(create.findViewById(R.id.rl_create_diary));
        // With photos attached the screen hands the post to UploadService, so the test must run
        // the service for the screen to finish.
        runUpload(create::isFinishing);

        assertEquals("다이어리를 작성하였습니다 ;)", ShadowToast.getTextOfLatestToast());
        Diary.result saved = detail("1").getResult();
        assertEquals("바다", saved.getDiary_info().getTitle());
        // Only the one photo left in the strip reaches the server.
        assertEquals(1, saved.getImages().size());
    }

    @Test
    public void writingNeedsTitleAndBodyAndStaysOpenWhenTheServerRefuses() throws Exception {
        joinLoggedIn("민수");
        CreateDiaryActivity create = Robolectric.buildActivity(CreateDiaryActivity.class).setup().get();
        // The title is checked before the body, so each toast names the first empty field.
        tap(create.findViewById(R.id.rl_create_diary));
        assertEquals("제목을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_input_title)).setText("바다");
        tap(create.findViewById(R.id.rl_create_diary));
        assertEquals("내용을 입력해주세요.", ShadowToast.getTextOfLatestToast());

        // An account the server does not know: the text post gets an HTTP error, the upload a FAIL reply.
        ((EditText) create.findViewById(R.id.et_input_body)).setText("파도");
        // An account id the server does not know: the text post then fails with an HTTP error and
        // the screen shows the error toast.
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_ACCESS_ID, 999);
        tap(create.findViewById(R.id.rl_create_diary));
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠN"));
        // Adding a photo sends the next save through UploadService, whose FAIL reply shows the
        // same message and leaves the screen open.
        pickPhotos(create, 1);
        tap(create.findViewById(R.id.rl_create_diary));
        runUpload(toastIs("일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ"));
        assertFalse(create.isFinishing());

        // Issue 19 find 1: an upload that can't reach the server closes the loading dialog and says so.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        BelraNia.prefs.save(DDayPrefConf.KEY_GET_BASE_API_URL, "http://127.0.0.1:" + closed.getLocalPort() + "/v1/");
        // Cleared so the wait below can only match a toast from this attempt.
        ShadowToast.reset();
        tap(create.findViewById(R.id.rl_create_diary));
        // The loading dialog opens as soon as save is tapped; after the failed upload it must be
        // closed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        runUpload(toastIs("일시적인 오류가 발생하였습니다.. 다시 시도해주세요ㅠㅠ"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappingADiaryOpensItsDetailWithImagesPreviewOtherDiariesAndEdit() throws Exception {
        joinLoggedIn("민수");
        String older = addDiary("산", 0);
        // Two images on the newer diary, so the preview and the image strip have a second entry to
        // check.
        String newer = addDiary("바다", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rvDiaryList);
        // Header plus two diaries; row 1 is the newest, so tapping it opens the diary "바다".
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.getChildAt(1).findViewById(R.id.rl_list_item).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(newer, opened.getStringExtra("id"));

        DetailDiaryActivity detail = Robolectric.buildActivity(DetailDiaryActivity.class, opened).setup().get();
        AppDriver.idleUntil(() -> text(detail.findViewById(R.id.tv_travel_review_title)).equals("바다"));
        assertEquals("바다 이야기", text(detail.findViewById(R.id.tv_travel_body)));
        assertEquals("민수", text(detail.findViewById(R.id.tv_travel_user_name)));
        // Feeling id 4 from addDiary is shown as "좋아요".
        assertEquals("좋아요", text(detail.findViewById(R.id.tv_travel_catagory)));
        // The edit button shows because the logged-in account wrote this diary.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_edit_btn).getVisibility());

        tap(detail.findViewById(R.id.rl_top_image_layout));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonImagePreViewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<String> photos = preview.getStringArrayListExtra("photos");
        // Each preview path is the diary's image base URL followed by the image's file name; the
        // second one is compared.
        assertEquals(detail(newer).getResult().getDiary_info().getImageBaseUrl()
                + detail(newer).getResult().getImages().get(1).getFileName(), photos.get(1));
        assertFalse(Robolectric.buildActivity(CommonImagePreViewActivity.class, preview).setup().get().isFinishing());

        RecyclerView strip = (RecyclerView) detail.findViewById(R.id.rvImageList);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_image_list_layout).getVisibility());
        // Tapping the second strip photo opens the preview at index 1.
        strip.getChildAt(1).findViewById(R.id.photopicker_iv_photo).performClick();
        assertEquals(1, shadowOf(detail).getNextStartedActivity().getIntExtra("current_item", -1));

        tap(detail.findViewById(R.id.rl_edit_btn));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(ModifyDiaryActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(newer, edit.getStringExtra("id"));

        RecyclerView others = (RecyclerView) detail.findViewById(R.id.rvTrackback);
        // The related list holds only the account's other diary, the older one.
        assertEquals(1, others.getAdapter().getItemCount());
        others.getChildAt(0).findViewById(R.id.rl_list_item).performClick();
        // Opening another diary from here also finishes this detail screen.
        assertEquals(older, shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void partnersDiaryHasNoEditButtonAndAMissingDiaryCloses() throws Exception {
        // joinLoggedIn returns a code for the account it creates; the second account uses it to
        // connect the couple.
        String code = joinLoggedIn("민수");
        String his = addDiary("산", 0);
        joinLoggedIn("지영");
        // Now logged in as the second account, linked to the first, so that account's diary can be
        // opened.
        api().postAddConnectCouple(accountId(), code).execute();

        DetailDiaryActivity detail = open(DetailDiaryActivity.class, his);
        AppDriver.idleUntil(() -> text(detail.findViewById(R.id.tv_travel_user_name)).equals("민수"));
        // The diary belongs to the partner, so the edit button stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_edit_btn).getVisibility());

        // A diary id the server has no entry for: the screen toasts and finishes.
        DetailDiaryActivity missing = open(DetailDiaryActivity.class, "999");
        AppDriver.idleUntil(missing::isFinishing);
        assertEquals("다이어리를 찾을 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    /** Issue 19 finds 2 and 16: taps on the detail and edit screens before the diary has come do nothing. */
    @Test
    public void tapsBeforeTheDiaryHasLoadedDoNothing() throws Exception {
        joinLoggedIn("민수");
        String id = addDiary("바다", 1);
        DetailDiaryActivity detail;
        ModifyDiaryActivity modify;
        // A server that takes the request and never answers it.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            BelraNia.prefs.save(DDayPrefConf.KEY_GET_BASE_API_URL, "http://127.0.0.1:" + silent.getLocalPort() + "/v1/");
            detail = open(DetailDiaryActivity.class, id);
            // Before the diary has arrived, none of these taps may open a screen or a dialog.
            tap(detail.findViewById(R.id.rl_top_image_layout));
            assertNull(shadowOf(detail).getNextStartedActivity());

            modify = open(ModifyDiaryActivity.class, id);
            tap(modify.findViewById(R.id.rl_delete_diary));
            assertNull(latestDialog());
            tap(modify.findViewById(R.id.iv_poto_add_btn));
            assertNull(shadowOf(modify).getNextStartedActivity());
            ((EditText) modify.findViewById(R.id.et_input_title)).setText("겨울 바다");
            ((EditText) modify.findViewById(R.id.et_input_body)).setText("추웠다");
            // Tapping save before the load must not send a change: the server copy keeps its
            // title, as checked at the end.
            tap(modify.findViewById(R.id.rl_modify_diary));
        }
        // This wait runs after the try block has closed the socket; both screens are expected to
        // finish then.
        AppDriver.idleUntil(() -> detail.isFinishing() && modify.isFinishing());
        // Restores the server URL so detail() can read the diary.
        BelraNia.prefs.save(DDayPrefConf.KEY_GET_BASE_API_URL, server.baseUrl());
        assertEquals("바다", detail(id).getResult().getDiary_info().getTitle());
    }

    /** Issue 7 item 7: a photo added through the upload's reply can be deleted again. */
    @Test
    public void modifyingADiaryChangesItAndAnUploadedPhotoCanBeDeleted() throws Exception {
        joinLoggedIn("민수");
        String id = addDiary("바다", 0);
        ModifyDiaryActivity modify = open(ModifyDiaryActivity.class, id);
        AppDriver.idleUntil(() -> text(modify.findViewById(R.id.et_input_title)).equals("바다"));

        pickPhotos(modify, 1);
        // A picked photo on the modify screen is uploaded at once through UploadService, and its
        // reply adds it to the strip.
        runUpload(toastIs("이미지가 등록되었습니다 ;)"));
        assertEquals(1, detail(id).getResult().getImages().size());
        RecyclerView strip = (RecyclerView) modify.findViewById(R.id.recycler_view);
        // Idling lets the strip draw the photo from the upload reply before its delete button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        strip.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // Deleting asks for confirmation; the positive button sends the delete to the server.
        tap(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.idleUntil(toastIs("이미지가 삭제되었습니다."));
        assertEquals(0, strip.getAdapter().getItemCount());
        assertEquals(0, detail(id).getResult().getImages().size());

        ((EditText) modify.findViewById(R.id.et_input_title)).setText("겨울 바다");
        // The middle feeling is saved as id "3".
        tap(modify.findViewById(R.id.rl_feeling_middle));
        tap(modify.findViewById(R.id.rl_modify_diary));
        AppDriver.idleUntil(modify::isFinishing);
        assertEquals("다이어리가 수정되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("겨울 바다", detail(id).getResult().getDiary_info().getTitle());
        assertEquals("3", detail(id).getResult().getDiary_info().getFeelingId());
    }

    /** Issue 7 item 1: after a delete, the diary page resumes and a detail opened later stays open. */
    @Test
    public void deletingADiaryClosesItsScreensAndLaterDetailsStayOpen() throws Exception {
        joinLoggedIn("민수");
        String kept = addDiary("산", 0);
        String gone = addDiary("바다", 0);
        // Kept as a controller so it can be paused while the diary is deleted and resumed after.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Header plus two diaries.
        AppDriver.idleUntil(() -> MainActivity.getMyDiaryList().size() == 3);
        main.pause();
        // A detail screen for the diary to delete, left paused, as if it were under the modify
        // screen.
        ActivityController<DetailDiaryActivity> goneDetail = Robolectric.buildActivity(DetailDiaryActivity.class,
                new Intent(app, DetailDiaryActivity.class).putExtra("id", gone)).setup().pause();

        ModifyDiaryActivity modify = open(ModifyDiaryActivity.class, gone);
        AppDriver.idleUntil(() -> text(modify.findViewById(R.id.et_input_title)).equals("바다"));
        tap(modify.findViewById(R.id.rl_delete_diary));
        tap(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.idleUntil(modify::isFinishing);
        assertEquals("삭제되었습니다.", ShadowToast.getTextOfLatestToast());
        // When resumed after the delete, that detail screen finishes.
        assertTrue(goneDetail.resume().get().isFinishing());

        // Resuming the list reloads it: header plus the one diary left.
        main.resume();
        AppDriver.idleUntil(() -> MainActivity.getMyDiaryList().size() == 2);
        DetailDiaryActivity later = open(DetailDiaryActivity.class, kept);
        // A detail opened after the list reloaded must stay open and load its diary.
        assertFalse(later.isFinishing());
        AppDriver.idleUntil(() -> text(later.findViewById(R.id.tv_travel_review_title)).equals("산"));
    }
}
