/*
 * Presenter for the exclusive list. One lazily built task loads it using the wealth context from
 * the registry, and hideEmptyView hides the loading view once that task has finished.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.ExclusiveListFragment;

import java.lang.ref.WeakReference;

public class ExclusiveListPresenter {
    public static final String TAG = "ExclusiveListPresenter";
    WeakReference<ExclusiveListFragment> fragment;
    WealthContext walletContext;
    private UiAction loader;

    public ExclusiveListPresenter(final ExclusiveListFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
        this.walletContext = (WealthContext) ContextRegistry.get("wealth_context");
    }

    private UiAction getLoader() {
        if (this.loader == null) {
            this.loader = new ExclusiveListTask(this);
        }
        return this.loader;
    }

    public final void load() {
        this.getLoader().execute();
    }

    /**
     * Synchronized on the presenter. The fragment must still be reachable, since the weak
     * reference is read without a null check.
     */
    final synchronized void hideEmptyView() {
        if (getLoader().isFinished()) {
            fragment.get().getViewHolder().getLoadingView().setVisibility(View.GONE);
        }
    }

}
