package com.telvovex.sdk.user.ui.presenter;

/** Asks the server to send a verification code to the phone. */
final class FindPassSendTask extends Step<Void> {
    FindPassSendTask(FindPassInputTelPresenter presenter) {
        super(presenter.userContext, presenter.dialogRef, fields -> presenter.userContext.sendSmsCode(fields[0]), none -> {
        });
    }
}
