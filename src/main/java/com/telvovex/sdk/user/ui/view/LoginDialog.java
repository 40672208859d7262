/*
 * Builds the login form and wires its buttons to the controller's presenter. The nested LoginForm
 * keeps the saved account so the presenter can fill it in before or after the views exist.
 */
package com.telvovex.sdk.user.ui.view;

import android.widget.TextView;

import com.dalvotor.gameclient.R;
import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.user.ui.controller.LoginController;

/** The login dialog: account, password, and log in, register and forgot-password buttons. */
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
        // An account filled before the views existed appears here once they are built.
        field(R.string.user_account).setText(form.account);
        field(R.string.user_password);
        button(R.string.user_login, v -> controller.getPresenter().submit());
        button(R.string.user_register, v -> controller.register());
        button(R.string.user_forget, v -> controller.getPresenter().getForgetTask().execute());
        // Runs after the fields exist, so the load can write into them.
        controller.getPresenter().load();
    }

    public final LoginForm getLoginForm() {
        return form;
    }

    public final LoginController getController() {
        return controller;
    }

    /**
     * A forced login is not cancelable, which AutoLoginAction reads to skip the auto-login prompt.
     */
    public final void setForceLogin(boolean force) {
        setCancelable(!force);
    }

    /** The form's account; one filled before the views exist waits for them. */
    public final class LoginForm {
        private String account;

        public final void fill(KSUserEntity user) {
            account = user.getAccount();
            // root is null until onCreateView; child 0 is the account field, added first in build.
            if (root != null) {
                ((TextView) root.getChildAt(0)).setText(account);
            }
        }
    }
}
