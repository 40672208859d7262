package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;

/** The register dialog's load: its empty form needs nothing. */
final class RegisterLoadAction extends Step<Object> {
    RegisterLoadAction(RegisterPresenter presenter) {
        super(presenter.userContext, null, fields -> ApiResult.success(null), none -> {
        });
    }
}
