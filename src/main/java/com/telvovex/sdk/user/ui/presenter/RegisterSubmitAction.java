package com.telvovex.sdk.user.ui.presenter;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

/** Registers the account and logs it in; the login's check and end follow. */
final class RegisterSubmitAction extends Step<KSUserEntity> {
    RegisterSubmitAction(RegisterPresenter presenter) {
        super(presenter.userContext, presenter.dialogRef, fields -> {
            ApiResult<KSUserEntity> result = presenter.userContext.register(fields[0], fields[1]);
            return result.isSuccess() ? presenter.userContext.login(fields[0], fields[1]) : result;
        }, user -> ((NoxActivity) presenter.dialogRef.get().getActivity()).getLoginController().getPresenter()
                .getLoginTask().execute());
    }
}
