/*
 * Builds the recovery form's single phone field, read as fields[0] by the send task, and a next
 * button that starts the send through the presenter.
 */
package com.telvovex.sdk.user.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.user.ui.presenter.FindPassInputTelPresenter;

/** Password recovery's first step: the phone that gets the verification code. */
public class FindPassInputTelDialog extends UserDialog {
    @Override
    void build() {
        FindPassInputTelPresenter presenter = new FindPassInputTelPresenter(this);
        field(R.string.user_phone);
        button(R.string.user_next, v -> presenter.next());
    }
}
