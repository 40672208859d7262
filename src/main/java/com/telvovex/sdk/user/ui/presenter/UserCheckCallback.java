/*
 * Handles the user check made for LoginTask. Success runs the login presenter's cancel task, codes
 * 10156 to 10159 show the result's detail, 10012 and 10013 show its message, and other codes show
 * nothing.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.config.callback.CheckCallback;
import com.nox.client.entity.KSUserCheckEntity;

final class UserCheckCallback implements CheckCallback {
    /**
     * The callback reaches the presenter through the task's package-private field.
     */
    private LoginTask task;

    UserCheckCallback(LoginTask task) {
        this.task = task;
    }

    @Override
    public final void finish(ApiResult<KSUserCheckEntity> result) {
        if (result.getCode() == ApiResult.CODE_SUCCESS) {
            task.presenter.getCancelTask().execute();
        } else if (result.getCode() == 10156 || result.getCode() == 10157 ||
                result.getCode() == 10158 || result.getCode() == 10159 || result.getCode() == 10012 ||
                result.getCode() == 10013) {
            MessageDisplay.getInstance().show(task.presenter.userContext.getContext(), result.getCode() == 10156 || result.getCode() == 10157
                    || result.getCode() == 10158 || result.getCode() == 10159 ? result.getDetail() : result.getMessage());
        }
    }
}
