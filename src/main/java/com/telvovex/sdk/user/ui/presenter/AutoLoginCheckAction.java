package com.telvovex.sdk.user.ui.presenter;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.controller.LoginController;

/** Logs in with the saved token and ends as a login does; on failure the login dialog shows. */
final class AutoLoginCheckAction extends Step<KSUserEntity> {
    private final AutoLoginPresenter presenter;

    AutoLoginCheckAction(AutoLoginPresenter presenter) {
        super(presenter.userContext, null, fields -> presenter.userContext.loginWithToken(),
                user -> controller(presenter).getPresenter().getCancelTask().execute());
        this.presenter = presenter;
    }

    @Override
    protected void onResult(ApiResult<KSUserEntity> result) {
        super.onResult(result);
        if (!result.isSuccess()) {
            LoginController controller = controller(presenter);
            presenter.dialogRef.get().dismiss();
            controller.showLoginForced();
        }
    }

    private static LoginController controller(AutoLoginPresenter presenter) {
        return ((NoxActivity) presenter.dialogRef.get().getActivity()).getLoginController();
    }
}
