/*
 * Subclass with code 4 and a fixed message, caught like any PaymentException.
 */
package com.telvovex.sdk.payment.exception;

/** No payment channel has the code asked for. */
public final class UnsupportedChannelException extends PaymentException {
    public UnsupportedChannelException() {
        super(4, "unsupported payment channel");
    }
}
