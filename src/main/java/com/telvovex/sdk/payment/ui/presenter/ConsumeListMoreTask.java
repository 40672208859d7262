/*
 * The consume list fetch with more set, so it appends the next page.
 */
package com.telvovex.sdk.payment.ui.presenter;

class ConsumeListMoreTask extends ConsumeListTask {
    ConsumeListMoreTask(ConsumeListPresenter presenter) {
        super(presenter);
        more = true;
    }
}
