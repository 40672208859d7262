/*
 * Implementations branch on the result's code to choose whether getDetail or getMessage holds the
 * reason to show.
 */
package com.telvovex.sdk.config.callback;

import com.telvovex.sdk.common.result.ApiResult;
import com.nox.client.entity.KSUserCheckEntity;

/**
 * Receives the server's user check on the main thread. Code 0 lets the player in; codes 10156 to
 * 10159 carry the reason in the detail, 10012 and 10013 in the message.
 */
public interface CheckCallback {
    void finish(ApiResult<KSUserCheckEntity> result);
}
