/*
 * Posts work to the main Looper with owner as its token, which is what Handler's removal by token
 * matches. The delay counts uptime, which stops during deep sleep.
 */
package com.telvovex.sdk.common.ui.runner;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs its owner's work on the main thread after a delay.
 */
public final class TaskRunner {
    private final Object owner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TaskRunner(Object owner) {
        this.owner = owner;
    }

    public final void runDelayed(Runnable work, long delayMillis) {
        handler.postAtTime(work, owner, SystemClock.uptimeMillis() + delayMillis);
    }
}
