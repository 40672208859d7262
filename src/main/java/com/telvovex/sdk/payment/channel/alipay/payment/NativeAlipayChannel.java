/*
 * Each pay call runs one UiTask. On a worker thread it builds the signed order string from the
 * recharge, through SignedOrderBuilder and OrderParams, and hands it to AlipayApp.pay, waiting for
 * its boolean answer. The outcome is posted to the callback on the main thread.
 */
package com.telvovex.sdk.payment.channel.alipay.payment;

import android.app.Activity;

import com.alipay.app.AlipayApp;
import com.dalvotor.gameclient.R;
import com.nox.client.entity.KSRechargeEntity;
import com.telvovex.sdk.common.callback.RequestCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.payment.channel.alipay.order.SignedOrderBuilder;
import com.telvovex.sdk.payment.channel.alipay.params.OrderParams;
import com.telvovex.sdk.payment.channel.base.payment.PaymentChannel;
import com.telvovex.sdk.payment.exception.PaymentException;

/** Pays in the Alipay app with an order string signed by the merchant's key. */
public final class NativeAlipayChannel implements PaymentChannel {
    private final Activity activity;

    public NativeAlipayChannel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void pay(KSRechargeEntity order, RequestCallback<KSRechargeEntity> callback) {
        new UiTask<KSRechargeEntity>() {
            @Override
            protected ApiResult<KSRechargeEntity> doInBackground() {
                SignedOrderBuilder builder = new SignedOrderBuilder();
                builder.setRequest(new OrderParams(order));
                try {
                    // true returns the same order as a success; false becomes NOT_PAID with the
                    // nox_not_paid text.
                    return AlipayApp.pay(activity, builder.buildSignedOrder()) ? ApiResult.success(order)
                            : ApiResult.failure(PaymentException.NOT_PAID, activity.getString(R.string.nox_not_paid));
                } catch (PaymentException e) {
                    // A PaymentException, such as RsaSigner's code 3, keeps its code and message
                    // in the failure passed on.
                    return ApiResult.failure(e.getCode(), e.getMessage());
                }
            }

            @Override
            protected void onResult(ApiResult<KSRechargeEntity> result) {
                callback.onResult(result);
            }
        }.execute();
    }
}
