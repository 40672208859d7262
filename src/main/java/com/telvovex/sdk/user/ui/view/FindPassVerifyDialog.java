package com.telvovex.sdk.user.ui.view;

import android.os.Bundle;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.user.ui.presenter.FindPassVerifyPresenter;

/**
 * Password recovery's second step: the code from the SMS and the new password.
 */
public class FindPassVerifyDialog extends UserDialog {
    public static FindPassVerifyDialog newInstance(String phone) {
        FindPassVerifyDialog dialog = new FindPassVerifyDialog();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    void build() {
        FindPassVerifyPresenter presenter = new FindPassVerifyPresenter(this);
        field(R.string.user_code, false);
        field(R.string.user_password, true);
        button(R.string.user_next, v -> presenter.verify());
    }

    public final String getPhone() {
        return getArguments().getString("phone");
    }
}
