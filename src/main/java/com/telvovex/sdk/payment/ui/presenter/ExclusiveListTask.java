/*
 * Lists exclusive entries in one fetch with the page ignored, as app name and exclusive coin rows;
 * hideEmptyView runs after each result.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSAppUserExclusiveEntity;

class ExclusiveListTask extends RowsTask<KSAppUserExclusiveEntity> {
    ExclusiveListTask(ExclusiveListPresenter presenter) {
        super(presenter.fragment, presenter::hideEmptyView,
                page -> presenter.walletContext.listExclusives(), item -> item.getAppName() + " " + item.getExCoin());
    }
}
