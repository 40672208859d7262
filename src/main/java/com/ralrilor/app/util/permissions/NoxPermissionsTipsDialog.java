/*
 * Two alert dialogs that explain a permission before sending the player to settings. The overlay
 * dialog either hands off to FloatWindowRequest or reports denial at once. The runtime dialog
 * opens the app's permission settings through NoxPermissionsHelper, or runs the caller's listener
 * on cancel.
 */
package com.ralrilor.app.util.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dalvotor.gameclient.R;

/** Tips shown before the overlay settings and after a runtime permission is denied. */
public class NoxPermissionsTipsDialog {

    public static void showFloatWindowTipsDialog(final Activity activity, final OnFloatWindowPermissionCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.nox_perm_float_tips)
                .setPositiveButton(R.string.nox_perm_settings, (dialog, which) -> FloatWindowRequest.request(activity, callback))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onPermissionDenied();
                    }
                })
                .show();
    }

    public static void showTipsDialog(DialogInterface.OnClickListener listener, final Activity activity, String[] permissions) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.nox_perm_tips, TextUtils.join("\n", permissions)))
                .setPositiveButton(R.string.nox_perm_settings, (dialog, which) -> NoxPermissionsHelper.openPermissionSetting(activity))
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }
}
