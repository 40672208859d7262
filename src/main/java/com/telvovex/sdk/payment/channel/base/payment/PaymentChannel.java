/*
 * Implemented by NativeAlipayChannel and WapPaymentChannel; callers pick one and wait for the
 * callback instead of a return value.
 */
package com.telvovex.sdk.payment.channel.base.payment;

import com.nox.client.entity.KSRechargeEntity;
import com.telvovex.sdk.common.callback.RequestCallback;

/**
 * A way to pay an order with money. The callback gets the order on the main thread: success when
 * it was paid, a failure code with the channel's message when not.
 */
public interface PaymentChannel {
    void pay(KSRechargeEntity order, RequestCallback<KSRechargeEntity> callback);
}
