/*
 * Builds a fresh NoxConfigEntity on every getConfig from the current settings, so a setSetting
 * made after init shows on the next call; absent keys give null fields.
 */
package com.telvovex.sdk.config;

import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.config.entity.NoxConfigEntity;

/**
 * The SDK's configuration for the running game, taken from SdkContext's settings.
 */
public final class ConfigContext {
    private final SdkContext sdkContext;

    public ConfigContext(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public final NoxConfigEntity getConfig() {
        NoxConfigEntity config = new NoxConfigEntity();
        config.setAppId(sdkContext.getAppId());
        config.setPayUrl(sdkContext.getSetting("nox_pay_url"));
        return config;
    }
}
