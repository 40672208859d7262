/*
 * The order that pay last received can be read back with getLastOrder.
 */
package com.alipay.app;

import android.app.Activity;

/** Stands in for Alipay's app payment SDK: keeps the last order string, never pays. */
public final class AlipayApp {
    private static volatile String lastOrder;

    /** Blocks; true when the signed order was paid. */
    public static boolean pay(Activity activity, String order) {
        lastOrder = order;
        return false;
    }

    public static String getLastOrder() {
        return lastOrder;
    }
}
