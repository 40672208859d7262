/*
 * Asks for the order's state by the fragment's "orderId" argument and reports it only as a
 * message: paid or unpaid text on success, the result's message on failure.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.Context;

import com.dalvotor.gameclient.R;
import com.nox.client.entity.KSRechargeEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.common.ui.task.UiAction;

class QrRefreshTask extends UiAction<KSRechargeEntity> {
    private final QrPaymentPresenter presenter;

    QrRefreshTask(QrPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected ApiResult<KSRechargeEntity> doInBackground() {
        return presenter.paymentContext.getOrderState(presenter.fragment.get().getArguments().getString("orderId"));
    }

    @Override
    protected void onResult(ApiResult<KSRechargeEntity> result) {
        Context context = presenter.fragment.get().getViewHolder().getContext();
        // getData is read only on success, and isPaid then picks between the two strings.
        MessageDisplay.getInstance().show(context, result.isSuccess() ? context.getString(
                result.getData().isPaid() ? R.string.lists_paid : R.string.lists_unpaid) : result.getMessage());
    }
}
