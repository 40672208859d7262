/*
 * Holds the state of one payment screen: the order being paid, the vouchers, discounts and
 * exclusive credit the user can apply, the wallet balance, the config and the rebate data. The
 * select methods write the chosen offer's key and the resulting payable amount into the shared
 * consume entity. When an offer is applied, the keys of the other two kinds are cleared. The calc
 * methods then split that payable amount into an exclusive-credit part, a balance part and a
 * remaining part. They must run in the order exclusive, balance, remaining, because each one reads
 * the fields set by the one before.
 */
package com.telvovex.sdk.payment.ui.model;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.payment.PriceCalculator;
import com.telvovex.sdk.payment.WealthContext;
import com.nox.client.entity.KSAppActiveConsumeRebateEntity;
import com.nox.client.entity.KSAppActiveDiscountUserEntity;
import com.nox.client.entity.KSAppActiveVoucherUserEntity;
import com.nox.client.entity.KSAppUserExclusiveEntity;
import com.nox.client.entity.KSBalanceEntity;
import com.nox.client.entity.KSConsumeEntity;

import java.io.Serializable;
import java.util.List;

public class PaymentState implements Serializable {
    /**
     * Which offer kind the screen is on; INITIAL is the default, and isStatusUsed treats NONE and
     * NOT_USED as no offer in use.
     */
    public enum Status {INITIAL, VOUCHER, DISCOUNT, EXCLUSIVE, NONE, NOT_USED}

    /**
     * Order entity that every select and calc method reads and writes; it must be set before any
     * of them runs, since only the two deduct calculations check it for null.
     */
    private KSConsumeEntity consume;
    private List<KSAppActiveVoucherUserEntity> vouchers;
    private List<KSAppActiveDiscountUserEntity> discounts;
    private KSAppUserExclusiveEntity exclusive;
    private NoxConfigEntity config;
    private KSAppActiveConsumeRebateEntity rebate;
    private Status status = Status.INITIAL;
    private KSBalanceEntity balance;
    /**
     * Last index passed to selectDiscount or selectVoucher, stored as given, including a negative
     * value for no selection.
     */
    private int discountIndex;
    private int voucherIndex;
    /**
     * Results of the calc methods, in coins, changed only when those methods are called; selecting
     * an offer does not update them.
     */
    private long exclusiveDeduct;
    private long balanceDeduct;
    private long remaining;

    public final KSBalanceEntity getBalance() {
        return balance;
    }

    public final void setConfig(final NoxConfigEntity config) {
        this.config = config;
    }

    public final void setStatus(final Status status) {
        this.status = status;
    }

    public final void setRebate(final KSAppActiveConsumeRebateEntity rebate) {
        this.rebate = rebate;
    }

    public final void setExclusive(final KSAppUserExclusiveEntity exclusive) {
        this.exclusive = exclusive;
    }

    /**
     * A non-null balance is also put into the shared cache under CACHE_KEY_BALANCE; passing null
     * clears the field but leaves the cached value in place.
     */
    public final void setBalance(final KSBalanceEntity balance) {
        this.balance = balance;
        if (this.balance != null) {
            CacheManager.getInstance().put("CACHE_KEY_BALANCE", this.balance);
        }
    }

    public final void setConsume(final KSConsumeEntity consume) {
        this.consume = consume;
    }

    public final void setVouchers(final List<KSAppActiveVoucherUserEntity> vouchers) {
        this.vouchers = vouchers;
    }

    /**
     * Deselecting only drops the exclusive key, while selecting sets it and drops the voucher and
     * discount keys. Both paths reset the payable amount to the full order coin, because the
     * exclusive credit is taken off later by calcExclusiveDeduct rather than here.
     */
    public final void selectExclusive(final boolean selected) {
        if (exclusive == null || !selected) {
            consume.setExKey(null);
            consume.setPayedMoney(consume.getOrderCoin());
            return;
        }
        consume.setExKey(exclusive.getExKey());
        consume.setPayedMoney(consume.getOrderCoin());
        consume.setVoucherKey(null);
        consume.setDisKey(null);
    }

    public final KSConsumeEntity getConsume() {
        return consume;
    }

    /**
     * A negative index or an empty list means no voucher: the key is cleared and the payable
     * amount returns to the order coin. The list must be non-null and the index within its bounds,
     * as neither is checked.
     */
    public final void selectVoucher(final int index) {
        if (index < 0 || this.vouchers.size() <= 0) {
            this.voucherIndex = index;
            this.consume.setVoucherKey(null);
            consume.setPayedMoney(consume.getOrderCoin());
            return;
        }
        this.voucherIndex = index;
        final KSAppActiveVoucherUserEntity voucher = this.vouchers.get(index);

        // A voucher without a price counts as no voucher, but its index is still kept in
        // voucherIndex.
        if (voucher == null || voucher.getVcPrice() == null) {
            consume.setPayedMoney(consume.getOrderCoin());
            consume.setVoucherKey(null);
        } else {
            final long goodsPrice = consume.getOrderCoin();
            consume.setGoodsPrice(goodsPrice);
            final long couponPrice = WealthContext.subtract(consume.getOrderCoin(), voucher.getVcPrice());
            // A result of zero or below is stored as 0, so the payable amount is never negative.
            consume.setPayedMoney(couponPrice > 0 ? couponPrice : 0L);
            consume.setVoucherKey(voucher.getVcKey());
            consume.setVoucherPrice(voucher.getVcPrice());
        }
        // Reached for a null, unpriced or priced voucher, but not in the negative-index case,
        // which returns early and leaves the other keys untouched.
        this.consume.setDisKey(null);
        this.consume.setExKey(null);
    }

    public final void setDiscounts(final List<KSAppActiveDiscountUserEntity> discounts) {
        this.discounts = discounts;
    }

    /**
     * VOUCHER and DISCOUNT are available when their list is non-null and non-empty, and EXCLUSIVE
     * when the exclusive entity has a positive coin amount; every other status returns false.
     */
    public final boolean hasAvailable(final Status status) {
        switch (status) {
            case VOUCHER:
                if (this.vouchers != null && this.vouchers.size() > 0) {
                    return true;
                }
                break;
            case DISCOUNT:
                if (this.discounts != null && this.discounts.size() > 0) {
                    return true;
                }
                break;
            case EXCLUSIVE:
                if (this.exclusive != null && this.exclusive.getExCoin() > 0) {
                    return true;
                }
                break;
            default:
                return false;
        }
        return false;
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isStatusUsed() {
        return status != Status.NOT_USED && status != Status.NONE;
    }

    public final List<KSAppActiveVoucherUserEntity> getVouchers() {
        return vouchers;
    }

    public final List<KSAppActiveDiscountUserEntity> getDiscounts() {
        return discounts;
    }

    public final KSAppUserExclusiveEntity getExclusive() {
        return exclusive;
    }

    public final NoxConfigEntity getConfig() {
        return config;
    }

    public final KSAppActiveConsumeRebateEntity getRebate() {
        return rebate;
    }

    public final int getDiscountIndex() {
        return discountIndex;
    }

    public final int getVoucherIndex() {
        return voucherIndex;
    }

    /**
     * The exclusive credit counts only when an exclusive key is set on the order, and it is capped
     * at the order coin: with an order coin of 100, an exCoin of 120 deducts 100 and an exCoin of
     * 30 deducts 30.
     */
    public final void calcExclusiveDeduct() {
        if (consume == null || exclusive == null || consume.getExKey()==null) {
            exclusiveDeduct = 0;
            return;
        }
        if (exclusive.getExCoin()>0) {
            exclusiveDeduct = exclusive.getExCoin()>=consume.getOrderCoin()?consume.getOrderCoin():exclusive.getExCoin();
        } else {
            exclusiveDeduct = 0;
        }
    }

    public final void calcBalanceDeduct() {
        if (balance == null || consume == null) {
            balanceDeduct = 0;
            return;
        }
        // Balance covers what is left of the payable amount after the exclusive deduction, up to
        // the balance held: payable 100, exclusive 30 and balance 50 give a totalCoin of 70 and a
        // balance deduction of 50. Must run after calcExclusiveDeduct.
        final long totalCoin = consume.getPayedMoney() - this.exclusiveDeduct;
        if (balance.getBalanceCoin() >= totalCoin) {
            balanceDeduct = totalCoin;
        } else {
            balanceDeduct = balance.getBalanceCoin();
        }
    }

    /**
     * Continuing the example, 100 - 30 - 50 leaves 20 to pay, and any result at or below zero
     * becomes 0. Both deduct fields must already reflect the current selection.
     */
    public final void calcRemaining() {
        remaining = consume.getPayedMoney() - exclusiveDeduct - balanceDeduct;
        remaining = remaining <= 0 ? 0 : remaining;
    }

    public final long getExclusiveDeduct() {
        return exclusiveDeduct;
    }

    public final long getBalanceDeduct() {
        return balanceDeduct;
    }

    public final long getRemaining() {
        return remaining;
    }

    /**
     * Mirrors selectVoucher: a negative index or an empty list clears the discount key and
     * restores the full order coin. Otherwise the payable amount comes from
     * PriceCalculator.applyDiscount, applied to the order coin and the rate string.
     */
    public final void selectDiscount(final int index) {
        if (index < 0 || this.discounts.size() <= 0) {
            this.discountIndex = index;
            consume.setDisKey(null);
            consume.setPayedMoney(consume.getOrderCoin());
            return;
        }
        this.discountIndex = index;
        final KSAppActiveDiscountUserEntity discount = this.discounts.get(index);
        // A missing or empty rate string counts as no discount.
        if (discount == null || discount.getDiscountRate() == null || discount.getDiscountRate().equals("")) {
            consume.setPayedMoney(consume.getOrderCoin());
            consume.setDisKey(null);
        } else {
            final long goodsPrice = consume.getOrderCoin();
            consume.setGoodsPrice(goodsPrice);
            final String disRate = discount.getDiscountRate();
            final long payedMoney = PriceCalculator.applyDiscount(goodsPrice, disRate);
            consume.setPayedMoney(payedMoney);
            consume.setDisKey(discount.getDisKey());
            consume.setDisRate(disRate);
        }
        this.consume.setVoucherKey(null);
        this.consume.setExKey(null);
    }

    /**
     * Reads the payed type of the consume entity, which must already be set.
     */
    public final boolean isRechargeType() {
        return consume.getPayedType() == 25 || consume.getPayedType() == 26;
    }

    public final boolean isWealthType() {
        return consume.getPayedType() == 27;
    }

    /**
     * A rebate rule counts only when the rule string is non-null and non-empty.
     */
    public final boolean hasRebateRule() {
        return rebate != null && rebate.getRule() != null && rebate.getRule().length() > 0;
    }
}
