/*
 * The voucher fetch with more set, so it appends the next page of rows.
 */
package com.telvovex.sdk.payment.ui.presenter;

class VoucherMoreTask extends VoucherListTask {
    VoucherMoreTask(VoucherListPresenter presenter) {
        super(presenter);
        more = true;
    }
}
