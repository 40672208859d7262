package com.telvovex.sdk.payment.ui.presenter;

class DiscountLoadTask extends StateLoadTask {
    DiscountLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getGameDiscounts, (s, d) -> s.setDiscounts(d));
    }
}
