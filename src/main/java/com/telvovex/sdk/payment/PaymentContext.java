/*
 * Thin layer over NoxServer for orders and consumes. Each method fills in the player's uid, taken
 * from the registered UserContext at call time, and the app id from SdkContext, then returns the
 * server's ApiResult unchanged. It works only after SdkContext.init has registered user_context.
 */
package com.telvovex.sdk.payment;

import com.nox.client.entity.KSConsumeEntity;
import com.nox.client.entity.KSRechargeEntity;
import com.nox.client.server.NoxServer;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;

import java.util.List;

/**
 * The SDK's order and consume calls for the logged-in player. Each call blocks until the server
 * answers, so it runs inside a UiTask.
 */
public final class PaymentContext {
    private final SdkContext sdkContext;
    private final NoxServer server = NoxServer.getInstance();

    public PaymentContext(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    private String getUid() {
        // Looked up on each call rather than kept, so a login or logout takes effect at once.
        return ((UserContext) ContextRegistry.get("user_context")).getUid();
    }

    /** The game's purchase as the player's order at the server. */
    public final ApiResult<KSRechargeEntity> getOrder(String orderId, String goodsTitle, long coin) {
        // Sends the game's orderId, title and coin amount with the player's uid and app id; the
        // returned recharge is what a PaymentChannel then pays.
        return server.order(getUid(), sdkContext.getAppId(), orderId, goodsTitle, coin);
    }

    public final ApiResult<KSRechargeEntity> getOrderState(String orderId) {
        return server.orderState(orderId);
    }

    public final ApiResult<List<KSRechargeEntity>> listOrders() {
        return server.orders(getUid());
    }

    public final ApiResult<String> getPaymentAddress(String orderId) {
        return server.paymentAddress(orderId);
    }

    public final ApiResult<KSConsumeEntity> getConsume(String orderId) {
        return server.consume(orderId);
    }

    public final ApiResult<KSConsumeEntity> submitConsume(KSConsumeEntity consume) {
        return server.submitConsume(consume);
    }

    public final ApiResult<List<KSConsumeEntity>> listConsumes(int page, int size) {
        return server.consumes(getUid(), page, size);
    }
}
