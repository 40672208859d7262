/*
 * Presenter behind LoginDialog that builds each login action lazily around itself and keeps it for
 * reuse. load, submit and register execute their actions immediately, while getCancelTask,
 * getLoginTask and getForgetTask return actions for the caller to run. UserCheckCallback runs the
 * cancel task after a successful check in LoginTask, and LoginController's check callback calls
 * register.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.runner.TaskRunner;
import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;

import java.lang.ref.WeakReference;

public class LoginPresenter {
    public static final String TAG = "LoginPresenter";
    WeakReference<LoginDialog> dialogRef;
    UserContext userContext;
    private UiTask loadTask;
    private UiAction autoLoginTask;
    private UiAction submitTask;
    private UiAction registerTask;
    private UiAction forgetTask;
    private UiAction loginTask;
    private UiAction cancelTask;

    public LoginPresenter(LoginDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
        this.userContext = (UserContext) ContextRegistry.get("user_context");
        // The runner isn't stored in a field, unlike in AutoLoginPresenter.
        new TaskRunner(this);
    }

    public final void load() {
        Logger.debug(TAG, "runLoad");
        if (this.loadTask == null) {
            this.loadTask = new LoginLoadTask(this);
        }

        // Every load call executes the load task first and then the auto-login action.
        this.loadTask.execute();
        if (this.autoLoginTask == null) {
            this.autoLoginTask = new AutoLoginAction(this);
        }

        this.autoLoginTask.execute();
    }

    public final void submit() {
        if (this.submitTask == null) {
            this.submitTask = new LoginSubmitAction(this);
        }

        this.submitTask.execute();
    }

    public final UiAction getCancelTask() {
        if (this.cancelTask == null) {
            this.cancelTask = new LoginCancelAction(this);
        }

        return this.cancelTask;
    }

    public final UiAction getLoginTask() {
        if (this.loginTask == null) {
            this.loginTask = new LoginTask(this);
        }

        return this.loginTask;
    }

    public final void register() {
        if (this.registerTask == null) {
            this.registerTask = new RegisterAction(this);
        }

        this.registerTask.execute();
    }

    public final UiAction getForgetTask() {
        if (this.forgetTask == null) {
            this.forgetTask = new ForgetPasswordAction(this);
        }

        return this.forgetTask;
    }
}
