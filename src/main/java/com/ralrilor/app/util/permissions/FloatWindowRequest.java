/*
 * Asks for the overlay (draw over other apps) permission. request keeps the callback in a static
 * field and opens the system overlay settings for this package under REQUEST_CODE. The host
 * activity must pass its onActivityResult on to onFloatWindowActivityResult, which checks the
 * permission again and tells the stored callback.
 */
package com.ralrilor.app.util.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Opens the overlay settings for a result and reports the outcome to the callback it was given. */
public class FloatWindowRequest {

    static final int REQUEST_CODE = 1123;
    private static OnFloatWindowPermissionCallback callback;

    public static boolean checkFloatWindowPermission(Activity activity) {
        // Below Android 6.0 (API 23) overlays are granted at install, so the answer is true
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    static void request(Activity activity, OnFloatWindowPermissionCallback floatWindowCallback) {
        callback = floatWindowCallback;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void onFloatWindowActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        if (checkFloatWindowPermission(activity)) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }
}
