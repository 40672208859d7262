/*
 * Lists orders from the presenter's payment context as rows of goods title, a space and order
 * coin; the page number is ignored.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSRechargeEntity;

class OrderListTask extends RowsTask<KSRechargeEntity> {
    OrderListTask(OrderListPresenter presenter) {
        super(presenter.fragment, null,
                page -> presenter.paymentContext.listOrders(), item -> item.getGoodsTitle() + " " + item.getOrderCoin());
    }
}
