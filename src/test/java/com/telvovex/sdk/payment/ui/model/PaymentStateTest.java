package com.telvovex.sdk.payment.ui.model;

import com.nox.client.entity.KSAppActiveDiscountUserEntity;
import com.nox.client.entity.KSAppActiveVoucherUserEntity;
import com.nox.client.entity.KSAppUserExclusiveEntity;
import com.nox.client.entity.KSBalanceEntity;
import com.nox.client.entity.KSConsumeEntity;
import com.telvovex.sdk.common.cache.CacheManager;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PaymentStateTest {

    @Test
    public void offersSetThePayAndDeductionsLeaveTheRest() {
        PaymentState state = new PaymentState();
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setOrderCoin(80);
        state.setConsume(consume);
        KSAppActiveVoucherUserEntity v30 = new KSAppActiveVoucherUserEntity();
        v30.setVcPrice(30L);
        KSAppActiveVoucherUserEntity v100 = new KSAppActiveVoucherUserEntity();
        v100.setVcPrice(100L);
        v100.setVcKey("v");
        state.setVouchers(Arrays.asList(v30, v100));
        state.selectVoucher(0);
        assertEquals(50, consume.getPayedMoney());
        state.selectVoucher(1);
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
        assertEquals(balance, CacheManager.getInstance().get("CACHE_KEY_BALANCE"));
        state.calcExclusiveDeduct();
        state.calcBalanceDeduct();
        state.calcRemaining();
        assertEquals(50, state.getExclusiveDeduct());
        assertEquals(20, state.getBalanceDeduct());
        assertEquals(10, state.getRemaining());
    }
}
