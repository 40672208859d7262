/*
 * Presenter for the exclusive log. It keeps the fragment weakly and takes the wealth context from
 * the registry. It runs a load task and a separate refresh task, both created on first use and
 * reused, and it hides the loading view when the load task has finished.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.ExclusiveLogFragment;

import java.lang.ref.WeakReference;

public class ExclusiveLogPresenter {
    public static final String TAG = "ExclusiveLogPresenter";
    WeakReference<ExclusiveLogFragment> fragment;
    WealthContext walletContext;
    private UiAction loader;
    private UiAction refreshLoader;

    public ExclusiveLogPresenter(final ExclusiveLogFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
        this.walletContext = (WealthContext) ContextRegistry.get("wealth_context");
    }

    private UiAction getLoader() {
        if (this.loader == null) {
            this.loader = new ExclusiveLogTask(this);
        }
        return this.loader;
    }

    public final void load() {
        this.getLoader().execute();
    }

    /**
     * Refresh uses its own task object, not the load task, and builds it only on the first call.
     */
    public final void refresh() {
        if (this.refreshLoader == null) {
            this.refreshLoader = new ExclusiveLogMoreTask(this);
        }
        this.refreshLoader.execute();
    }

    /**
     * Looks only at the load task, so a finished refresh does not hide the loading view; the
     * fragment is read without a null check.
     */
    final synchronized void hideEmptyView() {
        if (this.getLoader().isFinished()) {
            fragment.get().getViewHolder().getLoadingView().setVisibility(View.GONE);
        }
    }

}
