/*
 * Fetches vouchers a page of PAGE_SIZE at a time, as key and price rows, then runs the presenter's
 * hideEmptyView.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSAppActiveVoucherUserEntity;

class VoucherListTask extends RowsTask<KSAppActiveVoucherUserEntity> {
    VoucherListTask(VoucherListPresenter presenter) {
        super(presenter.fragment, presenter::hideEmptyView,
                page -> presenter.walletContext.listVouchers(page, PAGE_SIZE), item -> item.getVcKey() + " " + item.getVcPrice());
    }
}
