/*
 * A plain serializable bean; exCoin is a primitive long, so when unset it reads 0.
 */
package com.nox.client.entity;

import java.io.Serializable;

/**
 * Stand-in for the server's data class (outside code). A player's exclusive coin, spendable in one game only.
 */
public class KSAppUserExclusiveEntity implements Serializable {
    private String exKey;
    private long exCoin;
    private String appId;
    private String appName;

    public String getExKey() {
        return exKey;
    }

    public void setExKey(String exKey) {
        this.exKey = exKey;
    }

    public long getExCoin() {
        return exCoin;
    }

    public void setExCoin(long exCoin) {
        this.exCoin = exCoin;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
