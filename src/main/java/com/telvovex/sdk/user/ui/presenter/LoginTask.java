package com.telvovex.sdk.user.ui.presenter;

import com.nox.client.entity.KSUserCheckEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiAction;

/** The check of the player who just logged in, handed to UserCheckCallback. */
final class LoginTask extends UiAction<KSUserCheckEntity> {
    final LoginPresenter presenter;

    LoginTask(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected ApiResult<KSUserCheckEntity> doInBackground() {
        return presenter.userContext.check();
    }

    @Override
    protected void onResult(ApiResult<KSUserCheckEntity> result) {
        new UserCheckCallback(this).finish(result);
    }
}
