package com.telvovex.sdk.payment.channel.alipay.order;

import com.telvovex.sdk.RsaSigner;
import com.telvovex.sdk.payment.exception.PaymentException;
import com.telvovex.sdk.payment.channel.alipay.params.OrderParams;
import com.telvovex.sdk.payment.channel.base.order.SignedOrderBase;
import com.nox.client.entity.KSRechargeEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

public final class SignedOrderBuilder extends SignedOrderBase<String> {
	private OrderParams request;

	public final void setRequest(OrderParams request) {
		this.request = request;
	}

	/**
	 * setRequest must be called first, since a null request or recharge fails with a
	 * NullPointerException.
	 */
	@Override
	public final String buildSignedOrder() throws PaymentException {
		KSRechargeEntity order = request.getRecharge();
		try {
			StringBuilder policy = new StringBuilder();
			String service = this.request.getService();
			// service bypasses appendParam, so it leads the string and is omitted entirely when
			// null or empty.
			if ((service != null) && (service.length() != 0)) {
				policy.append(MessageFormat.format("{0}=\"{1}\"", new Object[]{"service", service}));
			}
			appendParam(policy, "partner", this.request.getPartner());
			appendParam(policy, "seller_id", this.request.getSellerId());
			appendParam(policy, "out_trade_no", order.getOrderId());
			appendParam(policy, "subject", order.getGoodsTitle());
			String description = order.getGoodsDesc();
			if ((description == null) || (description.length() == 0)) {
				description = order.getGoodsTitle();
			}
			appendParam(policy, "body", description);

			// getOrderMoney is divided by 100 for total_fee: 1999 becomes "19.99" and 100 becomes
			// "1.0".
			double d = order.getOrderMoney();
			double cents = d / 100;
			appendParam(policy, "total_fee", String.valueOf(cents));

			// notify_url is URL-encoded before signing, so the signature covers the encoded form.
			appendParam(policy, "notify_url", URLEncoder.encode(this.request.getNotifyUrl(), "UTF-8"));
			appendParam(policy, "payment_type", this.request.getPaymentType());
			appendParam(policy, "_input_charset", "utf-8");
			appendParam(policy, "it_b_pay", this.request.getItBPay());
			appendParam(policy, "app_id", this.request.getAppId());
			appendParam(policy, "appenv", this.request.getAppEnv());
			// The signature covers only the parameters up to appenv. sign and sign_type are
			// appended afterwards, and the signature is itself URL-encoded.
			String body = policy.toString();
			String sign = URLEncoder.encode(
					RsaSigner.sign(body, this.request.getPrivateKey()),
					"UTF-8");
			StringBuilder content = new StringBuilder();
			content.append(body);

			appendParam(content, "sign", sign);
			appendParam(content, "sign_type", this.request.getSignType());
			return content.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only when UTF-8 encoding throws.
		throw new PaymentException(2, "encode is not support in urlencde");
	}
}
