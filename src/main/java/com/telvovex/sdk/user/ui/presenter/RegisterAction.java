package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogShower;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/** Opens the register dialog. */
final class RegisterAction extends Step<Object> {
    RegisterAction(LoginPresenter presenter) {
        super(presenter.userContext, null, fields -> ApiResult.success(null),
                none -> DialogShower.show(presenter.dialogRef.get().getActivity(), new RegisterDialog()));
    }
}
