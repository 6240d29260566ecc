package com.elrilin.love_day.Common.Util.uploadservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elrilin.love_day.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The diary photo upload, built as CreateDiaryActivity builds it, run through UploadService. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    private final List<Object> results = new ArrayList<>();

    private final AbstractUploadServiceReceiver receiver = new AbstractUploadServiceReceiver() {
        @Override
        public void onProgress(String uploadId, int progress) {
        }

        @Override
        public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {
            results.add(uploadId + " " + serverResponseCode + " " + serverResponseMessage);
        }

        @Override
        public void onError(String uploadId, Exception exception) {
            results.add(exception);
        }
    };

    /** Builds the request as CreateDiaryActivity does, starts it and runs the service to the end. */
    private void upload(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        receiver.register(app);
        receiver.register(app); // the screens register on every onResume
        File photo = File.createTempFile("photo", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write("JPEG-BYTES".getBytes("UTF-8"));
        out.close();
        UploadRequest request = new UploadRequest(app, "upload-1", url);
        request.addFileToUpload(photo.getPath(), "images", "select_img0", "image/jpeg");
        request.addParameter("account_id", "7");
        request.addParameter("title", "첫 데이트");
        request.addParameter("body_text", "본문");
        request.addParameter("feeling_id", "2");
        request.addParameter("weather_id", "9");
        request.addParameter("is_noti", "Y");
        request.setNotificationConfig(R.drawable.ic_notification_logo, "app", "다이어리를 등록중입니다..",
                "다이어리가 등록되었습니다!", "오류가 발생했습니다 :(", false);
        request.setCustomUserAgent("Android/1.0");
        request.addHeader("Authorization", "token-7");
        request.setMaxRetries(2);
        UploadService.startUpload(request);

        Intent started; // the app starts other services too
        do started = shadowOf(app).getNextStartedService();
        while (!new Intent(app, UploadService.class).filterEquals(started));
        ServiceController<UploadService> service =
                Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    @Test
    public void diaryWithPhotoIsPostedAndTheReplyReachesTheReceiver() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"response\":\"OK\"}"));

        upload(server.url("/diary/add").toString());

        RecordedRequest posted = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /diary/add HTTP/1.1", posted.getRequestLine());
        assertEquals("token-7", posted.getHeader("Authorization"));
        assertEquals("Android/1.0", posted.getHeader("User-Agent"));
        assertTrue(posted.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        String body = posted.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"title\"\r\n\r\n첫 데이트\r\n"));
        assertTrue(body, body.contains("name=\"is_noti\"\r\n\r\nY\r\n"));
        assertTrue(body, body.contains("name=\"images\"; filename=\"select_img0\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\nJPEG-BYTES\r\n"));
        assertEquals(1, server.getRequestCount());
        // Registered twice, reported once.
        assertEquals("[upload-1 200 {\"response\":\"OK\"}]", results.toString());
    }

    @Test
    public void refusedConnectionEndsInOnErrorAfterTheRetries() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();

        upload("http://127.0.0.1:" + closed.getLocalPort() + "/diary/add");

        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof ConnectException);
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("오류가 발생했습니다 :(", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
