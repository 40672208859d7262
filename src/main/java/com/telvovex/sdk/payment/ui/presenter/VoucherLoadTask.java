package com.telvovex.sdk.payment.ui.presenter;

class VoucherLoadTask extends StateLoadTask {
    VoucherLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getGameVouchers, (s, d) -> s.setVouchers(d));
    }
}
