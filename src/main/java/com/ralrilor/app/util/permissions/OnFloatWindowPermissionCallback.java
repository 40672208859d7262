/*
 * Told once per overlay request, either by FloatWindowRequest or by the tips dialog's cancel
 * button.
 */
package com.ralrilor.app.util.permissions;

/** Receives the outcome of an overlay (float window) permission request. */
public interface OnFloatWindowPermissionCallback {

    void onPermissionGranted();

    void onPermissionDenied();
}
