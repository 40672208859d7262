package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogShower;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

/** Has a code sent to the phone and opens the verify step. */
final class FindPassNextAction extends Step<String> {
    FindPassNextAction(FindPassInputTelPresenter presenter) {
        super(presenter.userContext, presenter.dialogRef, fields -> ApiResult.success(fields[0]), phone -> {
            presenter.getSendTask().execute();
            DialogShower.show(presenter.dialogRef.get().getActivity(), FindPassVerifyDialog.newInstance(phone));
        });
    }
}
