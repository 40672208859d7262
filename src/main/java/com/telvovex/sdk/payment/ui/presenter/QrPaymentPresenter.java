/*
 * Presenter for the QR payment screen. It keeps the fragment weakly and takes the payment context
 * from the registry. It runs a load task and a separate refresh task, each created on its first
 * call and executed again on later calls.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.ui.view.QrPaymentFragment;

import java.lang.ref.WeakReference;

public class QrPaymentPresenter {
    static final String TAG = "QrPaymentPresenter";
    WeakReference<QrPaymentFragment> fragment;
    PaymentContext paymentContext;
    private UiTask loader;
    private UiAction refreshLoader;

    public QrPaymentPresenter(final QrPaymentFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
        this.paymentContext = (PaymentContext) ContextRegistry.get("payment_context");
    }

    public final void load() {
        if (this.loader == null) {
            this.loader = new QrPaymentTask(this);
        }
        this.loader.execute();
    }

    /**
     * The refresh task is independent of the load task, so a refresh can run without load having
     * been called first.
     */
    public final void refresh() {
        if (this.refreshLoader == null) {
            this.refreshLoader = new QrRefreshTask(this);
        }
        this.refreshLoader.execute();
    }
}
