/*
 * Same shape as RequestCallback, for telling the code that started a task what its result was.
 */
package com.telvovex.sdk.common.callback;

import com.telvovex.sdk.common.result.ApiResult;

/**
 * Told on the main thread when a task that was handed this callback has finished.
 */
public interface TaskCallback<T> {
    void onTaskFinished(ApiResult<T> result);
}
