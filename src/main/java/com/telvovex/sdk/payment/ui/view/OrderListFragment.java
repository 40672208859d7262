/*
 * Order list screen with no buttons; creating the page starts the presenter's single load.
 */
package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.payment.ui.presenter.OrderListPresenter;

public class OrderListFragment extends SdkFragment {
    @Override
    protected void onCreatePage(PageViewHolder holder) {
        new OrderListPresenter(this).load();
    }
}
