package com.telvovex.sdk.user.ui.presenter;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;

/** Shows the saved account and, unless the prompt is left, starts the auto-login after a countdown. */
final class AutoLoginLoadAction extends Step<KSUserEntity> {
    AutoLoginLoadAction(AutoLoginPresenter presenter) {
        super(presenter.userContext, null, fields -> ApiResult.success(presenter.userContext.getLastUser()), user -> {
            AutoLoginPrompt prompt = presenter.dialogRef.get();
            prompt.showAccount(user.getAccount());
            presenter.taskRunner.runDelayed(() -> {
                if (prompt.isAdded()) {
                    presenter.getRetryTask().execute();
                }
            }, 2000);
        });
    }
}
