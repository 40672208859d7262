/*
 * Presenter for the verification step of password recovery. verify runs a UiTask and submit runs a
 * UiAction. Each is built on its first call around this presenter and reused on later calls, and
 * the user context is read from the registry once, in the constructor.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

import java.lang.ref.WeakReference;

public class FindPassVerifyPresenter {
    public static final String TAG = "FindPassVerifyPresenter";
    WeakReference<FindPassVerifyDialog> dialogRef;
    UserContext userContext;
    private UiTask verifyTask;
    private UiAction submitTask;

    public FindPassVerifyPresenter(FindPassVerifyDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
        this.userContext = (UserContext) ContextRegistry.get("user_context");
    }

    public final void verify() {
        if (this.verifyTask == null) {
            this.verifyTask = new FindPassVerifyTask(this);
        }

        this.verifyTask.execute();
    }

    public final void submit() {
        if (this.submitTask == null) {
            this.submitTask = new FindPassSubmitAction(this);
        }

        this.submitTask.execute();
    }
}
