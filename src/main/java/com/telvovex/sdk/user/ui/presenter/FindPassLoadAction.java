package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;

/** The phone step's load: its empty form needs nothing. */
final class FindPassLoadAction extends Step<Object> {
    FindPassLoadAction(FindPassInputTelPresenter presenter) {
        super(presenter.userContext, null, fields -> ApiResult.success(null), none -> {
        });
    }
}
