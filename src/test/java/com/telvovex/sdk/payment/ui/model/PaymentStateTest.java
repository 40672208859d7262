package com.telvovex.sdk.payment.ui.model;

import com.nox.client.entity.*;
import com.telvovex.sdk.common.cache.CacheManager;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class PaymentStateTest {

    @Test
    public void offersSetThePriceAndCoinLeavesTheRest() {
        PaymentState state = new PaymentState();
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setOrderCoin(80);
        state.setConsume(consume);
        KSAppActiveVoucherUserEntity voucher = new KSAppActiveVoucherUserEntity();
        voucher.setVcPrice(30L);
        voucher.setVcKey("v");
        state.setVouchers(Arrays.asList(voucher));
        state.selectVoucher(0);
        assertEquals(50, consume.getPayedMoney());
        voucher.setVcPrice(100L);
        state.selectVoucher(0);
        assertEquals(0, consume.getPayedMoney());
        KSAppActiveDiscountUserEntity discount = new KSAppActiveDiscountUserEntity();
        discount.setDiscountRate("0.83");
        discount.setDisKey("d");
        state.setDiscounts(Arrays.asList(discount));
        state.selectDiscount(0);
        assertEquals(66, consume.getPayedMoney());
        assertNull(consume.getVoucherKey());
        KSAppUserExclusiveEntity exclusive = new KSAppUserExclusiveEntity();
        exclusive.setExKey("e");
        exclusive.setExCoin(50);
        state.setExclusive(exclusive);
        state.selectExclusive(true);
        assertEquals(80, consume.getPayedMoney());
        assertNull(consume.getDisKey());
        KSBalanceEntity balance = new KSBalanceEntity();
        balance.setBalanceCoin(20);
        state.setBalance(balance);
        assertSame(balance, CacheManager.getInstance().get("CACHE_KEY_BALANCE"));
        state.calcExclusiveDeduct();
        state.calcBalanceDeduct();
        state.calcRemaining();
        assertEquals(50, state.getExclusiveDeduct());
        assertEquals(20, state.getBalanceDeduct());
        assertEquals(10, state.getRemaining());
    }
}
