/*
 * Presenter for the order list. It keeps the fragment weakly, takes the payment context from the
 * registry, and on each load executes a single task that is created on first use and reused
 * afterwards.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.ui.view.OrderListFragment;

import java.lang.ref.WeakReference;

public class OrderListPresenter {
    public static final String TAG = "OrderListPresenter";
    WeakReference<OrderListFragment> fragment;
    PaymentContext paymentContext;
    private UiAction loader;

    public OrderListPresenter(final OrderListFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
        this.paymentContext = (PaymentContext) ContextRegistry.get("payment_context");
    }

    public final void load() {
        if (this.loader == null) {
            this.loader = new OrderListTask(this);
        }
        this.loader.execute();
    }
}
