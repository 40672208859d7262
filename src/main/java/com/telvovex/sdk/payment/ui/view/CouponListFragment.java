/*
 * Coupon screen with one refresh button, which calls the presenter's loadMore; load starts the
 * first fetch once the button is in place.
 */
package com.telvovex.sdk.payment.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.payment.ui.presenter.CouponListPresenter;

public class CouponListFragment extends SdkFragment {
    @Override
    protected void onCreatePage(PageViewHolder holder) {
        CouponListPresenter presenter = new CouponListPresenter(this);
        holder.addButton(R.string.lists_refresh, v -> presenter.loadMore());
        presenter.load();
    }
}
