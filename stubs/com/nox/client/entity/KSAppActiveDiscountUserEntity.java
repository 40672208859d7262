/*
 * A plain serializable bean; the rate stays a string, and nothing here parses it.
 */
package com.nox.client.entity;

import java.io.Serializable;

/**
 * Stand-in for the server's data class (outside code). A player's discount coupon for a game: the rate of the price paid.
 */
public class KSAppActiveDiscountUserEntity implements Serializable {
    private String disKey;
    private String discountRate;
    private String appId;

    public String getDisKey() {
        return disKey;
    }

    public void setDisKey(String disKey) {
        this.disKey = disKey;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
