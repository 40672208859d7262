/*
 * Reloads news from page 1, replacing the rows shown, since more stays false.
 */
package com.telvovex.sdk.payment.ui.presenter;

class NewsRefreshTask extends NewsListTask {
    NewsRefreshTask(NewsListPresenter presenter) {
        super(presenter);
    }
}
