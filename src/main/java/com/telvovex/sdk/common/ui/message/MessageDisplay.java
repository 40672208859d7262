/*
 * One shared instance that shows a short toast; call it from a thread with a Looper, such as the
 * main thread, as Toast requires.
 */
package com.telvovex.sdk.common.ui.message;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the SDK's short messages to the player as toasts.
 */
public final class MessageDisplay {
    private static final MessageDisplay INSTANCE = new MessageDisplay();

    private MessageDisplay() {
    }

    public static MessageDisplay getInstance() {
        return INSTANCE;
    }

    public final void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
