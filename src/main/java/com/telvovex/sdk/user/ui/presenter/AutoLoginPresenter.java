/*
 * Presenter for the auto-login prompt that builds each of its three actions on first use and
 * reuses it afterwards. load runs its action right away, while getCheckTask and getRetryTask
 * return actions without running them. ParentCheckCallback runs the check task after a successful
 * check.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.runner.TaskRunner;
import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;

import java.lang.ref.WeakReference;

public class AutoLoginPresenter {
    static final String TAG = "AutoLoginPresenter";
    TaskRunner taskRunner;
    /**
     * Weak, so the presenter doesn't keep the prompt in memory; get() returns null once the prompt
     * is collected.
     */
    WeakReference<AutoLoginPrompt> dialogRef;
    UserContext userContext;
    private UiAction retryTask;
    private UiAction checkTask;
    private UiAction loadTask;

    public AutoLoginPresenter(AutoLoginPrompt dialog) {
        this.dialogRef = new WeakReference<>(dialog);
        this.userContext = (UserContext) ContextRegistry.get("user_context");
        this.taskRunner = new TaskRunner(this);
    }

    public final void load() {
        if (this.loadTask == null) {
            this.loadTask = new AutoLoginLoadAction(this);
        }

        this.loadTask.execute();
    }

    public final UiAction getCheckTask() {
        if (this.checkTask == null) {
            this.checkTask = new AutoLoginCheckAction(this);
        }

        return this.checkTask;
    }

    public final UiAction getRetryTask() {
        if (this.retryTask == null) {
            // The retry action is a ParentPresenter built around this presenter.
            this.retryTask = new ParentPresenter(this);
        }

        return this.retryTask;
    }


}
