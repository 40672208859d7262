/*
 * Runs the coupon list fetch again unchanged; more stays false, so rows are replaced.
 */
package com.telvovex.sdk.payment.ui.presenter;

class CouponRefreshTask extends CouponListTask {
    CouponRefreshTask(CouponListPresenter presenter) {
        super(presenter);
    }
}
