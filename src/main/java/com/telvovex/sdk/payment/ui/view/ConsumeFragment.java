/*
 * Checkout screen. The presenter's loaders fill the PaymentState, and then onLoadFinished builds a
 * summary line, one button per offer, and the pay and channel buttons. Each offer button changes
 * the selection in the state, then recomputes the deductions and the remaining coin shown in the
 * summary. When coin does not cover the order, askChannel pays the rest through the picked
 * channel, and that channel's answer comes back through showResult.
 */
package com.telvovex.sdk.payment.ui.view;

import android.widget.Button;
import android.widget.TextView;

import com.dalvotor.gameclient.R;
import com.nox.client.entity.KSRechargeEntity;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.payment.channel.ChannelFactory;
import com.telvovex.sdk.payment.exception.UnsupportedChannelException;
import com.telvovex.sdk.payment.ui.model.PaymentState;
import com.telvovex.sdk.payment.ui.presenter.ConsumePresenter;

import java.util.List;
import java.util.function.Function;
import java.util.function.IntConsumer;

/** Checkout of a game's purchase: arguments "orderId", "goodsTitle", "coin". */
public class ConsumeFragment extends SdkFragment {
    private final PaymentState state = new PaymentState();
    private ConsumePresenter presenter;
    private TextView summary;
    /**
     * The channel code handed to ChannelFactory. The two channel buttons switch it between 21 and
     * 22, and it stays 21 until one of them is pressed.
     */
    private int channel = 21;

    @Override
    protected final void onCreatePage(PageViewHolder holder) {
        presenter = new ConsumePresenter(this);
        presenter.load();
    }

    public final PaymentState getState() {
        return state;
    }

    /** Asks the picked channel to pay what coin leaves; false when coin pays it all. */
    public final boolean askChannel() {
        long rest = state.getRemaining();
        if (rest > 0) {
            KSRechargeEntity order = new KSRechargeEntity();
            order.setOrderId(state.getConsume().getOrderId());
            order.setGoodsTitle(state.getConsume().getGoodsTitle());
            // The rest is multiplied by 100 for the order money, so a rest of 3 becomes 300.
            order.setOrderMoney(rest * 100);
            try {
                ChannelFactory.getInstance(SdkContext.getInstance()).createChannel(getActivity(), channel).pay(order, this::showResult);
            } catch (UnsupportedChannelException e) {
                // The factory's checked exception is rethrown unchecked, so an unsupported channel
                // code ends in an IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
        // True tells the submit task not to pay in coin as well.
        return rest > 0;
    }

    public final void onLoadFinished() {
        summary = add(new TextView(getActivity()));
        // A failed consume load leaves only the failure text: no offers, no buttons, and no call
        // to update, which reads the consume.
        if (state.getConsume() == null) {
            summary.setText(R.string.ck_failed);
            return;
        }
        // The exclusive offer appears only when the state reports it available.
        if (state.hasAvailable(PaymentState.Status.EXCLUSIVE)) {
            choice(getString(R.string.ck_exclusive, state.getExclusive().getExCoin()), () -> state.selectExclusive(true));
        }
        // Voucher and discount buttons pass the offer's list index to the state's select method.
        offers(R.string.ck_no_vouchers, state.getVouchers(), v -> getString(R.string.ck_voucher, v.getVcPrice()), state::selectVoucher);
        offers(R.string.ck_no_discounts, state.getDiscounts(), d -> getString(R.string.ck_discount, d.getDiscountRate()), state::selectDiscount);
        getViewHolder().addButton(R.string.ck_pay, v -> presenter.submit());
        // Channel buttons only store the code; it takes effect on the next pay.
        getViewHolder().addButton(R.string.ck_alipay, v -> channel = 21);
        getViewHolder().addButton(R.string.ck_wap, v -> channel = 22);
        update();
    }

    public final void showResult(ApiResult<?> result) {
        MessageDisplay.getInstance().show(getActivity(), result.isSuccess() ? getString(R.string.ck_paid) : result.getMessage());
    }

    private <V extends TextView> V add(V view) {
        getViewHolder().getContent().addView(view);
        return view;
    }

    private <T> void offers(int none, List<T> offers, Function<T, String> label, IntConsumer select) {
        // A null or empty list shows the none text, and the loop's null check then adds no
        // buttons.
        if (offers == null || offers.isEmpty()) {
            add(new TextView(getActivity())).setText(none);
        }
        for (int i = 0; offers != null && i < offers.size(); i++) {
            // A fresh copy is made on each pass so that each button's lambda selects its own
            // offer; i is not effectively final, so it cannot be captured.
            int index = i;
            choice(label.apply(offers.get(i)), () -> select.accept(index));
        }
    }

    private void choice(String text, Runnable select) {
        Button button = add(new Button(getActivity()));
        button.setText(text);
        button.setOnClickListener(v -> {
            select.run();
            update();
        });
    }

    private void update() {
        // Runs after every selection, with both deductions computed before calcRemaining.
        state.calcExclusiveDeduct();
        state.calcBalanceDeduct();
        state.calcRemaining();
        // A missing balance shows as 0 coin.
        String text = getString(R.string.ck_summary, state.getConsume().getOrderCoin(), state.getConsume().getPayedMoney(),
                state.getBalance() == null ? 0 : state.getBalance().getBalanceCoin(),
                state.getExclusiveDeduct(), state.getBalanceDeduct(), state.getRemaining());
        // The rebate rule is added on a new line only when the state has one.
        summary.setText(state.hasRebateRule() ? text + "\n" + state.getRebate().getRule() : text);
    }
}
