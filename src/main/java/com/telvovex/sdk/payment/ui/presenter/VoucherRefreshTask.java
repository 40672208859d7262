/*
 * Reloads vouchers from page 1; more stays false, so the rows shown are replaced.
 */
package com.telvovex.sdk.payment.ui.presenter;

class VoucherRefreshTask extends VoucherListTask {
    VoucherRefreshTask(VoucherListPresenter presenter) {
        super(presenter);
    }
}
