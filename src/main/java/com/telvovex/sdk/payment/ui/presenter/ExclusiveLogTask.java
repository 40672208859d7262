/*
 * Fetches the exclusive log a page of PAGE_SIZE at a time, as note and coin-change rows, then runs
 * the presenter's hideEmptyView.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSDealLogEntity;

class ExclusiveLogTask extends RowsTask<KSDealLogEntity> {
    ExclusiveLogTask(ExclusiveLogPresenter presenter) {
        super(presenter.fragment, presenter::hideEmptyView,
                page -> presenter.walletContext.listExclusiveLog(page, PAGE_SIZE), item -> item.getNote() + " " + item.getChangeCoin());
    }
}
