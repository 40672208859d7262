/*
 * The subclasses differ only in their work and next functions, or in overriding onResult. They
 * chain by having next execute another presenter task: a login leads to the login task, a register
 * to the same login task, and the recovery send to the verify dialog. A failing step shows its
 * message and ends the chain there. LoginCancelAction keeps one static service connection shared
 * by every login presenter.
 */
package com.telvovex.sdk.user.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvotor.gameclient.R;
import com.nox.client.entity.KSUserCheckEntity;
import com.nox.client.entity.KSUserEntity;
import com.nox.client.entity.KSUserHeartBeatEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogShower;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.controller.LoginController;
import com.telvovex.sdk.user.services.UserOnlineReportService;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.telvovex.sdk.user.ui.view.UserDialog;
import com.telvovex.sdk.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.function.BiFunction;
import java.util.function.Consumer;

/**
 * A user step (every step of the user presenters follows): reads the form on the main thread, an
 * empty field shows a message; works off it; a failure shows the server's message.
 */
class Step<T> extends UiAction<T> {
    /**
     * Looked up by the "user_context" key when each step is built, so the registry must hold it
     * before any step is created.
     */
    private final UserContext userContext = (UserContext) ContextRegistry.get("user_context");
    /**
     * Null means the step has no form; a weak reference does not keep the dialog alive.
     */
    private final WeakReference<? extends UserDialog> form;
    /**
     * Gets the context and the field texts in the order the dialog added its fields, as fields[0],
     * fields[1] and so on.
     */
    private final BiFunction<UserContext, String[], ApiResult<T>> work;
    /**
     * Gets the result's data only on success; it is null in steps whose onResult never calls it.
     */
    private final Consumer<T> next;
    /**
     * Set in onStart and read in doInBackground, so the texts taken on the main thread reach the
     * work.
     */
    private String[] fields;

    Step(WeakReference<? extends UserDialog> form, BiFunction<UserContext, String[], ApiResult<T>> work, Consumer<T> next) {
        this.form = form;
        this.work = work;
        this.next = next;
    }

    /**
     * Takes no form and uses work that always succeeds with null data, so next is called with
     * null; used by steps that only open a dialog or start another task.
     */
    Step(Consumer<T> next) {
        this(null, (user, fields) -> ApiResult.success(null), next);
    }

    @Override
    protected boolean onStart() {
        // Without a form the array is empty, so the empty check below never stops the step.
        fields = form == null ? new String[0] : form.get().fields();
        // Only an exactly empty text counts: fields {"bob", ""} show the user_empty message and
        // give false, while {"bob", " "} pass.
        if (Arrays.asList(fields).contains("")) {
            MessageDisplay.getInstance().show(userContext.getContext(), userContext.getContext().getString(R.string.user_empty));
            return false;
        }
        return true;
    }

    @Override
    protected ApiResult<T> doInBackground() {
        return work.apply(userContext, fields);
    }

    @Override
    protected void onResult(ApiResult<T> result) {
        // On failure next is never called, so a chain of steps stops at the first failing one.
        if (result.isSuccess()) {
            next.accept(result.getData());
        } else {
            MessageDisplay.getInstance().show(userContext.getContext(), result.getMessage());
        }
    }
}

/** Fills the login form with the last account. */
final class LoginLoadTask extends Step<KSUserEntity> {
    LoginLoadTask(LoginPresenter presenter) {
        // No saved account gives null data and leaves the form untouched; fill also works before
        // the views exist.
        super(null, (user, fields) -> ApiResult.success(user.getLastUser()), last -> {
            if (last != null) {
                presenter.dialogRef.get().getLoginForm().fill(last);
            }
        });
    }
}

/** Unless the login is forced, a saved session opens the auto-login prompt instead. */
final class AutoLoginAction extends Step<KSUserEntity> {
    AutoLoginAction(LoginPresenter presenter) {
        super(null, (user, fields) -> ApiResult.success(user.getLastUser()), last -> {
            LoginDialog dialog = presenter.dialogRef.get();
            // A dialog that is not cancelable is a forced login, set by setForceLogin(true), so it
            // stays and the prompt is skipped; otherwise a saved account replaces the dialog with
            // the prompt.
            if (last != null && dialog.isCancelable()) {
                // Taken before dismiss so the prompt is shown on the activity the dialog was on.
                Activity activity = dialog.getActivity();
                dialog.dismiss();
                DialogShower.show(activity, new AutoLoginPrompt());
            }
        });
    }
}

/** Logs in, then runs the user check. */
final class LoginSubmitAction extends Step<KSUserEntity> {
    LoginSubmitAction(LoginPresenter presenter) {
        // fields[0] is the account and fields[1] the password, in LoginDialog's order; after a
        // successful login the presenter's login task runs.
        super(presenter.dialogRef, (user, fields) -> user.login(fields[0], fields[1]),
                done -> presenter.getLoginTask().execute());
    }
}

/** Checks the player who logged in. */
final class LoginTask extends Step<KSUserCheckEntity> {
    final LoginPresenter presenter;

    LoginTask(LoginPresenter presenter) {
        // next stays null because onResult below replaces the default and never calls it.
        super(null, (user, fields) -> user.check(), null);
        this.presenter = presenter;
    }

    @Override
    protected void onResult(ApiResult<KSUserCheckEntity> result) {
        // Every result, success or failure, goes to a new UserCheckCallback built on this task.
        new UserCheckCallback(this).finish(result);
    }
}

/** Ends a login: closes the dialog, binds the heartbeat, closes the activity. */
final class LoginCancelAction extends Step<KSUserHeartBeatEntity> {
    /**
     * Static, so it is shared by every LoginCancelAction and outlives the presenter that made it;
     * it holds the latest binding so the next login can unbind it.
     */
    private static UserOnlineReportService.ReportConnection connection;

    LoginCancelAction(LoginPresenter presenter) {
        super(null, (user, fields) -> {
            // Built in the background from the user context, holding the player's uid and the
            // SDK's app id, then passed to next as the data.
            KSUserHeartBeatEntity entity = new KSUserHeartBeatEntity();
            entity.setUid(user.getUid());
            entity.setAppId(user.getSdkContext().getAppId());
            return ApiResult.success(entity);
        }, entity -> {
            LoginDialog dialog = presenter.dialogRef.get();
            dialog.dismiss();
            Context context = presenter.userContext.getContext();
            // A binding reports once, so the last login's binding ends first.
            if (connection != null) {
                context.unbindService(connection);
            }
            // The connection's callback only logs the code of each heartbeat answer under
            // LoginPresenter.TAG.
            connection = new UserOnlineReportService.ReportConnection(presenter.userContext,
                    beat -> Logger.debug(LoginPresenter.TAG, "heartBeat " + beat.getCode()));
            // The entity reaches the service as the "userHeartBeatEntity" extra, and
            // BIND_AUTO_CREATE starts the service if it is not running. The binding is made on the
            // user context's Context, not on the dialog's activity.
            context.bindService(new Intent(context, UserOnlineReportService.class).putExtra("userHeartBeatEntity", entity),
                    connection, Context.BIND_AUTO_CREATE);
            dialog.getController().finish();
        });
    }
}

/** Opens the register dialog. */
final class RegisterAction extends Step<Object> {
    RegisterAction(LoginPresenter presenter) {
        // next gets null here; only the dialog's activity is used.
        super(none -> DialogShower.show(presenter.dialogRef.get().getActivity(), new RegisterDialog()));
    }
}

/** Opens password recovery. */
final class ForgetPasswordAction extends Step<Object> {
    ForgetPasswordAction(LoginPresenter presenter) {
        super(none -> DialogShower.show(presenter.dialogRef.get().getActivity(), new FindPassInputTelDialog()));
    }
}

/** Shows the saved account; unless the prompt is left, the auto-login starts after 2 s. */
final class AutoLoginLoadAction extends Step<KSUserEntity> {
    AutoLoginLoadAction(AutoLoginPresenter presenter) {
        // last is used without a null check; AutoLoginAction opens this prompt only when a saved
        // account exists.
        super(null, (user, fields) -> ApiResult.success(user.getLastUser()), last -> {
            AutoLoginPrompt prompt = presenter.dialogRef.get();
            prompt.getDialog().setTitle(prompt.getString(R.string.user_auto, last.getAccount()));
            // After 2000 ms the retry runs only if the prompt is still added; pressing
            // switch-account dismisses it first, so no auto-login follows.
            presenter.taskRunner.runDelayed(() -> {
                if (prompt.isAdded()) {
                    presenter.getRetryTask().execute();
                }
            }, 2000);
        });
    }
}

/** Checks the saved player. */
final class ParentPresenter extends Step<KSUserCheckEntity> {
    final AutoLoginPresenter autoLoginPresenter;

    ParentPresenter(AutoLoginPresenter autoLoginPresenter) {
        // Same shape as LoginTask: there is no next, and every check result goes to a
        // ParentCheckCallback built on this step.
        super(null, (user, fields) -> user.check(), null);
        this.autoLoginPresenter = autoLoginPresenter;
    }

    @Override
    protected void onResult(ApiResult<KSUserCheckEntity> result) {
        new ParentCheckCallback(this).finish(result);
    }
}

/** Logs in with the saved token; on failure the login dialog shows. */
final class AutoLoginCheckAction extends Step<KSUserEntity> {
    private final AutoLoginPresenter presenter;

    AutoLoginCheckAction(AutoLoginPresenter presenter) {
        // next stays null; onResult below handles both outcomes.
        super(null, (user, fields) -> user.loginWithToken(), null);
        this.presenter = presenter;
    }

    @Override
    protected void onResult(ApiResult<KSUserEntity> result) {
        // The prompt must sit on a NoxActivity, whose LoginController is used for both outcomes.
        LoginController controller = ((NoxActivity) presenter.dialogRef.get().getActivity()).getLoginController();
        if (result.isSuccess()) {
            // Success runs the login presenter's cancel task, not one of this presenter's.
            controller.getPresenter().getCancelTask().execute();
        } else {
            // Shows the server's message through Step's failure branch, then swaps the prompt for
            // a forced login.
            super.onResult(result);
            presenter.dialogRef.get().dismiss();
            controller.showLoginForced();
        }
    }
}

/** Loads nothing: the form starts empty. */
final class RegisterLoadAction extends Step<Object> {
    RegisterLoadAction(RegisterPresenter presenter) {
        // Nothing to load; next ignores its null data.
        super(none -> {
        });
    }
}

/** Sets up nothing: the form starts empty. */
final class RegisterInitTask extends Step<Object> {
    RegisterInitTask(RegisterPresenter presenter) {
        super(none -> {
        });
    }
}

/** Registers and logs in; the login's check follows. */
final class RegisterSubmitAction extends Step<KSUserEntity> {
    RegisterSubmitAction(RegisterPresenter presenter) {
        super(presenter.dialogRef, (user, fields) -> {
            // Register and login both use fields[0] as the account and fields[1] as the password.
            // A failed register returns its own result so its message shows. A failed login after
            // a successful register shows the login's message.
            ApiResult<KSUserEntity> result = user.register(fields[0], fields[1]);
            return result.isSuccess() ? user.login(fields[0], fields[1]) : result;
        }, done -> ((NoxActivity) presenter.dialogRef.get().getActivity()).getLoginController().getPresenter()
                .getLoginTask().execute());
    }
}

/** Loads nothing: the form starts empty. */
final class FindPassLoadAction extends Step<Object> {
    FindPassLoadAction(FindPassInputTelPresenter presenter) {
        super(none -> {
        });
    }
}

/** Starts the send; the send task reads and checks the phone. */
final class FindPassNextAction extends Step<Object> {
    FindPassNextAction(FindPassInputTelPresenter presenter) {
        // Has no form of its own; the send task reads the phone and does the empty check.
        super(none -> presenter.getSendTask().execute());
    }
}

/** Has the server send a code to the phone, then asks for the code. */
final class FindPassSendTask extends Step<String> {
    FindPassSendTask(FindPassInputTelPresenter presenter) {
        // withData(fields[0]) makes the data the typed phone number, so next opens the verify
        // dialog already holding it.
        super(presenter.dialogRef, (user, fields) -> user.sendSmsCode(fields[0]).withData(fields[0]),
                phone -> DialogShower.show(presenter.dialogRef.get().getActivity(), FindPassVerifyDialog.newInstance(phone)));
    }
}

/** Checks the code, then sets the password. */
final class FindPassVerifyTask extends Step<Void> {
    FindPassVerifyTask(FindPassVerifyPresenter presenter) {
        // fields[0] is the phone and fields[1] the code, in FindPassVerifyDialog's order; on
        // success submit runs.
        super(presenter.dialogRef, (user, fields) -> user.verifySmsCode(fields[0], fields[1]),
                none -> presenter.submit());
    }
}

/** Sets the new password, then shows the login. */
final class FindPassSubmitAction extends Step<Void> {
    FindPassSubmitAction(FindPassVerifyPresenter presenter) {
        super(presenter.dialogRef,
                (user, fields) -> user.resetPassword(fields[0], fields[1], fields[2]), none -> {
                    FindPassVerifyDialog dialog = presenter.dialogRef.get();
                    MessageDisplay.getInstance().show(dialog.getActivity(), dialog.getString(R.string.user_reset));
                    ((NoxActivity) dialog.getActivity()).getLoginController().showLogin();
                });
    }
}
