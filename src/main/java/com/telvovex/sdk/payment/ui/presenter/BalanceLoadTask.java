package com.telvovex.sdk.payment.ui.presenter;

class BalanceLoadTask extends StateLoadTask {
    BalanceLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getBalance, (s, d) -> s.setBalance(d));
    }
}
