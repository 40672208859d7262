/*
 * The exclusive log fetch with more set, so it appends the following page of rows.
 */
package com.telvovex.sdk.payment.ui.presenter;

class ExclusiveLogMoreTask extends ExclusiveLogTask {
    ExclusiveLogMoreTask(ExclusiveLogPresenter presenter) {
        super(presenter);
        more = true;
    }
}
