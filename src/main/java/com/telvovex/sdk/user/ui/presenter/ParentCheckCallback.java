/*
 * Handles the user check on the auto-login retry path. On success it runs the auto-login
 * presenter's check task; for six listed error codes it shows a message.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.config.callback.CheckCallback;
import com.nox.client.entity.KSUserCheckEntity;

final class ParentCheckCallback implements CheckCallback {
    private ParentPresenter presenter;

    ParentCheckCallback(ParentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void finish(ApiResult<KSUserCheckEntity> result) {
        if (result.getCode() == ApiResult.CODE_SUCCESS) {
            presenter.autoLoginPresenter.getCheckTask().execute();
        } else if (result.getCode() == 10156 || result.getCode() == 10157 ||
                result.getCode() == 10158 || result.getCode() == 10159 || result.getCode() == 10012 ||
                result.getCode() == 10013) {
            // The condition reads inverted: codes outside 10156 to 10159 (here only 10012 or
            // 10013) use getMessage, and those four use getDetail. For example, 10013 shows the
            // message.
            String message = result.getCode() != 10156 && result.getCode() != 10157
                    && result.getCode() != 10158 && result.getCode() != 10159 ? result.getMessage() : result.getDetail();
            // Other failure codes show nothing; the context comes from the auto-login presenter,
            // which read it from the registry when it was built.
            MessageDisplay.getInstance().show(presenter.autoLoginPresenter.userContext.getContext(), message);
        }
    }
}
