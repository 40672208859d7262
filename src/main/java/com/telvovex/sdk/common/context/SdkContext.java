/*
 * Built by init from any Context. The constructor copies every manifest meta-data entry into a
 * string map; init then publishes the instance and registers the user, payment, wealth and config
 * contexts, each holding it. Later code reaches it through getInstance, which gives null before
 * init; calling init again replaces the instance and all four contexts.
 */
package com.telvovex.sdk.common.context;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.user.UserContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's global context: the application Context and the SDK's settings, which start as the
 * application's manifest meta-data ("nox_app_id", "nox_pay_url", ...) and which the game may add
 * to. init() creates the four contexts and registers them.
 */
public final class SdkContext {
    private static SdkContext instance;
    private final Context context;
    private final Map<String, String> settings = new HashMap<>();

    private SdkContext(Context context) {
        // Keeps the application Context rather than the passed activity, so this singleton does
        // not hold a screen alive.
        this.context = context.getApplicationContext();
        try {
            ApplicationInfo info = this.context.getPackageManager().getApplicationInfo(
                    this.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // Meta-data values may be numbers or booleans; String.valueOf stores them as
                    // text, so an integer 123 becomes "123".
                    settings.put(key, String.valueOf(metaData.get(key)));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only leaves the settings empty; construction still completes.
            e.printStackTrace();
        }
    }

    public static synchronized SdkContext init(Context context) {
        instance = new SdkContext(context);
        ContextRegistry.register("user_context", new UserContext(instance));
        ContextRegistry.register("payment_context", new PaymentContext(instance));
        ContextRegistry.register("wealth_context", new WealthContext(instance));
        ContextRegistry.register("config_context", new ConfigContext(instance));
        return instance;
    }

    public static synchronized SdkContext getInstance() {
        return instance;
    }

    public final Context getContext() {
        return context;
    }

    public final String getSetting(String name) {
        return settings.get(name);
    }

    public final void setSetting(String name, String value) {
        settings.put(name, value);
    }

    public final String getAppId() {
        return getSetting("nox_app_id");
    }
}
