/*
 * Exclusive log screen: its more button calls the presenter's refresh, and load runs the first
 * fetch after the button is added.
 */
package com.telvovex.sdk.payment.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.payment.ui.presenter.ExclusiveLogPresenter;

public class ExclusiveLogFragment extends SdkFragment {
    @Override
    protected void onCreatePage(PageViewHolder holder) {
        ExclusiveLogPresenter presenter = new ExclusiveLogPresenter(this);
        holder.addButton(R.string.lists_more, v -> presenter.refresh());
        presenter.load();
    }
}
