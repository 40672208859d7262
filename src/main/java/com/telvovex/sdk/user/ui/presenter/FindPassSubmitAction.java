package com.telvovex.sdk.user.ui.presenter;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

/** Sets the new password; then the login dialog shows again. */
final class FindPassSubmitAction extends Step<Void> {
    FindPassSubmitAction(FindPassVerifyPresenter presenter) {
        super(presenter.userContext, presenter.dialogRef,
                fields -> presenter.userContext.resetPassword(presenter.dialogRef.get().getPhone(), fields[0], fields[1]),
                none -> {
                    FindPassVerifyDialog dialog = presenter.dialogRef.get();
                    MessageDisplay.getInstance().show(dialog.getActivity(), dialog.getString(R.string.user_reset_done));
                    ((NoxActivity) dialog.getActivity()).getLoginController().showLogin();
                });
    }
}
