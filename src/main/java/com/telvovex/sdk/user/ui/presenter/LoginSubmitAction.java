package com.telvovex.sdk.user.ui.presenter;

import com.nox.client.entity.KSUserEntity;

/** Logs in with the form's account and password, then runs the user check. */
final class LoginSubmitAction extends Step<KSUserEntity> {
    LoginSubmitAction(LoginPresenter presenter) {
        super(presenter.userContext, presenter.dialogRef, fields -> presenter.userContext.login(fields[0], fields[1]),
                user -> presenter.getLoginTask().execute());
    }
}
