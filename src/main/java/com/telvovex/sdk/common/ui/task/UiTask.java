/*
 * The volatile finished and successful flags, read through UiAction, are reset at each execute.
 * They are set on the main thread just before onResult.
 */
package com.telvovex.sdk.common.ui.task;

import android.os.Handler;
import android.os.Looper;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of every loader and action of the SDK. execute() runs onStart on the caller's thread, then
 * doInBackground on a worker thread, and hands its ApiResult to onResult on the main thread.
 */
public abstract class UiTask<T> {
    private static final String TAG = "com.telvovex.sdk.common.ui.task.UiTask";
    /**
     * The cached pool starts a thread for each concurrent task and reuses idle ones; daemon
     * threads do not keep the process alive.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });
    volatile boolean finished;
    volatile boolean successful;

    public final void execute() {
        finished = false;
        successful = false;
        if (!onStart()) {
            finished = true;
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            ApiResult<T> result;
            try {
                result = doInBackground();
            } catch (RuntimeException e) {
                Logger.debug(TAG, String.valueOf(e));
                result = ApiResult.failure(ApiResult.CODE_ERROR, String.valueOf(e.getMessage()));
            }
            final ApiResult<T> answer = result;
            main.post(() -> {
                // The flags are set before onResult, so a watcher called from it already sees the
                // run as done.
                successful = answer.isSuccess();
                finished = true;
                onResult(answer);
            });
        });
    }

    /**
     * Runs before the work, on the caller's thread. Returning false ends this run at once,
     * finished and unsuccessful, without any work: a form with an empty field, for example.
     */
    protected boolean onStart() {
        return true;
    }

    protected abstract ApiResult<T> doInBackground();

    protected abstract void onResult(ApiResult<T> result);
}
