package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;

/** Run when the register dialog opens: its empty form needs nothing. */
final class RegisterInitTask extends Step<Object> {
    RegisterInitTask(RegisterPresenter presenter) {
        super(presenter.userContext, null, fields -> ApiResult.success(null), none -> {
        });
    }
}
