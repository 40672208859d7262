/*
 * Completes one heartbeat send for UserOnlineReportService: it clears the service's pending flag,
 * then passes the result to the service's callback if one is set.
 */
package com.telvovex.sdk.user.services;

import com.nox.client.entity.KSUserHeartBeatEntity;
import com.telvovex.sdk.common.callback.TaskCallback;
import com.telvovex.sdk.common.result.ApiResult;

/** The sender's callback: frees the service for the next send, hands the answer on. */
final class ReportServiceHandle implements TaskCallback<KSUserHeartBeatEntity> {
    private final UserOnlineReportService service;

    ReportServiceHandle(UserOnlineReportService service) {
        this.service = service;
    }

    @Override
    public final void onTaskFinished(ApiResult<KSUserHeartBeatEntity> result) {
        // Cleared first, so the service can send again even when no callback is set and the result
        // is dropped.
        service.heartBeatPending = false;
        if (service.callback != null) {
            service.callback.onResult(result);
        }
    }
}
