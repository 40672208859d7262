/*
 * Creates the page's presenter, adds a refresh button wired to its refresh, then starts the first
 * load after the button exists.
 */
package com.telvovex.sdk.payment.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.payment.ui.presenter.QrPaymentPresenter;

public class QrPaymentFragment extends SdkFragment {
    @Override
    protected void onCreatePage(PageViewHolder holder) {
        QrPaymentPresenter presenter = new QrPaymentPresenter(this);
        holder.addButton(R.string.lists_refresh, v -> presenter.refresh());
        presenter.load();
    }
}
