package com.telvovex.sdk.payment.ui.presenter;

class ExclusiveLoadTask extends StateLoadTask {
    ExclusiveLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getGameExclusive, (s, d) -> s.setExclusive(d));
    }
}
