/*
 * Plain Serializable bean filled by ConfigContext.getConfig; both fields are null until set, and
 * it can travel in an Intent or Bundle.
 */
package com.telvovex.sdk.config.entity;

import java.io.Serializable;

/**
 * The SDK's configuration for the running game, as the checkout keeps it.
 */
public class NoxConfigEntity implements Serializable {
    private String appId;
    private String payUrl;

    public final String getAppId() {
        return appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getPayUrl() {
        return payUrl;
    }

    public final void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
