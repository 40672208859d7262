/*
 * Pays one order through channel 21 twice. The first run, without the signing settings, expects
 * code 3. The second, with a fresh RSA key and partner, seller and app ids, expects code 1 and an
 * order string that the test rebuilds field by field and verifies with the key pair's public key.
 * It also checks that channel 22 is a WapPaymentChannel and that 23 is unsupported.
 */
package com.telvovex.sdk.payment.channel;

import android.app.Activity;
import android.util.Base64;

import com.alipay.app.AlipayApp;
import com.nox.client.entity.KSRechargeEntity;
import com.telvovex.sdk.Await;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.payment.channel.wap.payment.WapPaymentChannel;
import com.telvovex.sdk.payment.exception.UnsupportedChannelException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    @Test
    public void alipayPaysASignedOrderAndReportsUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkContext sdk = SdkContext.init(activity);
        ChannelFactory factory = ChannelFactory.getInstance(sdk);
        assertTrue(factory.createChannel(activity, 22) instanceof WapPaymentChannel);
        assertThrows(UnsupportedChannelException.class, () -> factory.createChannel(activity, 23));
        KSRechargeEntity order = new KSRechargeEntity();
        order.setOrderId("o1");
        order.setGoodsTitle("Gems");
        order.setOrderMoney(1999);
        AtomicReference<ApiResult<KSRechargeEntity>> result = new AtomicReference<>();
        // Contains characters that the order string must carry URL-encoded.
        sdk.setSetting("nox_alipay_notify_url", "http://n/a?b");
        factory.createChannel(activity, 21).pay(order, result::set);
        // Await lets the channel's work finish before the result is read.
        Await.until(() -> result.get() != null);
        assertEquals(3, result.get().getCode());

        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The private key goes in as its standard encoded bytes, Base64 with default flags.
        sdk.setSetting("nox_alipay_rsa_key", Base64.encodeToString(pair.getPrivate().getEncoded(), 0));
        for (String name : new String[] {"partner", "seller_id", "app_id"}) {
            // Each value equals its own name so it is easy to spot in the expected string.
            sdk.setSetting("nox_alipay_" + name, name);
        }
        // Cleared so the wait below catches the second payment's result.
        result.set(null);
        factory.createChannel(activity, 21).pay(order, result::set);
        Await.until(() -> result.get() != null);
        assertEquals(1, result.get().getCode());
        String text = AlipayApp.getLastOrder();
        // The signed part is everything before "&sign=".
        String body = text.substring(0, text.indexOf("&sign="));
        // setOrderMoney(1999) appears as total_fee "19.99", the title as both subject and body,
        // and the notify URL in its encoded form.
        assertEquals("service=\"mobile.securitypay.pay\"&partner=\"partner\"&seller_id=\"seller_id\"&out_trade_no=\"o1\""
                + "&subject=\"Gems\"&body=\"Gems\"&total_fee=\"19.99\"&notify_url=\"http%3A%2F%2Fn%2Fa%3Fb\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&app_id=\"app_id\"&appenv=\"system=android\"",
                body);
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(body.getBytes());
        // The +7 skips &sign=" and the value ends before "&sign_type="RSA". It is URL-decoded,
        // then Base64-decoded, then checked as SHA1withRSA over the body.
        String sign = text.substring(body.length() + 7, text.indexOf("\"&sign_type=\"RSA\""));
        assertTrue(verifier.verify(Base64.decode(URLDecoder.decode(sign, "UTF-8"), 0)));
    }
}
