/*
 * Shows the pay page in a WebView inside an alert dialog, with the order id as the order_id query
 * parameter. Closing the dialog starts a UiTask that asks PaymentContext for the order's state and
 * reports it through the callback. The outcome comes from the server's order state, not from
 * anything the page does.
 */
package com.telvovex.sdk.payment.channel.wap.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import com.dalvotor.gameclient.R;
import com.nox.client.entity.KSRechargeEntity;
import com.telvovex.sdk.common.callback.RequestCallback;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.channel.base.payment.PaymentChannel;
import com.telvovex.sdk.payment.exception.PaymentException;

/** Pays on the page of setting "nox_pay_url"; once it is closed, asks the server if it was paid. */
public final class WapPaymentChannel implements PaymentChannel {
    private final SdkContext sdkContext;
    private final Activity activity;

    public WapPaymentChannel(SdkContext sdkContext, Activity activity) {
        this.sdkContext = sdkContext;
        this.activity = activity;
    }

    @Override
    public final void pay(KSRechargeEntity order, RequestCallback<KSRechargeEntity> callback) {
        WebView page = new WebView(activity);
        page.getSettings().setJavaScriptEnabled(true);
        page.loadUrl(sdkContext.getSetting("nox_pay_url") + "?order_id=" + order.getOrderId());
        // The check runs on every dismissal, whether the player paid or backed out, so each dialog
        // leads to one answer.
        new AlertDialog.Builder(activity).setView(page).setOnDismissListener(closed -> new UiTask<KSRechargeEntity>() {
            @Override
            protected ApiResult<KSRechargeEntity> doInBackground() {
                ApiResult<KSRechargeEntity> state = ((PaymentContext) ContextRegistry.get("payment_context"))
                        .getOrderState(order.getOrderId());
                // A server success for an unpaid order becomes NOT_PAID; a paid order or a server
                // failure is passed on with its own code.
                return state.isSuccess() && !state.getData().isPaid() ? ApiResult.failure(
                        PaymentException.NOT_PAID, activity.getString(R.string.nox_not_paid)) : state;
            }

            @Override
            protected void onResult(ApiResult<KSRechargeEntity> result) {
                callback.onResult(result);
            }
        }.execute()).show();
    }
}
