package com.telvovex.sdk.user.ui.view;

import android.widget.TextView;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.presenter.AutoLoginPresenter;

/**
 * Shows the saved account while the auto-login counts down, with a button to switch account.
 */
public class AutoLoginPrompt extends UserDialog {
    @Override
    void build() {
        root.addView(new TextView(getActivity()));
        button(R.string.user_switch, v -> {
            dismiss();
            ((NoxActivity) getActivity()).getLoginController().showLoginForced();
        });
        new AutoLoginPresenter(this).load();
    }

    public final void showAccount(String name) {
        ((TextView) root.getChildAt(0)).setText(getString(R.string.user_auto, name));
    }
}
