/*
 * Loaders and the payment submit for the checkout screen, each built around a ConsumePresenter. A
 * loader's doInBackground runs its call. Its onResult writes the call's data into the fragment's
 * PaymentState and then calls the presenter's finishLoading. OrderLoadTask has to finish, whether
 * it succeeds or fails, before the consume and discount loaders start, because its store step is
 * what starts them. The consume loader and the submit both read the fragment's "orderId" argument
 * at the moment their call runs. ConsumeSubmitTask goes on only when askChannel did not hand the
 * rest of the payment to a channel.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.os.Bundle;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.payment.ui.model.PaymentState;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

/** A checkout task; a loader puts the call's data (null on failure) in the PaymentState. */
class CheckoutTask extends UiAction<Object> {
    final ConsumePresenter presenter;
    private final Supplier<ApiResult<Object>> call;
    private final BiConsumer<PaymentState, Object> store;

    <T> CheckoutTask(ConsumePresenter presenter, Supplier<ApiResult<T>> call, BiConsumer<PaymentState, T> store) {
        this.presenter = presenter;
        // The raw casts erase T so one field type can hold a call and store of any data type. Each
        // subclass pairs a call and a store of the same T, and that pairing is what keeps accept
        // from ever getting the wrong type.
        this.call = (Supplier) call;
        this.store = (BiConsumer) store;
    }

    @Override
    protected final ApiResult<Object> doInBackground() {
        return call.get();
    }

    @Override
    protected void onResult(ApiResult<Object> result) {
        // When get() returns null, the fetched data is dropped, but finishLoading still runs in
        // either case.
        ConsumeFragment fragment = presenter.fragment.get();
        if (fragment != null) {
            // getData is null on failure, so the state field becomes null; for the consume,
            // onLoadFinished turns that null into the failure text.
            store.accept(fragment.getState(), result.getData());
        }
        presenter.finishLoading();
    }
}

final class BalanceLoadTask extends CheckoutTask {
    BalanceLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getBalance, (s, d) -> s.setBalance(d));
    }
}

final class ExclusiveLoadTask extends CheckoutTask {
    ExclusiveLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getGameExclusive, (s, d) -> s.setExclusive(d));
    }
}

final class RebateLoadTask extends CheckoutTask {
    RebateLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getGameRebate, (s, d) -> s.setRebate(d));
    }
}

final class VoucherLoadTask extends CheckoutTask {
    VoucherLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getGameVouchers, (s, d) -> s.setVouchers(d));
    }
}

final class DiscountLoadTask extends CheckoutTask {
    DiscountLoadTask(ConsumePresenter p) {
        super(p, p.walletContext::getGameDiscounts, (s, d) -> s.setDiscounts(d));
    }
}

final class ConsumeLoadTask extends CheckoutTask {
    ConsumeLoadTask(ConsumePresenter p) {
        // The fragment is read when the call runs, not at construction, so it must still exist at
        // that point.
        super(p, () -> p.paymentContext.getConsume(p.fragment.get().getArguments().getString("orderId")), (s, d) -> s.setConsume(d));
    }
}

/** Gets the order, then starts the consume and discount loaders, on failure too. */
final class OrderLoadTask extends CheckoutTask {
    OrderLoadTask(ConsumePresenter p) {
        super(p, () -> {
            Bundle args = p.fragment.get().getArguments();
            // coin is read with getLong, so a missing argument sends 0.
            return p.paymentContext.getOrder(args.getString("orderId"), args.getString("goodsTitle"), args.getLong("coin"));
        }, (s, order) -> {
            // The order itself is never stored. This step only chains the next two loaders, and it
            // runs whether getOrder succeeded or not.
            p.getConsumeLoader().execute();
            p.getDiscountLoader().execute();
        });
    }
}

/** Pays in coin, or has the fragment ask the picked channel for what coin leaves. */
final class ConsumeSubmitTask extends CheckoutTask {
    ConsumeSubmitTask(ConsumePresenter p) {
        // There is no store because onResult is overridden below and never calls one.
        super(p, () -> p.paymentContext.submitConsume(p.fragment.get().getState().getConsume()), null);
    }

    @Override
    protected final boolean onStart() {
        // askChannel returns true when a channel took the rest of the payment, so the coin submit
        // is skipped. When coin covers everything, it returns false and the submit goes ahead.
        return !presenter.fragment.get().askChannel();
    }

    @Override
    protected final void onResult(ApiResult<Object> result) {
        // This replaces the storing onResult, so the submit never calls finishLoading.
        presenter.fragment.get().showResult(result);
    }
}
