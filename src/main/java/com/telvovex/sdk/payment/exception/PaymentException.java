/*
 * Checked exception carrying a numeric code beside its message, so callers such as
 * NativeAlipayChannel can copy both into an ApiResult failure.
 */
package com.telvovex.sdk.payment.exception;

/** A failed payment; codes: 1 not paid, 2 encoding, 3 signing, 4 no such channel. */
public class PaymentException extends Exception {
    public static final int NOT_PAID = 1;
    private final int code;

    public PaymentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
