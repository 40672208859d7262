/*
 * A plain serializable bean; balanceCoin defaults to 0.
 */
package com.nox.client.entity;

import java.io.Serializable;

/**
 * Stand-in for the server's data class (outside code). A player's coin balance.
 */
public class KSBalanceEntity implements Serializable {
    private String uid;
    private long balanceCoin;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getBalanceCoin() {
        return balanceCoin;
    }

    public void setBalanceCoin(long balanceCoin) {
        this.balanceCoin = balanceCoin;
    }
}
