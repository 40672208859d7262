/*
 * Discount math in BigDecimal, so the rate string multiplies exactly before a single rounding
 * step.
 */
package com.telvovex.sdk.payment;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price arithmetic of the checkout.
 */
public final class PriceCalculator {
    private PriceCalculator() {
    }

    /**
     * The rate is the share of the price that is paid, as a decimal string: "0.8" pays 80% and
     * "1" the whole price. The result is rounded half up to whole coin: 80 at "0.8" gives 64.
     */
    public static long applyDiscount(long goodsPrice, String rate) {
        // The rate is trimmed first: " 0.75 " on 90 gives 67.5, rounded to 68. A non-numeric rate
        // throws NumberFormatException.
        return new BigDecimal(goodsPrice).multiply(new BigDecimal(rate.trim()))
                .setScale(0, RoundingMode.HALF_UP).longValue();
    }
}
