/*
 * Subclasses assemble the order with appendParam and return it from buildSignedOrder as type T.
 */
package com.telvovex.sdk.payment.channel.base.order;

import com.telvovex.sdk.payment.exception.PaymentException;

/** A channel's signed order of name="value" pairs joined by &. */
public abstract class SignedOrderBase<T> {
    public abstract T buildSignedOrder() throws PaymentException;

    protected final void appendParam(StringBuilder builder, String name, String value) {
        if (builder.length() != 0) {
            builder.append('&');
        }
        // Starting from an empty builder, partner a then seller b gives partner="a"&seller="b".
        builder.append(name).append("=\"").append(value).append('"');
    }
}
