/*
 * Drives PaymentState through one 80 coin order from NoxServer that has two vouchers, a discount,
 * exclusive coin and a balance. It checks that each offer chosen sets the price paid and clears
 * the offer chosen before. It then checks that exclusive coin and then balance are taken off the
 * full price.
 */
package com.telvovex.sdk.payment.ui.model;

import com.nox.client.entity.KSAppActiveDiscountUserEntity;
import com.nox.client.entity.KSAppActiveVoucherUserEntity;
import com.nox.client.server.NoxServer;
import com.telvovex.sdk.common.cache.CacheManager;

import org.junit.Test;

import static org.junit.Assert.*;

public class PaymentStateTest {

    @Test
    public void offersSetThePriceAndCoinLeavesTheRest() {
        NoxServer server = NoxServer.getInstance();
        server.order("ps", "g", "ps1", "Sword", 80);
        server.addVoucher("ps", "g", 30);
        server.addVoucher("ps", "g", 100);
        server.addDiscount("ps", "g", "0.83");
        server.setExclusive("ps", "g", "Game", 50);
        server.setBalance("ps", 20);
        PaymentState state = new PaymentState();
        state.setConsume(server.consume("ps1").getData());
        state.setVouchers(server.vouchers("ps", "g", 0, 0).getData());
        state.selectVoucher(0);
        // 80 − 30.
        assertEquals(50, state.getConsume().getPayedMoney());
        state.selectVoucher(1);
        // The 100 voucher exceeds the 80 price, and the price paid is expected to stop at 0.
        assertEquals(0, state.getConsume().getPayedMoney());
        state.getVouchers().add(new KSAppActiveVoucherUserEntity());
        // A voucher without a key clears the selection.
        state.selectVoucher(2);
        assertNull(state.getConsume().getVoucherKey());
        state.setDiscounts(server.discounts("ps", "g", false, 0, 0).getData());
        state.selectDiscount(0);
        // 80 × 0.83 = 66.4, kept as 66.
        assertEquals(66, state.getConsume().getPayedMoney());
        assertNull(state.getConsume().getVoucherKey());
        state.getDiscounts().add(new KSAppActiveDiscountUserEntity());
        state.selectDiscount(1);
        assertNull(state.getConsume().getDisKey());
        state.setExclusive(server.exclusive("ps", "g").getData());
        state.selectExclusive(true);
        // Exclusive coin brings back the full 80.
        assertEquals(80, state.getConsume().getPayedMoney());
        assertNull(state.getConsume().getDisKey());
        state.setBalance(server.balance("ps").getData());
        assertSame(state.getBalance(), CacheManager.getInstance().get("CACHE_KEY_BALANCE"));
        // Exclusive coin takes 50 of the 80, balance takes its whole 20 of the 30 left, and 10
        // remains.
        state.calcExclusiveDeduct();
        state.calcBalanceDeduct();
        state.calcRemaining();
        assertEquals(50, state.getExclusiveDeduct());
        assertEquals(20, state.getBalanceDeduct());
        assertEquals(10, state.getRemaining());
    }
}
