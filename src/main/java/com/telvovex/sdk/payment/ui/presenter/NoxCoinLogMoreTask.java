/*
 * The coin log task with more set, reading the next page from the local store.
 */
package com.telvovex.sdk.payment.ui.presenter;

class NoxCoinLogMoreTask extends NoxCoinLogTask {
    NoxCoinLogMoreTask(NoxCoinLogPresenter presenter) {
        super(presenter);
        more = true;
    }
}
