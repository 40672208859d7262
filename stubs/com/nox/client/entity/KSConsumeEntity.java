/*
 * A plain serializable bean whose setters store values without checks. No field is computed from
 * another here, so payedMoney, voucherPrice and disRate hold only what callers set. The boxed
 * payedType and voucherPrice may be null, while the long amounts default to 0.
 */
package com.nox.client.entity;

import java.io.Serializable;

/**
 * Stand-in for the server's data class (outside code). A purchase paid with coin: the order, the offer applied and what is paid.
 */
public class KSConsumeEntity implements Serializable {
    private String orderId;
    private String uid;
    private String appId;
    private String goodsTitle;
    private long orderCoin;
    private long goodsPrice;
    private long payedMoney;
    private Integer payedType;
    private String exKey;
    private String voucherKey;
    private Long voucherPrice;
    private String disKey;
    private String disRate;
    private long createTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public long getOrderCoin() {
        return orderCoin;
    }

    public void setOrderCoin(long orderCoin) {
        this.orderCoin = orderCoin;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public long getPayedMoney() {
        return payedMoney;
    }

    public void setPayedMoney(long payedMoney) {
        this.payedMoney = payedMoney;
    }

    public Integer getPayedType() {
        return payedType;
    }

    public void setPayedType(Integer payedType) {
        this.payedType = payedType;
    }

    public String getExKey() {
        return exKey;
    }

    public void setExKey(String exKey) {
        this.exKey = exKey;
    }

    public String getVoucherKey() {
        return voucherKey;
    }

    public void setVoucherKey(String voucherKey) {
        this.voucherKey = voucherKey;
    }

    public Long getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(Long voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public String getDisKey() {
        return disKey;
    }

    public void setDisKey(String disKey) {
        this.disKey = disKey;
    }

    public String getDisRate() {
        return disRate;
    }

    public void setDisRate(String disRate) {
        this.disRate = disRate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
