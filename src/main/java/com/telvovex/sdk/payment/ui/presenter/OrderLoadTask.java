package com.telvovex.sdk.payment.ui.presenter;

import android.os.Bundle;

/** The purchase as the player's order; then starts the consume and discount loaders, on failure too. */
class OrderLoadTask extends StateLoadTask {
    OrderLoadTask(ConsumePresenter p) {
        super(p, () -> {
            Bundle args = p.fragment.get().getArguments();
            return p.paymentContext.getOrder(args.getString("orderId"), args.getString("goodsTitle"), args.getLong("coin"));
        }, (s, order) -> {
            p.getConsumeLoader().execute();
            p.getDiscountLoader().execute();
        });
    }
}
