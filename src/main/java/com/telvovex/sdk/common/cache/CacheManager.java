/*
 * Process-wide map held by one eagerly created instance. ConcurrentHashMap lets any thread put and
 * get, but it rejects null keys and values, so putting null throws instead of clearing the entry.
 */
package com.telvovex.sdk.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of values the screens share, such as the last balance, for the process's life.
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public final void put(String key, Object value) {
        values.put(key, value);
    }

    public final Object get(String key) {
        return values.get(key);
    }
}
