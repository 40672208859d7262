/*
 * Presenter for the news list, using the wealth context from the registry. It owns three lazily
 * created, reused tasks: a first load, a refresh and a load-more. hideEmptyView removes the
 * loading view once the first load has finished.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.NewsListFragment;

import java.lang.ref.WeakReference;

public class NewsListPresenter {
    public static final String TAG = "NewsListPresenter";
    WeakReference<NewsListFragment> fragment;
    WealthContext walletContext;
    private UiAction loader;
    private UiTask moreLoader;
    private UiAction refreshLoader;

    public NewsListPresenter(final NewsListFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
        walletContext = (WealthContext) ContextRegistry.get("wealth_context");
    }

    private UiAction getLoader() {
        if (this.loader == null) {
            this.loader = new NewsListTask(this);
        }
        return this.loader;
    }

    public final void load() {
        this.getLoader().execute();
    }

    public final void refresh() {
        if (this.refreshLoader == null) {
            this.refreshLoader = new NewsRefreshTask(this);
        }
        this.refreshLoader.execute();
    }

    /**
     * Load-more keeps its own task object, distinct from the load and refresh tasks.
     */
    public final void loadMore() {
        if (this.moreLoader == null) {
            this.moreLoader = new NewsMoreTask(this);
        }
        this.moreLoader.execute();
    }

    /**
     * Synchronized on the presenter. Only the first-load task is checked, so refresh or load-more
     * runs never hide the loading view by themselves; the fragment is read without a null check.
     */
    final synchronized void hideEmptyView() {
        if (this.getLoader().isFinished()) {
            fragment.get().getViewHolder().getLoadingView().setVisibility(View.GONE);
        }
    }

}
