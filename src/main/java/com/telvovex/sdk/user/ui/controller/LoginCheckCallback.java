/*
 * Handles the result of the user check started by LoginController.register. Success moves on to
 * the presenter's register action, six listed error codes show a message, and any other code is
 * ignored.
 */
package com.telvovex.sdk.user.ui.controller;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.config.callback.CheckCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;
import com.nox.client.entity.KSUserCheckEntity;

final class LoginCheckCallback implements CheckCallback {
    private LoginController controller;

    LoginCheckCallback(LoginController controller) {
        this.controller = controller;
    }


    @Override
    public final void finish(ApiResult<KSUserCheckEntity> apiResult) {
        if (apiResult.getCode() == ApiResult.CODE_SUCCESS) {
            this.controller.presenter.register();
        } else if (apiResult.getCode() == 10156 || apiResult.getCode() == 10157 ||
                apiResult.getCode() == 10158 || apiResult.getCode() == 10159 || apiResult.getCode() == 10012
                || apiResult.getCode() == 10013) {
            // Read from the registry only on the error path, to get the Android context the
            // display needs.
            UserContext userContext = (UserContext) ContextRegistry.get("user_context");
            String message;
            // Codes 10156 through 10159 show the detail text, while 10012 and 10013 show the
            // message; for example, code 10158 shows getDetail().
            if (apiResult.getCode() == 10156 || apiResult.getCode() == 10157 ||
                    apiResult.getCode() == 10158 || apiResult.getCode() == 10159) {
                message = apiResult.getDetail();
            } else {
                message = apiResult.getMessage();
            }
            MessageDisplay.getInstance().show(userContext.getContext(), message);
        }
    }
}
