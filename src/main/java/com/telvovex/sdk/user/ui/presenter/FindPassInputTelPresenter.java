/*
 * Load and next run their actions at once, while getSendTask returns the send task for the caller
 * to run. Each action is created on first use around this presenter and then reused, so repeated
 * calls share one instance. The weakly held dialog and the two contexts are package-private
 * fields.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * Presenter for the phone-number step of password recovery. The user and config contexts are read
 * from the context registry once, at construction.
 */
public class FindPassInputTelPresenter {
    public static final String TAG = "FindPassInputTelPresenter";
    /**
     * Weak, so the presenter doesn't keep the dialog in memory; get() gives null once the dialog
     * is collected.
     */
    WeakReference<FindPassInputTelDialog> dialogRef;
    UserContext userContext;
    /**
     * Fetched once in the constructor, so a config context registered later isn't seen.
     */
    ConfigContext config;
    private UiAction nextTask;
    private UiAction loadTask;
    private UiTask sendTask;

    public FindPassInputTelPresenter(FindPassInputTelDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
        this.userContext = (UserContext) ContextRegistry.get("user_context");
        this.config = (ConfigContext) ContextRegistry.get("config_context");
    }

    public final void load() {
        Logger.debug(TAG, "runLoad");
        if (this.loadTask == null) {
            this.loadTask = new FindPassLoadAction(this);
        }

        this.loadTask.execute();
    }

    public final void next() {
        if (this.nextTask == null) {
            this.nextTask = new FindPassNextAction(this);
        }

        this.nextTask.execute();
    }

    /**
     * Created but not executed here; the caller runs it.
     */
    public final UiTask getSendTask() {
        if (this.sendTask == null) {
            this.sendTask = new FindPassSendTask(this);
        }

        return this.sendTask;
    }
}
