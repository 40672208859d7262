package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogShower;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

/** Opens the phone step of password recovery. */
final class ForgetPasswordAction extends Step<Object> {
    ForgetPasswordAction(LoginPresenter presenter) {
        super(presenter.userContext, null, fields -> ApiResult.success(null),
                none -> DialogShower.show(presenter.dialogRef.get().getActivity(), new FindPassInputTelDialog()));
    }
}
