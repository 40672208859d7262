package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.payment.ui.model.PaymentState;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

/** A checkout loader: puts the call's data (null on failure) in the PaymentState. */
class StateLoadTask extends UiAction<Object> {
    private final ConsumePresenter presenter;
    private final Supplier<ApiResult<Object>> call;
    private final BiConsumer<PaymentState, Object> store;

    <T> StateLoadTask(ConsumePresenter presenter, Supplier<ApiResult<T>> call, BiConsumer<PaymentState, T> store) {
        this.presenter = presenter;
        this.call = (Supplier) call;
        this.store = (BiConsumer) store;
    }

    @Override
    protected final ApiResult<Object> doInBackground() {
        return call.get();
    }

    @Override
    protected final void onResult(ApiResult<Object> result) {
        store.accept(presenter.fragment.get().getState(), result.getData());
        presenter.finishLoading();
    }
}
