/*
 * Thin static wrappers over android.util.Log's info and debug levels; String.valueOf makes a null
 * message print as "null".
 */
package com.telvovex.sdk.utils;

import android.util.Log;

/**
 * The SDK's logger; every message goes to android.util.Log under the caller's tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
