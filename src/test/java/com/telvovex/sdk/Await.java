/*
 * Polls the condition for up to five seconds of wall-clock time. It idles the main looper before
 * each check so results the worker threads posted are delivered, and sleeps 5 ms between rounds to
 * give those threads time.
 */
package com.telvovex.sdk;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the SDK's worker threads run and the main looper take their results until the condition
 * holds; fails after five seconds.
 */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in 5 s");
    }
}
