/*
 * Finds integer resources by name at run time rather than through R; an unknown name gives id 0.
 */
package com.telvovex.sdk;

import android.content.Context;

/**
 * Looks up the SDK's resources by name in the host application's package.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static int getIntegerId(Context context, String name) {
        return context.getResources().getIdentifier(name, "integer", context.getPackageName());
    }
}
