/*
 * Lists coupons with the flag true and 0, 0, ignoring the page number, one discount-rate row each;
 * RowsTask hides the loading text.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSAppActiveDiscountUserEntity;

class CouponHistoryTask extends RowsTask<KSAppActiveDiscountUserEntity> {
    CouponHistoryTask(CouponHistoryPresenter presenter) {
        super(presenter.fragment, null,
                page -> presenter.walletContext.listCoupons(true, 0, 0), item -> item.getDiscountRate());
    }
}
