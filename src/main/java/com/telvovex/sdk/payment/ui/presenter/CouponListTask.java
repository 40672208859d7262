/*
 * The same coupon fetch with the flag false and the page ignored; the presenter's hideEmptyView
 * runs after each result.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSAppActiveDiscountUserEntity;

class CouponListTask extends RowsTask<KSAppActiveDiscountUserEntity> {
    CouponListTask(CouponListPresenter presenter) {
        super(presenter.fragment, presenter::hideEmptyView,
                page -> presenter.walletContext.listCoupons(false, 0, 0), item -> item.getDiscountRate());
    }
}
