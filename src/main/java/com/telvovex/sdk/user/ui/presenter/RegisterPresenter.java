/*
 * Presenter for the registration dialog. submit and load run their actions at once, and
 * getInitTask hands back the init task. Each action is built on first use with this presenter and
 * then reused, and the dialog is held weakly so the presenter doesn't keep it in memory.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

import java.lang.ref.WeakReference;

public class RegisterPresenter {
    public static final String TAG = "RegisterPresenter";
    private UiAction submitTask;
    WeakReference<RegisterDialog> dialogRef;
    UserContext userContext;
    private UiAction loadTask;
    private UiTask initTask;

    public RegisterPresenter(RegisterDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
        this.userContext = (UserContext) ContextRegistry.get("user_context");
    }

    public final void submit() {
        if (this.submitTask == null) {
            this.submitTask = new RegisterSubmitAction(this);
        }

        this.submitTask.execute();
    }

    public final void load() {
        if (this.loadTask == null) {
            this.loadTask = new RegisterLoadAction(this);
        }

        this.loadTask.execute();
    }

    /**
     * Returned without executing.
     */
    public final UiTask getInitTask() {
        if (this.initTask == null) {
            this.initTask = new RegisterInitTask(this);
        }

        return this.initTask;
    }
}
