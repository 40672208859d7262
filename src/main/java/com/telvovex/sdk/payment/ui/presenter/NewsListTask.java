/*
 * Fetches news a page of PAGE_SIZE at a time, one title row each, then runs the presenter's
 * hideEmptyView.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSNewsEntity;

class NewsListTask extends RowsTask<KSNewsEntity> {
    NewsListTask(NewsListPresenter presenter) {
        super(presenter.fragment, presenter::hideEmptyView,
                page -> presenter.walletContext.listNews(page, PAGE_SIZE), item -> item.getTitle());
    }
}
