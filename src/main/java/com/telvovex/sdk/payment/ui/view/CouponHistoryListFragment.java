/*
 * Coupon history screen with no buttons; creating it only starts the presenter's load.
 */
package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.payment.ui.presenter.CouponHistoryPresenter;

public class CouponHistoryListFragment extends SdkFragment {
    @Override
    protected void onCreatePage(PageViewHolder holder) {
        new CouponHistoryPresenter(this).load();
    }
}
