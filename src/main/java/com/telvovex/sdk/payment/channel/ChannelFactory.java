/*
 * Maps an integer channel code to a PaymentChannel bound to the calling Activity, using one
 * process-wide factory that keeps the SdkContext it was first created with. Code 21 gives a native
 * Alipay channel, code 22 gives a WAP channel that also receives that context, and any other code
 * throws UnsupportedChannelException.
 */
package com.telvovex.sdk.payment.channel;

import android.app.Activity;

import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.payment.exception.UnsupportedChannelException;
import com.telvovex.sdk.payment.channel.alipay.payment.NativeAlipayChannel;
import com.telvovex.sdk.payment.channel.base.payment.PaymentChannel;
import com.telvovex.sdk.payment.channel.wap.payment.WapPaymentChannel;

public final class ChannelFactory {
    /**
     * Created lazily on the first getInstance call; once it is set, the SdkContext passed to later
     * calls is ignored.
     */
    private static ChannelFactory instance;
    private SdkContext sdkContext;

    private ChannelFactory(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public static synchronized ChannelFactory getInstance(SdkContext sdkContext) {
        if (instance == null) {
            instance = new ChannelFactory(sdkContext);
        }
        return instance;
    }

    public final PaymentChannel createChannel(Activity activity, int channel) throws UnsupportedChannelException {
        PaymentChannel ret;
        switch (channel) {
            case 21:
                ret = new NativeAlipayChannel(activity);
                break;
            case 22:
                ret = new WapPaymentChannel(sdkContext, activity);
                break;
            default:
                throw new UnsupportedChannelException();
        }
        return ret;
    }

}
