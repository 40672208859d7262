package com.nox.client.entity;

import java.io.Serializable;

/**
 * Stand-in for the server's data class (outside code). The server's user check of a logged-in player.
 */
public class KSUserCheckEntity implements Serializable {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
