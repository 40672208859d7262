/*
 * Presenter for the coupon history list. It keeps the fragment weakly, takes the wealth context
 * from the registry, and on each load executes one task that is created on first use and then
 * reused.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.CouponHistoryListFragment;

import java.lang.ref.WeakReference;

public class CouponHistoryPresenter {
    public static final String TAG = "CouponHistoryPresenter";
    WeakReference<CouponHistoryListFragment> fragment;
    WealthContext walletContext;
    private UiAction loader;

    public CouponHistoryPresenter(final CouponHistoryListFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
        this.walletContext = (WealthContext) ContextRegistry.get("wealth_context");
    }

    public final void load() {
        if (this.loader == null) {
            this.loader = new CouponHistoryTask(this);
        }
        this.loader.execute();
    }
}
