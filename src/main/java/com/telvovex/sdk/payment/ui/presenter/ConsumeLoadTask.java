package com.telvovex.sdk.payment.ui.presenter;

class ConsumeLoadTask extends StateLoadTask {
    ConsumeLoadTask(ConsumePresenter p) {
        super(p, () -> p.paymentContext.getConsume(p.fragment.get().getArguments().getString("orderId")), (s, d) -> s.setConsume(d));
    }
}
