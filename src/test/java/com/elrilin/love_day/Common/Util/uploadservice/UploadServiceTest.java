/*
 * Runs a diary photo upload through UploadService against a local socket that accepts each
 * connection and closes it at once, so every attempt fails. upload() registers the receiver,
 * writes a temporary file, builds the UploadRequest with form fields, notification texts, headers
 * and two retries, and starts it. It then drives the service under Robolectric, pumping the main
 * looper until a callback has been recorded. The receiver appends to the shared results list: a
 * string on completion, the exception on error. The test then checks the attempt count, the single
 * result, the error notification text and the wake lock.
 */
package com.elrilin.love_day.Common.Util.uploadservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The diary photo upload, built as CreateDiaryActivity builds it, run through UploadService. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    /**
     * Filled by the receiver on the main looper; upload() stops polling once it is non-empty, and
     * the test expects exactly one entry although the receiver is registered twice.
     */
    private final List<Object> results = new ArrayList<>();

    private final AbstractUploadServiceReceiver receiver = new AbstractUploadServiceReceiver() {
        @Override
        public void onProgress(String uploadId, int progress) {
        }

        @Override
        public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {
            // A completion is stored as one "id code message" string, so a success can be told
            // apart from an error by its type in results.
            results.add(uploadId + " " + serverResponseCode + " " + serverResponseMessage);
        }

        @Override
        public void onError(String uploadId, Exception exception) {
            // The exception object itself is kept so the test can check its class.
            results.add(exception);
        }
    };

    /** Builds the request as CreateDiaryActivity does, starts it and runs the service to the end. */
    private void upload(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same receiver object is registered twice; the later size-1 assertion requires that
        // each broadcast still reaches it only once.
        receiver.register(app);
        receiver.register(app); // the screens register on every onResume
        // The file only has to exist and hold some bytes; no reply is expected, because every
        // connection is dropped.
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
        // Two retries give three connection attempts in all, which is the count the accepter
        // thread must see.
        request.setMaxRetries(2);
        UploadService.startUpload(request);

        // The intent that startUpload sent is taken through AppDriver.startedService and handed to
        // a service Robolectric builds, so the upload runs inside this test.
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class,
                AppDriver.startedService(UploadService.class)).create().startCommand(0, 1);
        // At most 400 rounds of 25 ms, about ten seconds. Each round idles the main looper so
        // broadcasts from the upload thread reach the receiver. The loop ends early once a result
        // arrives.
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything the last broadcast queued before the service is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    @Test
    public void droppedConnectionIsTriedAgainUpToTheRetriesThenEndsInOnError() throws Exception {
        // Port 0 lets the system pick a free port; the socket listens on loopback only, with a
        // backlog of 5.
        ServerSocket dropping = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        AtomicInteger attempts = new AtomicInteger();
        // Counts each connection and closes it at once. The loop ends only when closing the server
        // socket makes accept throw.
        Thread accepter = new Thread(() -> {
            try {
                while (true) {
                    Socket attempt = dropping.accept();
                    attempts.incrementAndGet();
                    attempt.close();
                }
            } catch (IOException closed) {
                // the socket is closed at the end of the test
            }
        });
        accepter.start();
        try {
            upload("http://127.0.0.1:" + dropping.getLocalPort() + "/diary/add");
        } finally {
            // Closing in finally ends the accepter thread even when upload throws.
            dropping.close();
        }

        assertEquals(3, attempts.get()); // the first try and setMaxRetries(2)
        assertEquals(1, results.size());
        // The dropped connection is expected to surface as an IOException once the retries run
        // out.
        assertTrue(results.get(0) instanceof IOException);
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted must carry the error text given to setNotificationConfig.
        assertEquals("오류가 발생했습니다 :(", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The wake lock must be released on the error path as well.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
