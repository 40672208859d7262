/*
 * How channels and SDK calls hand one ApiResult, success or failure, back to the caller.
 */
package com.telvovex.sdk.common.callback;

import com.telvovex.sdk.common.result.ApiResult;

/**
 * Receives the outcome of a request on the main thread.
 */
public interface RequestCallback<T> {
    void onResult(ApiResult<T> result);
}
