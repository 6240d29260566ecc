/*
 * onReceive reads the status integer and upload id from each broadcast and calls the matching
 * callback; a missing or unknown status, read as 0, is ignored. Every upload's broadcasts carry
 * the same action, so implementations tell uploads apart by uploadId.
 */
package com.elrilin.love_day.Common.Util.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives UploadService's status broadcasts and hands them to the three callbacks. register may
 * be called on every onResume: the receiver stays registered once.
 */
public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {

    /**
     * Guards both ways, since unregisterReceiver throws for a receiver that isn't registered.
     */
    private boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        String uploadId = intent.getStringExtra(UploadService.PARAM_ID);
        switch (intent.getIntExtra(UploadService.STATUS, 0)) {
            case UploadService.STATUS_IN_PROGRESS:
                onProgress(uploadId, intent.getIntExtra(UploadService.PROGRESS, 0));
                break;
            case UploadService.STATUS_COMPLETED:
                onCompleted(uploadId, intent.getIntExtra(UploadService.SERVER_RESPONSE_CODE, 0),
                        intent.getStringExtra(UploadService.SERVER_RESPONSE_MESSAGE));
                break;
            case UploadService.STATUS_ERROR:
                onError(uploadId, (Exception) intent.getSerializableExtra(UploadService.ERROR_EXCEPTION));
                break;
        }
    }

    public void register(Context context) {
        if (registered)
            return;
        // The action holds the package name and is built by the same method
        // UploadService.broadcast uses.
        context.registerReceiver(this, new IntentFilter(UploadService.getActionBroadcast(context)));
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered)
            return;
        context.unregisterReceiver(this);
        registered = false;
    }

    public abstract void onProgress(String uploadId, int progress);

    /**
     * Called for any HTTP status, 4xx and 5xx included; serverResponseMessage is the response
     * body.
     */
    public abstract void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage);

    public abstract void onError(String uploadId, Exception exception);
}
