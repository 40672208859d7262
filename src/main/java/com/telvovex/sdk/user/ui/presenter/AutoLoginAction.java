package com.telvovex.sdk.user.ui.presenter;

import android.app.Activity;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogShower;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;
import com.telvovex.sdk.user.ui.view.LoginDialog;

/** Unless the login is forced, a saved session opens the auto-login prompt instead of the dialog. */
final class AutoLoginAction extends Step<KSUserEntity> {
    AutoLoginAction(LoginPresenter presenter) {
        super(presenter.userContext, null, fields -> ApiResult.success(presenter.userContext.getLastUser()), user -> {
            LoginDialog dialog = presenter.dialogRef.get();
            if (user != null && dialog.isCancelable()) {
                Activity activity = dialog.getActivity();
                dialog.dismiss();
                DialogShower.show(activity, new AutoLoginPrompt());
            }
        });
    }
}
