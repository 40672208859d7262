/*
 * Supplies the fields of one Alipay order: the recharge being paid, fixed protocol values, and the
 * merchant's values. The merchant's values are read from SdkContext's settings each time a getter
 * is called, so SdkContext.init must have run, and a missing setting gives null.
 */
package com.telvovex.sdk.payment.channel.alipay.params;

import com.nox.client.entity.KSRechargeEntity;
import com.telvovex.sdk.common.context.SdkContext;

/** An order for the Alipay app; the merchant's fields are the settings "nox_alipay_*". */
public final class OrderParams {
    private final KSRechargeEntity recharge;

    public OrderParams(KSRechargeEntity recharge) {
        this.recharge = recharge;
    }

    private static String get(String name) {
        // The name is prefixed, so getPartner reads the setting "nox_alipay_partner".
        return SdkContext.getInstance().getSetting("nox_alipay_" + name);
    }

    public final KSRechargeEntity getRecharge() { return recharge; }
    public final String getService() { return "mobile.securitypay.pay"; }
    public final String getPartner() { return get("partner"); }
    public final String getSellerId() { return get("seller_id"); }
    public final String getNotifyUrl() { return get("notify_url"); }
    public final String getPaymentType() { return "1"; }
    public final String getItBPay() { return "30m"; }
    public final String getAppId() { return get("app_id"); }
    public final String getAppEnv() { return "system=android"; }
    public final String getSignType() { return "RSA"; }
    /** PKCS#8 RSA private key in Base64. */
    public final String getPrivateKey() { return get("rsa_key"); }
}
