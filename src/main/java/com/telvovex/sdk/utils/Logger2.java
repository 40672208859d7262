package com.telvovex.sdk.utils;

/**
 * Second name of the SDK's logger, used by the payment screens; hands on to Logger.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
