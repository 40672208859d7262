/*
 * Lists consumes a page of PAGE_SIZE at a time, as title and paid money rows; with no done
 * callback, RowsTask hides the loading text itself.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSConsumeEntity;

class ConsumeListTask extends RowsTask<KSConsumeEntity> {
    ConsumeListTask(ConsumeListPresenter presenter) {
        super(presenter.view, null,
                page -> presenter.paymentContext.listConsumes(page, PAGE_SIZE), item -> item.getGoodsTitle() + " " + item.getPayedMoney());
    }
}
