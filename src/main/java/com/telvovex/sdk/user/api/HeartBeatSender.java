/*
 * Sends one heartbeat per call to send. The token is read from the session and
 * UserContext.heartBeat is called inside the task's doInBackground. Whatever ApiResult comes back,
 * success or failure, goes to the callback from onResult. Nothing is kept between sends except the
 * UserContext.
 */
package com.telvovex.sdk.user.api;

import com.nox.client.entity.KSUserHeartBeatEntity;
import com.telvovex.sdk.common.callback.TaskCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.session.UserSession;
import com.telvovex.sdk.user.UserContext;

/** Sends a player's online heartbeat to the server and reports the answer to a callback. */
public final class HeartBeatSender {
    private final UserContext userContext;

    private HeartBeatSender(UserContext userContext) {
        this.userContext = userContext;
    }

    /**
     * Builds a new sender on every call, so no instance is shared.
     */
    public static HeartBeatSender getInstance(UserContext userContext) {
        return new HeartBeatSender(userContext);
    }

    public final void send(UserSession session, KSUserHeartBeatEntity entity, TaskCallback<KSUserHeartBeatEntity> callback) {
        new UiTask<KSUserHeartBeatEntity>() {
            @Override
            protected ApiResult<KSUserHeartBeatEntity> doInBackground() {
                return userContext.heartBeat(session.getToken(), entity);
            }

            @Override
            protected void onResult(ApiResult<KSUserHeartBeatEntity> result) {
                callback.onTaskFinished(result);
            }
        }.execute();
    }
}
