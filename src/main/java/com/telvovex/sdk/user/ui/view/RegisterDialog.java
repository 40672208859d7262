/*
 * Builds the register form, with account then password as fields[0] and fields[1] and a submit
 * button, and runs the presenter's init task once the views exist.
 */
package com.telvovex.sdk.user.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.user.ui.presenter.RegisterPresenter;

/** The register dialog: account, password and a submit button. */
public class RegisterDialog extends UserDialog {
    @Override
    void build() {
        RegisterPresenter presenter = new RegisterPresenter(this);
        field(R.string.user_account);
        field(R.string.user_password);
        button(R.string.user_register, v -> presenter.submit());
        presenter.getInitTask().execute();
    }
}
