/*
 * Coin log screen: the more button asks the presenter for the next page, and load starts the first
 * fetch after the button is added.
 */
package com.telvovex.sdk.payment.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.payment.ui.presenter.NoxCoinLogPresenter;

public class NoxCoinLogFragment extends SdkFragment {
    @Override
    protected void onCreatePage(PageViewHolder holder) {
        NoxCoinLogPresenter presenter = new NoxCoinLogPresenter(this);
        holder.addButton(R.string.lists_more, v -> presenter.loadMore());
        presenter.load();
    }
}
