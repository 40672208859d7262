/*
 * Presenter for a consumption list view. It holds the view weakly, takes the payment context from
 * the registry, and runs a first-load task and a load-more task, each created on first use and
 * reused on later calls.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.ui.view.ConsumeListView;
import com.nox.client.entity.KSConsumeEntity;

import java.lang.ref.WeakReference;

public class ConsumeListPresenter {
    static final String TAG = "ConsumeListPresenter";
    WeakReference<ConsumeListView> view;
    PaymentContext paymentContext;
    private UiTask loader;
    private UiAction<KSConsumeEntity> moreLoader;

    public ConsumeListPresenter(final ConsumeListView view) {
        this.view = new WeakReference<>(view);
        this.paymentContext = (PaymentContext) ContextRegistry.get("payment_context");
    }

    /**
     * The same task object is executed again on every call; no new task is built per load.
     */
    public final void load() {
        if (this.loader == null) {
            this.loader = new ConsumeListTask(this);
        }
        this.loader.execute();
    }

    /**
     * Kept separate from the first-load task, so both can be created and run independently.
     */
    public final void loadMore() {
        if (this.moreLoader == null) {
            this.moreLoader = new ConsumeListMoreTask(this);
        }
        this.moreLoader.execute();
    }
}
