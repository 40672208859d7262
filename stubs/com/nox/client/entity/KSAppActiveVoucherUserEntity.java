/*
 * A plain serializable bean; vcPrice is a boxed Long, so an unset voucher gives null.
 */
package com.nox.client.entity;

import java.io.Serializable;

/**
 * Stand-in for the server's data class (outside code). A player's voucher for a game: a fixed number of coin off.
 */
public class KSAppActiveVoucherUserEntity implements Serializable {
    private String vcKey;
    private Long vcPrice;
    private String appId;

    public String getVcKey() {
        return vcKey;
    }

    public void setVcKey(String vcKey) {
        this.vcKey = vcKey;
    }

    public Long getVcPrice() {
        return vcPrice;
    }

    public void setVcPrice(Long vcPrice) {
        this.vcPrice = vcPrice;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
