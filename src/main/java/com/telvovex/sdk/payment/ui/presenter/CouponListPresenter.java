/*
 * Presenter for the coupon list. It pairs a first-load task and a load-more task, both created
 * lazily and reused, with the wealth context from the registry. hideEmptyView is package-private,
 * so classes in the same package, such as the tasks, can reach it.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.CouponListFragment;

import java.lang.ref.WeakReference;

public class CouponListPresenter {
    public static final String TAG = "CouponListPresenter";
    WeakReference<CouponListFragment> fragment;
    WealthContext walletContext;
    private UiAction loader;
    private UiAction moreLoader;

    public CouponListPresenter(final CouponListFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
        this.walletContext = (WealthContext) ContextRegistry.get("wealth_context");
    }

    private UiAction getLoader() {
        if (this.loader == null) {
            this.loader = new CouponListTask(this);
        }
        return this.loader;
    }

    public final void load() {
        this.getLoader().execute();
    }

    public final void loadMore() {
        if (this.moreLoader == null) {
            this.moreLoader = new CouponRefreshTask(this);
        }
        this.moreLoader.execute();
    }

    /**
     * Synchronized on the presenter. Checks only the first-load task, so a load-more run alone
     * never hides the loading view; the fragment is read without a null check.
     */
    final synchronized void hideEmptyView() {
        if (this.getLoader().isFinished()) {
            fragment.get().getViewHolder().getLoadingView().setVisibility(View.GONE);
        }
    }

}
