package com.telvovex.sdk.user.ui.presenter;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.common.result.ApiResult;

/** Fills the login form with the last account logged in on this device. */
final class LoginLoadTask extends Step<KSUserEntity> {
    LoginLoadTask(LoginPresenter presenter) {
        super(presenter.userContext, null, fields -> ApiResult.success(presenter.userContext.getLastUser()), user -> {
            if (user != null) {
                presenter.dialogRef.get().getLoginForm().fill(user);
            }
        });
    }
}
