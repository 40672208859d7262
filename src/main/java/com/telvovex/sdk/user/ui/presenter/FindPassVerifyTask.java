package com.telvovex.sdk.user.ui.presenter;

/** Checks the code with the server; a right code goes on to set the new password. */
final class FindPassVerifyTask extends Step<Void> {
    FindPassVerifyTask(FindPassVerifyPresenter presenter) {
        super(presenter.userContext, presenter.dialogRef,
                fields -> presenter.userContext.verifySmsCode(presenter.dialogRef.get().getPhone(), fields[0]),
                none -> presenter.submit());
    }
}
