/*
 * A subclass is built with context, id and URL, configured through the setters, and handed to
 * UploadService.startUpload, which calls start. start validates the URL, then initializeIntent
 * copies every field into extras under UploadService's PARAM keys, where onHandleIntent and upload
 * read them back. Nothing is sent before start, so setters called afterwards don't reach that
 * upload.
 */
package com.elrilin.love_day.Common.Util.uploadservice;

import android.content.Context;
import android.content.Intent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * What every upload request has: id, server URL, headers, user agent, retries and notification
 * texts. It starts UploadService with all of it in the intent.
 */
public abstract class HttpUploadRequest {

    private final Context context;
    private final String uploadId;
    private final String url;
    private final ArrayList<NameValue> headers = new ArrayList<>();
    private String customUserAgent;
    private int maxRetries;
    /**
     * Default icon when setNotificationConfig isn't called; the notification texts stay null until
     * then.
     */
    private int notificationIconResourceId = android.R.drawable.ic_menu_upload;
    private String notificationTitle;
    private String notificationMessage;
    private String notificationCompleted;
    private String notificationError;
    private boolean autoClearOnSuccess;

    public HttpUploadRequest(Context context, String uploadId, String url) {
        this.context = context;
        this.uploadId = uploadId;
        this.url = url;
    }

    public void validate() throws IllegalArgumentException, MalformedURLException {
        if (url == null || url.isEmpty())
            throw new IllegalArgumentException("Request URL cannot be either null or empty");
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            throw new MalformedURLException("Specify either http:// or https:// as protocol: " + url);
        new URL(url);
    }

    /**
     * Protected so a subclass can add its own extras after calling this; a null user agent is
     * stored as null and the service then sends no custom User-Agent.
     */
    protected void initializeIntent(Intent intent) {
        intent.putExtra(UploadService.PARAM_ID, uploadId);
        intent.putExtra(UploadService.PARAM_URL, url);
        intent.putParcelableArrayListExtra(UploadService.PARAM_HEADERS, headers);
        intent.putExtra(UploadService.PARAM_USER_AGENT, customUserAgent);
        intent.putExtra(UploadService.PARAM_MAX_RETRIES, maxRetries);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_ICON, notificationIconResourceId);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_TITLE, notificationTitle);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_MESSAGE, notificationMessage);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_COMPLETED, notificationCompleted);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_ERROR, notificationError);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_AUTO_CLEAR, autoClearOnSuccess);
    }

    /** Validates, then starts UploadService with this request. */
    void start() throws IllegalArgumentException, MalformedURLException {
        validate();
        Intent intent = new Intent(context, UploadService.class);
        initializeIntent(intent);
        context.startService(intent);
    }

    public void setNotificationConfig(int iconResourceId, String title, String message,
                                      String completed, String error, boolean autoClearOnSuccess) {
        this.notificationIconResourceId = iconResourceId;
        this.notificationTitle = title;
        this.notificationMessage = message;
        this.notificationCompleted = completed;
        this.notificationError = error;
        this.autoClearOnSuccess = autoClearOnSuccess;
    }

    /**
     * Headers keep the order added; the service sets them one by one with setRequestProperty, so a
     * repeated name ends with its last value.
     */
    public void addHeader(String name, String value) {
        headers.add(new NameValue(name, value));
    }

    public void setCustomUserAgent(String customUserAgent) {
        this.customUserAgent = customUserAgent;
    }

    /** How many more times a failed (I/O error) upload is tried before the error is reported. */
    public void setMaxRetries(int maxRetries) {
        // E.g. 2 allows up to three attempts; 0, the default, means one.
        this.maxRetries = maxRetries;
    }
}
