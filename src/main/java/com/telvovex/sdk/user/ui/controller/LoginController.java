/*
 * Drives the login dialog inside a NoxActivity. create wires together the activity, a LoginDialog
 * built around the controller and a LoginPresenter holding that dialog. The show methods look up a
 * fragment tagged with the dialog's class name. If a LoginDialog is already added, they pop the
 * back stack down to it; otherwise they show this controller's dialog through DialogShower.
 * register runs the user check in a UiTask's background step and hands the result to
 * LoginCheckCallback, which on success calls the presenter's register.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.Fragment;
import android.util.Log;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogShower;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.presenter.LoginPresenter;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.nox.client.entity.KSUserCheckEntity;
import com.nox.client.entity.KSUserEntity;

public class LoginController {

    private static final String TAG = "LoginController";
    private LoginDialog dialog;
    private NoxActivity activity;
    /**
     * Package-private; LoginCheckCallback reads it directly.
     */
    LoginPresenter presenter;

    /**
     * The dialog is created before the presenter because the presenter takes that dialog in its
     * constructor.
     */
    public static LoginController create(NoxActivity activity) {
        Logger.info(TAG, "loginController new Instance ");
        LoginController controller = new LoginController();
        controller.activity = activity;
        controller.dialog = LoginDialog.newInstance(controller);
        controller.presenter = new LoginPresenter(controller.dialog);
        return controller;
    }

    public final void showLogin() {
        // The lookup is by class name, so any fragment added under that tag is found, even one
        // that isn't this controller's dialog instance.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof LoginDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            try {
                // Flag 0 pops everything above the entry named after LoginDialog, which stays.
                // IllegalStateException, thrown once state is saved, is only logged.
                this.activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), 0);
            } catch (IllegalStateException e) {
                Logger.debug(TAG, e.getMessage());
            }
        } else {
            Logger.debug(TAG, "onShowLogin new!");
            DialogShower.show(this.activity, this.dialog);
        }

    }

    public final void showLoginWithEntity(KSUserEntity entity) {
        // Logs the caller's stack trace at error level on every call.
        Log.e(TAG, "onshowLogin---entity--->" + Log.getStackTraceString(new Throwable()));
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        // The form filled is the found fragment's, which may not be this.dialog, so the dialog on
        // screen is the one that gets the entity.
        if (fragment != null && fragment instanceof LoginDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            ((LoginDialog) fragment).getLoginForm().fill(entity);
            try {
                this.activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), 0);
            } catch (IllegalStateException e) {
                Logger.debug(TAG, e.getMessage());
            }
        } else {
            Logger.debug(TAG, "onShowLogin new!");
            // Filled before showing, so the form holds the entity when the dialog appears.
            dialog.getLoginForm().fill(entity);
            DialogShower.show(this.activity, this.dialog);
        }

    }

    /**
     * Same as showLogin, but the dialog can't be dismissed.
     */
    public final void showLoginForced() {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        // Forced mode is set on the found fragment before popping, so the dialog on screen is the
        // one changed.
        if (fragment != null && fragment instanceof LoginDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            ((LoginDialog) fragment).setForceLogin(true);
            try {
                this.activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), 0);
            } catch (IllegalStateException e) {
                // Unlike the other show methods, this one prints the failure with its stack trace
                // instead of logging it.
                e.printStackTrace();
            }
        } else {
            Logger.debug(TAG, "onShowLogin new!");
            dialog.setForceLogin(true);
            DialogShower.show(this.activity, this.dialog);
        }

    }

    /**
     * Ends the whole host activity, not just the dialog.
     */
    public final void finish() {
        this.activity.finish();
    }


    public final NoxActivity getActivity() {
        return this.activity;
    }

    public final LoginPresenter getPresenter() {
        return presenter;
    }

    /** The register button's user check; LoginCheckCallback goes on. */
    public final void register() {
        new UiTask<KSUserCheckEntity>() {
            @Override
            protected ApiResult<KSUserCheckEntity> doInBackground() {
                // Runs in the background step; the registry must hold a UserContext under
                // "user_context".
                return ((UserContext) ContextRegistry.get("user_context")).check();
            }

            @Override
            protected void onResult(ApiResult<KSUserCheckEntity> result) {
                // A new callback is built for each result, holding this controller so that success
                // reaches presenter.register.
                new LoginCheckCallback(LoginController.this).finish(result);
            }
        }.execute();
    }


}
