/*
 * Lays out the prompt with a single switch-account button and hands the rest to
 * AutoLoginPresenter, whose load fills the title and schedules the auto-login.
 */
package com.telvovex.sdk.user.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.presenter.AutoLoginPresenter;

/** The auto-login prompt: the saved account in its title, and a switch-account button. */
public class AutoLoginPrompt extends UserDialog {
    @Override
    void build() {
        button(R.string.user_switch, v -> {
            // Dismissing before the 2 s delay ends is what makes AutoLoginLoadAction skip its
            // retry.
            dismiss();
            ((NoxActivity) getActivity()).getLoginController().showLoginForced();
        });
        new AutoLoginPresenter(this).load();
    }
}
