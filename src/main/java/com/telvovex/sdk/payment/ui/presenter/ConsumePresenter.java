/*
 * Coordinates the consume screen and looks up the payment, wealth and config contexts in the
 * registry. It owns one lazily created task for each data source (order, balance, consume,
 * exclusive, rebate, discount and voucher), plus a submit task, and each task is constructed with
 * this presenter. load shows the loading view and starts five of these tasks. finishLoading hides
 * the loading view once all seven have finished, and isLoaded reports whether all seven succeeded.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.telvovex.sdk.utils.Logger;

import java.lang.ref.WeakReference;

public class ConsumePresenter {
    public static final String TAG = "ConsumePresenter";
    /**
     * Held weakly so the presenter does not keep a removed fragment in memory; get() returns null
     * once the fragment is collected.
     */
    WeakReference<ConsumeFragment> fragment;
    PaymentContext paymentContext;
    WealthContext walletContext;
    ConfigContext configContext;
    /**
     * Each loader is created once by its getter and reused, so repeated calls act on the same
     * object.
     */
    private UiAction orderLoader;
    private UiAction balanceLoader;
    private UiAction consumeLoader;
    private UiAction exclusiveLoader;
    private UiAction rebateLoader;
    private UiAction discountLoader;
    private UiAction voucherLoader;
    private UiAction submitLoader;

    /**
     * The registry lookups are cast straight to their types, so an entry of another type throws
     * ClassCastException here.
     */
    public ConsumePresenter(final ConsumeFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
        this.paymentContext = (PaymentContext) ContextRegistry.get("payment_context");
        this.walletContext = (WealthContext) ContextRegistry.get("wealth_context");
        this.configContext = (ConfigContext) ContextRegistry.get("config_context");
    }

    private UiAction getBalanceLoader() {
        if (this.balanceLoader == null) {
            this.balanceLoader = new BalanceLoadTask(this);
        }
        return this.balanceLoader;
    }

    private UiAction getOrderLoader() {
        if (this.orderLoader == null) {
            this.orderLoader = new OrderLoadTask(this);
        }
        return this.orderLoader;
    }

    private UiAction getExclusiveLoader() {
        if (this.exclusiveLoader == null) {
            this.exclusiveLoader = new ExclusiveLoadTask(this);
        }
        return this.exclusiveLoader;
    }

    private UiAction getVoucherLoader() {
        if (this.voucherLoader == null) {
            this.voucherLoader = new VoucherLoadTask(this);
        }
        return this.voucherLoader;
    }

    private UiAction getRebateLoader() {
        if (this.rebateLoader == null) {
            this.rebateLoader = new RebateLoadTask(this);
        }
        return this.rebateLoader;
    }

    /**
     * True only if all seven loaders report success; the getters build any loader not yet created.
     */
    public final boolean isLoaded() {
        return this.getOrderLoader().isSuccessful() && this.getBalanceLoader().isSuccessful() && this.getVoucherLoader().isSuccessful() && this.getConsumeLoader().isSuccessful() && this.getDiscountLoader().isSuccessful() && this.getExclusiveLoader().isSuccessful() && this.getRebateLoader().isSuccessful();
    }

    /**
     * Shows the loading view, then starts the balance, order, exclusive, rebate and voucher tasks.
     * The consume and discount tasks are not started here, yet finishLoading and isLoaded wait on
     * them, so they have to be run through their public getters for loading to complete. The
     * fragment is read without a null check, so it must still be reachable.
     */
    public final void load() {
        Logger.debug(TAG, "runLoad");
        final ConsumeFragment fragment = this.fragment.get();
        fragment.getViewHolder().getLoadingView().setVisibility(View.VISIBLE);
        this.getBalanceLoader().execute();
        this.getOrderLoader().execute();
        this.getExclusiveLoader().execute();
        this.getRebateLoader().execute();
        this.getVoucherLoader().execute();
    }

    public final UiAction getConsumeLoader() {
        if (this.consumeLoader == null) {
            this.consumeLoader = new ConsumeLoadTask(this);
        }
        return this.consumeLoader;
    }

    public final UiAction getDiscountLoader() {
        if (this.discountLoader == null) {
            this.discountLoader = new DiscountLoadTask(this);
        }
        return this.discountLoader;
    }

    /**
     * Reuses one submit task across calls and executes the same object each time.
     */
    public final void submit() {
        if (this.submitLoader == null) {
            this.submitLoader = new ConsumeSubmitTask(this);
        }
        this.submitLoader.execute();
    }

    /**
     * Synchronized on the presenter. Nothing happens until every one of the seven loaders has
     * finished, whatever the outcome, nor once the fragment is collected or removed. Then the
     * loading view is hidden before the fragment is told loading is done.
     */
    final synchronized void finishLoading() {
        if (this.getOrderLoader().isFinished() && this.getBalanceLoader().isFinished() && this.getVoucherLoader().isFinished() && this.getConsumeLoader().isFinished() && this.getDiscountLoader().isFinished() && this.getExclusiveLoader().isFinished() && this.getRebateLoader().isFinished()) {
            final ConsumeFragment fragment = this.fragment.get();
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            fragment.getViewHolder().getLoadingView().setVisibility(View.GONE);
            fragment.onLoadFinished();
        }
    }

}
