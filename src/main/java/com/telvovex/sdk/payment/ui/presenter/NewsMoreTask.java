/*
 * The news fetch with more set, so the next page appends to the rows shown.
 */
package com.telvovex.sdk.payment.ui.presenter;

class NewsMoreTask extends NewsListTask {
    NewsMoreTask(NewsListPresenter presenter) {
        super(presenter);
        more = true;
    }
}
