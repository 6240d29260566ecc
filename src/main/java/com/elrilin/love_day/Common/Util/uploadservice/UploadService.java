/*
 * startUpload hands the request to start, whose intent lands in onHandleIntent. IntentService runs
 * those intents one at a time, so the instance fields describe the single current upload and are
 * reset for each one. onHandleIntent owns the wake lock, notification and retry loop; upload
 * builds, sizes and streams the body and reports completion itself. The static shouldContinue and
 * currentConnection are the state stopCurrentUpload shares with the worker thread.
 */
package com.elrilin.love_day.Common.Util.uploadservice;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Runs the uploads one after another on a worker thread: one multipart/form-data POST per request
 * (UTF-8 text parameters, then the files), retried on I/O errors up to the request's maxRetries.
 * Shows a notification, holds a partial wake lock while working, and reports progress, completion
 * or error by a broadcast that AbstractUploadServiceReceiver turns into its callbacks.
 */
public class UploadService extends IntentService {

    /**
     * Extra keys shared with HttpUploadRequest.initializeIntent; a name changed on one side alone
     * loses that value.
     */
    static final String PARAM_ID = "id";
    static final String PARAM_URL = "url";
    static final String PARAM_HEADERS = "requestHeaders";
    static final String PARAM_USER_AGENT = "customUserAgent";
    static final String PARAM_MAX_RETRIES = "maxRetries";
    static final String PARAM_NOTIFICATION_ICON = "notificationIcon";
    static final String PARAM_NOTIFICATION_TITLE = "notificationTitle";
    static final String PARAM_NOTIFICATION_MESSAGE = "notificationMessage";
    static final String PARAM_NOTIFICATION_COMPLETED = "notificationCompleted";
    static final String PARAM_NOTIFICATION_ERROR = "notificationError";
    static final String PARAM_NOTIFICATION_AUTO_CLEAR = "notificationAutoClear";

    /**
     * Status codes start at 1, so the receiver's default of 0 for a missing extra matches none of
     * them.
     */
    static final String STATUS = "status";
    static final int STATUS_IN_PROGRESS = 1;
    static final int STATUS_COMPLETED = 2;
    static final int STATUS_ERROR = 3;
    static final String PROGRESS = "progress";
    static final String SERVER_RESPONSE_CODE = "serverResponseCode";
    static final String SERVER_RESPONSE_MESSAGE = "serverResponseMessage";
    static final String ERROR_EXCEPTION = "errorException";

    /**
     * One id for all uploads: each new upload's notification replaces the previous one.
     */
    private static final int NOTIFICATION_ID = 1234;

    /**
     * Volatile because stopCurrentUpload writes and reads them from a thread other than the
     * worker.
     */
    private static volatile boolean shouldContinue;
    private static volatile HttpURLConnection currentConnection;

    private String uploadId;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notification;
    private int lastProgress;

    public UploadService() {
        super("UploadService");
    }

    static String getActionBroadcast(Context context) {
        return context.getPackageName() + ".uploadservice.broadcast.status";
    }

    public static void startUpload(HttpUploadRequest request) throws IllegalArgumentException, MalformedURLException {
        request.start();
    }

    /** Aborts the upload in progress; it is not retried and ends in an error broadcast. */
    public static void stopCurrentUpload() {
        shouldContinue = false;
        // Copied to a local so the worker clearing the field between the null check and disconnect
        // can't cause a NullPointerException. Disconnecting interrupts the worker's stream calls,
        // and with shouldContinue false the resulting IOException ends the retry loop at once.
        HttpURLConnection connection = currentConnection;
        if (connection != null)
            connection.disconnect();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        uploadId = intent.getStringExtra(PARAM_ID);
        // Reset per intent so a stop aimed at an earlier upload doesn't end this one.
        shouldContinue = true;
        // -1 matches no percent, so the first 0% is posted.
        lastProgress = -1;
        PowerManager.WakeLock wakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "UploadService");
        // Acquired without a timeout; the finally below releases it on every exit, including
        // unchecked exceptions.
        wakeLock.acquire();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new NotificationCompat.Builder(this)
                .setSmallIcon(intent.getIntExtra(PARAM_NOTIFICATION_ICON, 0))
                .setContentTitle(intent.getStringExtra(PARAM_NOTIFICATION_TITLE))
                .setContentText(intent.getStringExtra(PARAM_NOTIFICATION_MESSAGE))
                .setProgress(100, 0, true)
                .setOngoing(true);
        notificationManager.notify(NOTIFICATION_ID, notification.build());
        try {
            // With maxRetries 2, the first failure sees 2 and continues, the second sees 1, and
            // the third sees 0 and reports: three attempts. Only IOException is caught, and an
            // HTTP error status isn't one.
            int retriesLeft = intent.getIntExtra(PARAM_MAX_RETRIES, 0);
            while (true) {
                try {
                    upload(intent);
                    return;
                } catch (IOException e) {
                    if (!shouldContinue || retriesLeft-- <= 0) {
                        finish(intent.getStringExtra(PARAM_NOTIFICATION_ERROR));
                        // The failing IOException travels serialized in the broadcast for onError.
                        broadcast(new Intent().putExtra(STATUS, STATUS_ERROR).putExtra(ERROR_EXCEPTION, e));
                        return;
                    }
                }
            }
        } finally {
            currentConnection = null;
            wakeLock.release();
        }
    }

    private void upload(Intent intent) throws IOException {
        String boundary = "-------UploadService" + System.currentTimeMillis();
        // Every part is prepared before connecting, because fixed-length streaming needs the total
        // byte count first.
        ArrayList<Object> parts = new ArrayList<>(); // byte[] or File, sent in this order
        // Parameters and files come from the extras "requestParameters" and "files", not from the
        // PARAM keys that initializeIntent writes.
        ArrayList<NameValue> parameters = intent.getParcelableArrayListExtra("requestParameters");
        // For name a and value 1 the part is two dashes and the boundary, CRLF, the
        // Content-Disposition line naming a, an empty line, then 1 and CRLF.
        for (NameValue parameter : parameters)
            parts.add(utf8("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                    + parameter.getName() + "\"\r\n\r\n" + parameter.getValue() + "\r\n"));
        ArrayList<MultipartUploadFile> files = intent.getParcelableArrayListExtra("files");
        for (MultipartUploadFile file : files) {
            parts.add(utf8("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                    + file.getParameterName() + "\"; filename=\"" + file.getFileName()
                    + "\"\r\nContent-Type: " + file.getContentType() + "\r\n\r\n"));
            parts.add(new File(file.getPath()));
            parts.add(utf8("\r\n"));
        }
        parts.add(utf8("--" + boundary + "--\r\n"));
        long total = 0;
        // Counts bytes, not characters: UTF-8 arrays by length and files by File.length. The
        // closing part is never empty, so total is above zero and the percent division below never
        // divides by zero.
        for (Object part : parts)
            total += part instanceof File ? ((File) part).length() : ((byte[]) part).length;

        HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra(PARAM_URL)).openConnection();
        currentConnection = connection;
        try {
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            // The connection then streams without buffering the body and sends this count as
            // Content-Length.
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            String userAgent = intent.getStringExtra(PARAM_USER_AGENT);
            if (userAgent != null)
                connection.setRequestProperty("User-Agent", userAgent);
            ArrayList<NameValue> headers = intent.getParcelableArrayListExtra(PARAM_HEADERS);
            // Set after Content-Type and User-Agent, so a header with either name replaces them.
            for (NameValue header : headers)
                connection.setRequestProperty(header.getName(), header.getValue());

            byte[] buffer = new byte[8192];
            long sent = 0;
            OutputStream out = connection.getOutputStream();
            for (Object part : parts) {
                InputStream in = part instanceof File
                        ? new FileInputStream((File) part) : new ByteArrayInputStream((byte[]) part);
                try {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        sent += n;
                        // E.g. 606 of 1212 bytes gives 50; the product is taken in long, then cut
                        // to int.
                        progress((int) (sent * 100 / total));
                    }
                } finally {
                    in.close();
                }
            }
            out.close();

            int status = connection.getResponseCode();
            // Statuses of 400 and up have their body on the error stream, which may be null, hence
            // the check; such statuses still count as completed and are not retried.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                for (int n; (n = in.read(buffer)) > 0; )
                    body.write(buffer, 0, n);
                in.close();
            }
            boolean autoClear = intent.getBooleanExtra(PARAM_NOTIFICATION_AUTO_CLEAR, false);
            // With auto-clear, a successful upload removes the notification instead of showing the
            // completed text.
            if (autoClear)
                notificationManager.cancel(NOTIFICATION_ID);
            else
                finish(intent.getStringExtra(PARAM_NOTIFICATION_COMPLETED));
            broadcast(new Intent().putExtra(STATUS, STATUS_COMPLETED)
                    .putExtra(SERVER_RESPONSE_CODE, status)
                    .putExtra(SERVER_RESPONSE_MESSAGE, body.toString("UTF-8")));
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] utf8(String text) {
        return text.getBytes(Charset.forName("UTF-8"));
    }

    private void progress(int percent) {
        // Skips repeats of the same percent, so a large file posts about one update per percent
        // rather than one per 8 KB buffer.
        if (percent == lastProgress)
            return;
        lastProgress = percent;
        notificationManager.notify(NOTIFICATION_ID, notification.setProgress(100, percent, false).build());
        broadcast(new Intent().putExtra(STATUS, STATUS_IN_PROGRESS).putExtra(PROGRESS, percent));
    }

    /**
     * setProgress(0, 0, false) removes the bar and setOngoing(false) lets the user swipe the
     * notification away.
     */
    private void finish(String message) {
        notification.setContentText(message).setProgress(0, 0, false).setOngoing(false);
        notificationManager.notify(NOTIFICATION_ID, notification.build());
    }

    private void broadcast(Intent intent) {
        // Adds to every status intent the action the receiver filters on, this package as the only
        // recipient, and the current uploadId.
        sendBroadcast(intent.setAction(getActionBroadcast(this)).setPackage(getPackageName())
                .putExtra(PARAM_ID, uploadId));
    }
}
