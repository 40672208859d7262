package com.nox.client.entity;

import java.io.Serializable;

/**
 * Stand-in for the server's data class (outside code). What a logged-in player reports as online; travels as an Intent extra.
 */
public class KSUserHeartBeatEntity implements Serializable {
    private String uid;
    private String appId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
