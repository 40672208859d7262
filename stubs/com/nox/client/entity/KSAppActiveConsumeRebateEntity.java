/*
 * A plain serializable bean whose setters store values without checks.
 */
package com.nox.client.entity;

import java.io.Serializable;

/**
 * Stand-in for the server's data class (outside code). A game's rebate rule for purchases, as text.
 */
public class KSAppActiveConsumeRebateEntity implements Serializable {
    private String appId;
    private String rule;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
