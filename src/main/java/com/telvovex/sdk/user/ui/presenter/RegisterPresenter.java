package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

import java.lang.ref.WeakReference;

/**
 * Holds the register dialog weakly so the presenter does not keep it alive. Each action is created
 * on first use and reused.
 */
public class RegisterPresenter {
    public static final String TAG = "RegisterPresenter";
    private UiAction refreshTask;
    WeakReference<RegisterDialog> dialogRef;
    UserContext userContext;
    private UiAction loadTask;
    private UiTask submitTask;

    public RegisterPresenter(RegisterDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
        this.userContext = (UserContext) ContextRegistry.get("user_context");
    }

    /**
     * The refreshTask field holds the submit action.
     */
    public final void submit() {
        if (this.refreshTask == null) {
            this.refreshTask = new RegisterSubmitAction(this);
        }

        this.refreshTask.execute();
    }

    public final void load() {
        if (this.loadTask == null) {
            this.loadTask = new RegisterLoadAction(this);
        }

        this.loadTask.execute();
    }

    /**
     * Returned without executing. The submitTask field holds this init task.
     */
    public final UiTask getInitTask() {
        if (this.submitTask == null) {
            this.submitTask = new RegisterInitTask(this);
        }

        return this.submitTask;
    }
}
