package com.telvovex.sdk.user.ui.presenter;

import com.nox.client.entity.KSUserCheckEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiAction;

/** The check of the saved player, handed to ParentCheckCallback. */
final class ParentPresenter extends UiAction<KSUserCheckEntity> {
    final AutoLoginPresenter autoLoginPresenter;

    ParentPresenter(AutoLoginPresenter autoLoginPresenter) {
        this.autoLoginPresenter = autoLoginPresenter;
    }

    @Override
    protected ApiResult<KSUserCheckEntity> doInBackground() {
        return autoLoginPresenter.userContext.check();
    }

    @Override
    protected void onResult(ApiResult<KSUserCheckEntity> result) {
        new ParentCheckCallback(this).finish(result);
    }
}
