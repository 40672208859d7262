/*
 * Presenter for the coin log list. It holds the fragment weakly, takes the wealth context from the
 * registry, and keeps a page request that starts at page 1 with a page size read from resources. A
 * first-load task and a load-more task are each created once and reused, and hideEmptyView hides
 * the loading view after the first load finishes.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;
import android.view.View;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.model.PageRequest;
import com.telvovex.sdk.payment.ui.view.NoxCoinLogFragment;

import java.lang.ref.WeakReference;

public class NoxCoinLogPresenter {
    public static final String TAG = "NoxCoinLogPresenter";
    WeakReference<NoxCoinLogFragment> fragment;
    WealthContext walletContext;
    /**
     * Paging parameters kept on the presenter; the field is package-private, so same-package code
     * can read or change it.
     */
    PageRequest pageRequest;
    private UiAction loader;
    private UiTask moreLoader;

    /**
     * Reads the page size before wrapping the fragment, so the fragment and its view holder's
     * context must be available at construction. The integer resource is looked up by the name
     * nox_page_size.
     */
    public NoxCoinLogPresenter(final NoxCoinLogFragment fragment) {
        final Resources resources = fragment.getViewHolder().getContext().getResources();
        this.fragment = new WeakReference<>(fragment);
        this.walletContext = (WealthContext) ContextRegistry.get("wealth_context");
        this.pageRequest = new PageRequest();
        this.pageRequest.setPageNo(1);
        this.pageRequest.setPageSize(resources.getInteger(ResourceHelper.getIntegerId(fragment.getViewHolder().getContext(), "nox_page_size")));
    }

    private UiAction getLoader() {
        if (this.loader == null) {
            this.loader = new NoxCoinLogTask(this);
        }
        return this.loader;
    }

    public final void load() {
        this.getLoader().execute();
    }

    public final void loadMore() {
        if (this.moreLoader == null) {
            this.moreLoader = new NoxCoinLogMoreTask(this);
        }
        this.moreLoader.execute();
    }

    /**
     * Synchronized on the presenter. Only the first-load task is checked, and the fragment is read
     * without a null check.
     */
    final synchronized void hideEmptyView() {
        if (this.getLoader().isFinished()) {
            fragment.get().getViewHolder().getLoadingView().setVisibility(View.GONE);
        }
    }

}
