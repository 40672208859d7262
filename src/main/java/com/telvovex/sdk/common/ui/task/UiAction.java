/*
 * Exposes UiTask's volatile flags, so another thread reads current values; both are false again
 * while a new execute runs.
 */
package com.telvovex.sdk.common.ui.task;

/**
 * A UiTask whose state others watch: finished and successful describe its last run.
 */
public abstract class UiAction<T> extends UiTask<T> {

    public final boolean isFinished() {
        return finished;
    }

    public final boolean isSuccessful() {
        return successful;
    }
}
