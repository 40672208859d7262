/*
 * Shows a DialogFragment using its class name as both tag and back-stack name, so popping the back
 * stack, by Back or by that name, removes it.
 */
package com.telvovex.sdk.common.ui.dialog;

import android.app.Activity;
import android.app.DialogFragment;

/**
 * Adds a dialog to the activity under its class name, as fragment tag and as back-stack entry, so
 * a later show can find it and pop back to it.
 */
public final class DialogShower {
    private DialogShower() {
    }

    public static void show(Activity activity, DialogFragment dialog) {
        String name = dialog.getClass().getName();
        dialog.show(activity.getFragmentManager().beginTransaction().addToBackStack(name), name);
    }
}
