/*
 * Consume history screen: the more button asks the presenter for the next page, and load starts
 * the first fetch after the button is in place.
 */
package com.telvovex.sdk.payment.ui.view;

import com.dalvotor.gameclient.R;
import com.telvovex.sdk.payment.ui.presenter.ConsumeListPresenter;

public class ConsumeListView extends SdkFragment {
    @Override
    protected void onCreatePage(PageViewHolder holder) {
        ConsumeListPresenter presenter = new ConsumeListPresenter(this);
        holder.addButton(R.string.lists_more, v -> presenter.loadMore());
        presenter.load();
    }
}
