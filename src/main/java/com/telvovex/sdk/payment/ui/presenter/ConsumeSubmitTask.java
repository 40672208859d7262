package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSConsumeEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiAction;

/** Pays in coin when coin covers it all, else the fragment asks the picked channel for the rest. */
class ConsumeSubmitTask extends UiAction<KSConsumeEntity> {
    private final ConsumePresenter presenter;

    ConsumeSubmitTask(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected final boolean onStart() {
        return !presenter.fragment.get().askChannel();
    }

    @Override
    protected final ApiResult<KSConsumeEntity> doInBackground() {
        return presenter.paymentContext.submitConsume(presenter.fragment.get().getState().getConsume());
    }

    @Override
    protected final void onResult(ApiResult<KSConsumeEntity> result) {
        presenter.fragment.get().showResult(result);
    }
}
