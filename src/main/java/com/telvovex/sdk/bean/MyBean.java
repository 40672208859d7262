package com.telvovex.sdk.bean;

import com.telvovex.sdk.context.ContextRegistry;

/**
 * The user screens' name for the context registry; hands on to ContextRegistry.
 */
public final class MyBean {
    private MyBean() {
    }

    public static Object bean(String name) {
        return ContextRegistry.get(name);
    }
}
