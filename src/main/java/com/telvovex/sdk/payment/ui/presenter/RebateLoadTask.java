package com.telvovex.sdk.payment.ui.presenter;

class RebateLoadTask extends StateLoadTask {
    RebateLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getGameRebate, (s, d) -> s.setRebate(d));
    }
}
