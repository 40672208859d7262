/*
 * Voucher screen with refresh and more buttons, wired to the presenter's refresh and loadMore;
 * load fetches the first page once both buttons are added.
 */
package com.telvovex.sdk.payment.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.payment.ui.presenter.VoucherListPresenter;

public class VoucherListFragment extends SdkFragment {
    @Override
    protected void onCreatePage(PageViewHolder holder) {
        VoucherListPresenter presenter = new VoucherListPresenter(this);
        holder.addButton(R.string.lists_refresh, v -> presenter.refresh());
        holder.addButton(R.string.lists_more, v -> presenter.loadMore());
        presenter.load();
    }
}
