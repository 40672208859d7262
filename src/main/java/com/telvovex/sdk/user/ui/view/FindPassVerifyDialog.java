/*
 * Builds a three-field form of phone, code and new password, whose order gives fields[0] to
 * fields[2] for the verify and submit steps; the next button starts the verify.
 */
package com.telvovex.sdk.user.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.user.ui.presenter.FindPassVerifyPresenter;

/** Password recovery's second step: the phone, the code from the SMS and the new password. */
public class FindPassVerifyDialog extends UserDialog {
    /**
     * Set only through newInstance, before the view is built.
     */
    private String phone;

    public static FindPassVerifyDialog newInstance(String phone) {
        FindPassVerifyDialog dialog = new FindPassVerifyDialog();
        dialog.phone = phone;
        return dialog;
    }

    @Override
    void build() {
        FindPassVerifyPresenter presenter = new FindPassVerifyPresenter(this);
        field(R.string.user_phone).setText(phone);
        field(R.string.user_code);
        field(R.string.user_password);
        button(R.string.user_next, v -> presenter.verify());
    }
}
