/*
 * Single host for the SDK's screens. On a fresh start, onCreate reads the page extra and either
 * opens the login through its LoginController or adds the named fragment over the whole content
 * area.
 */
package com.telvovex.sdk.ui.common.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.telvovex.sdk.user.ui.controller.LoginController;

/**
 * The SDK's host activity. Started without EXTRA_PAGE it shows the login; with EXTRA_PAGE, the
 * class name of one of the SDK's fragments, it shows that screen, with the intent's extras as the
 * fragment's arguments.
 */
public class NoxActivity extends Activity {
    public static final String EXTRA_PAGE = "nox_page";
    private LoginController loginController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is created on every onCreate, restores included, so getLoginController
        // never returns a controller from an earlier instance.
        loginController = LoginController.create(this);
        String page = getIntent().getStringExtra(EXTRA_PAGE);
        // After a restore, the fragment manager brings back what was shown, so adding the page
        // again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        if (page == null) {
            loginController.showLogin();
        } else {
            Fragment fragment = Fragment.instantiate(this, page, getIntent().getExtras());
            // The class name also serves as the fragment's tag.
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment, page).commit();
        }
    }

    public final LoginController getLoginController() {
        return loginController;
    }
}
