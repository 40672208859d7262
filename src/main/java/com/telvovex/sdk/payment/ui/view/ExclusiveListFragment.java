/*
 * Exclusive list screen with no buttons; creating the page starts the presenter's single load.
 */
package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.payment.ui.presenter.ExclusiveListPresenter;

public class ExclusiveListFragment extends SdkFragment {
    @Override
    protected void onCreatePage(PageViewHolder holder) {
        new ExclusiveListPresenter(this).load();
    }
}
