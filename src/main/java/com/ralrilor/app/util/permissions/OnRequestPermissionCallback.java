/*
 * Callback pair for runtime permissions; both methods get the caller's request code and the
 * permission names concerned.
 */
package com.ralrilor.app.util.permissions;

import java.util.List;

/** Receives the outcome of a runtime permission request. */
public interface OnRequestPermissionCallback {

    void onPermissionsGranted(int requestCode, List<String> permissions);

    void onPermissionsDenied(int requestCode, List<String> permissions);
}
