package com.telvovex.sdk.user.ui.presenter;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.view.UserDialog;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A user dialog's step: reads the form's fields on the main thread (an empty one shows a message
 * instead), works on them off it; a failure shows the server's message, a success goes on to next.
 */
class Step<T> extends UiAction<T> {
    private final UserContext userContext;
    private final WeakReference<? extends UserDialog> form;
    private final Function<String[], ApiResult<T>> work;
    private final Consumer<T> next;
    private String[] fields;

    Step(UserContext userContext, WeakReference<? extends UserDialog> form, Function<String[], ApiResult<T>> work,
            Consumer<T> next) {
        this.userContext = userContext;
        this.form = form;
        this.work = work;
        this.next = next;
    }

    @Override
    protected boolean onStart() {
        fields = form == null ? new String[0] : form.get().fields();
        if (Arrays.asList(fields).contains("")) {
            return show(userContext.getContext().getString(R.string.user_empty));
        }
        return true;
    }

    @Override
    protected ApiResult<T> doInBackground() {
        return work.apply(fields);
    }

    @Override
    protected void onResult(ApiResult<T> result) {
        if (result.isSuccess()) {
            next.accept(result.getData());
        } else {
            show(result.getMessage());
        }
    }

    final boolean show(String message) {
        MessageDisplay.getInstance().show(userContext.getContext(), message);
        return false;
    }
}
