/*
 * Static, thread-safe map from name to object; callers cast what get returns to the type they
 * expect. Registering a name again replaces the earlier object, and a null object throws.
 */
package com.telvovex.sdk.context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's contexts by name: "user_context", "payment_context", "wealth_context" and
 * "config_context". SdkContext registers them; a name never registered gives null.
 */
public final class ContextRegistry {
    private static final Map<String, Object> CONTEXTS = new ConcurrentHashMap<>();

    private ContextRegistry() {
    }

    public static void register(String name, Object context) {
        CONTEXTS.put(name, context);
    }

    public static Object get(String name) {
        return CONTEXTS.get(name);
    }
}
