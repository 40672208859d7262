package com.telvovex.sdk.payment.ui.model;

import com.nox.client.entity.KSAppActiveDiscountUserEntity;
import com.nox.client.entity.KSAppActiveVoucherUserEntity;
import com.nox.client.entity.KSAppUserExclusiveEntity;
import com.nox.client.entity.KSBalanceEntity;
import com.nox.client.entity.KSConsumeEntity;
import com.telvovex.sdk.common.cache.CacheManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class PaymentStateTest {

    @Test
    public void offersSetThePayAndDeductionsLeaveTheRest() {
        PaymentState state = new PaymentState();
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setOrderCoin(80);
        state.setConsume(consume);
        state.setVouchers(Arrays.asList(voucher(30), voucher(100)));
        state.selectVoucher(0);
        assertEquals(50, consume.getPayedMoney());
        state.selectVoucher(1);
        assertEquals(0, consume.getPayedMoney());

        KSAppActiveDiscountUserEntity discount = new KSAppActiveDiscountUserEntity();
        discount.setDisKey("d");
        discount.setDiscountRate("0.83");
        state.setDiscounts(Collections.singletonList(discount));
        state.selectDiscount(0);
        assertEquals(66, consume.getPayedMoney());
        assertNull(consume.getVoucherKey());

        KSAppUserExclusiveEntity exclusive = new KSAppUserExclusiveEntity();
        exclusive.setExKey("ex");
        exclusive.setExCoin(50);
        state.setExclusive(exclusive);
        consume.setVoucherKey("v");
        state.selectExclusive(true);
        assertEquals(80, consume.getPayedMoney());
        assertNull(consume.getVoucherKey());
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

    private static KSAppActiveVoucherUserEntity voucher(long price) {
        KSAppActiveVoucherUserEntity voucher = new KSAppActiveVoucherUserEntity();
        voucher.setVcKey("v" + price);
        voucher.setVcPrice(price);
        return voucher;
    }
}
