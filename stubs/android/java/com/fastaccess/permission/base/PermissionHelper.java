// Stand-in for PermissionHelper (com.fastaccess.permission.base), which no registry serves here:
// checks and requests runtime permissions through the support library and reports to the
// activity, which must implement OnPermissionCallback and forward onRequestPermissionsResult.
package com.fastaccess.permission.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.fastaccess.permission.base.callback.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private static final int REQUEST_CODE = 1;

    private final Activity activity;
    private final OnPermissionCallback callback;
    private boolean forceAccepting;
    private String[] lastRequested;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
        this.callback = (OnPermissionCallback) activity;
    }

    public static PermissionHelper getInstance(Activity activity) {
        return new PermissionHelper(activity);
    }

    /** When true, a declined permission is asked for again instead of being reported. */
    public PermissionHelper setForceAccepting(boolean forceAccepting) {
        this.forceAccepting = forceAccepting;
        return this;
    }

    public void request(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onNoPermissionNeeded();
        } else if (isGranted(permission)) {
            callback.onPermissionPreGranted(permission);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onPermissionNeedExplanation(permission);
        } else {
            ask(new String[]{permission});
        }
    }

    public void requestAfterExplanation(String permission) {
        ask(new String[]{permission});
    }

    public void requestAfterExplanation(String[] permissions) {
        ask(permissions);
    }

    /** Checks the last requested permissions again, e.g. after a return from the settings screen. */
    public void onActivityForResult(int requestCode) {
        if (requestCode != REQUEST_CODE || lastRequested == null) return;
        for (String permission : lastRequested) {
            if (!isGranted(permission)) {
                callback.onPermissionDeclined(lastRequested);
                return;
            }
        }
        callback.onPermissionGranted(lastRequested);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the request was interrupted; nothing was decided.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) return;
        List<String> declined = new ArrayList<>();
        List<String> askAgainLater = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            declined.add(permissions[i]);
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                askAgainLater.add(permissions[i]);
            } else {
                callback.onPermissionReallyDeclined(permissions[i]); // "never ask again"
            }
        }
        if (declined.isEmpty()) {
            callback.onPermissionGranted(permissions);
        } else if (!askAgainLater.isEmpty()) {
            if (forceAccepting) ask(askAgainLater.toArray(new String[0]));
            else callback.onPermissionDeclined(askAgainLater.toArray(new String[0]));
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void ask(String[] permissions) {
        lastRequested = permissions;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
