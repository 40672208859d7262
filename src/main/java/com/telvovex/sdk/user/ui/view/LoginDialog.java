package com.telvovex.sdk.user.ui.view;

import android.widget.TextView;

import com.dalvotor.gameclient.R;
import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.user.ui.controller.LoginController;
import com.telvovex.sdk.user.ui.presenter.LoginPresenter;

/**
 * The login dialog: account and password, with buttons to log in, register or recover the password.
 */
public class LoginDialog extends UserDialog {
    private final LoginForm form = new LoginForm();
    private LoginController controller;

    public static LoginDialog newInstance(LoginController controller) {
        LoginDialog dialog = new LoginDialog();
        dialog.controller = controller;
        return dialog;
    }

    @Override
    void build() {
        LoginPresenter presenter = controller.getPresenter();
        form.account = field(R.string.user_account, false);
        form.account.setText(form.name);
        field(R.string.user_password, true);
        button(R.string.user_login, v -> presenter.submit());
        button(R.string.user_register, v -> controller.register());
        button(R.string.user_forget, v -> presenter.getForgetTask().execute());
        presenter.load();
    }

    public final LoginForm getLoginForm() {
        return form;
    }

    public final LoginController getController() {
        return controller;
    }

    /**
     * A forced login can't be dismissed.
     */
    public final void setForceLogin(boolean force) {
        setCancelable(!force);
    }

    /**
     * The account of the form; one filled in before the views exist waits for them.
     */
    public static final class LoginForm {
        private String name;
        private TextView account;

        public final void fill(KSUserEntity user) {
            name = user.getAccount();
            if (account != null) {
                account.setText(name);
            }
        }
    }
}
