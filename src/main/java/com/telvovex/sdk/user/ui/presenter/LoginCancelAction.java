package com.telvovex.sdk.user.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.nox.client.entity.KSUserHeartBeatEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.user.services.UserOnlineReportService;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;

/** Ends a login whose check passed: closes the dialog, binds the heartbeat and closes the activity. */
final class LoginCancelAction extends Step<KSUserHeartBeatEntity> {
    private static final String TAG = "com.telvovex.sdk.user.ui.d.c";
    private static ServiceConnection connection;

    LoginCancelAction(LoginPresenter presenter) {
        super(presenter.userContext, null, fields -> {
            KSUserHeartBeatEntity entity = new KSUserHeartBeatEntity();
            entity.setUid(presenter.userContext.getUid());
            entity.setAppId(presenter.userContext.getSdkContext().getAppId());
            return ApiResult.success(entity);
        }, entity -> {
            LoginDialog dialog = presenter.dialogRef.get();
            dialog.dismiss();
            Context context = presenter.userContext.getContext();
            // A binding starts its report once, so the last login's binding ends first.
            if (connection != null) {
                context.unbindService(connection);
            }
            connection = new UserOnlineReportService.ReportConnection(presenter.userContext,
                    beat -> Logger.debug(TAG, "heartBeat " + beat.getCode()));
            context.bindService(new Intent(context, UserOnlineReportService.class).putExtra("userHeartBeatEntity", entity),
                    connection, Context.BIND_AUTO_CREATE);
            dialog.getController().finish();
        });
    }
}
