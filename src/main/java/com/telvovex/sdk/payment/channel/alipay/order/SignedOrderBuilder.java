/*
 * Builds a signed Alipay order string from OrderParams and the recharge entity it carries.
 * Key/value pairs are appended in a fixed order, the assembled text is RSA-signed with the
 * request's private key, and the URL-encoded signature and the sign type are appended after it.
 * setRequest must be called before buildSignedOrder, because the recharge entity is read from the
 * request first.
 */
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

	@Override
	public final String buildSignedOrder() throws PaymentException {
		KSRechargeEntity order = request.getRecharge();
		try {
			StringBuilder params = new StringBuilder();
			String service = this.request.getService();
			// service is added only when it is non-empty, written as service="value" ahead of
			// every other pair.
			if ((service != null) && (service.length() != 0)) {
				params.append(MessageFormat.format("{0}=\"{1}\"", "service", service));
			}
			appendParam(params, "partner", this.request.getPartner());
			appendParam(params, "seller_id", this.request.getSellerId());
			appendParam(params, "out_trade_no", order.getOrderId());
			appendParam(params, "subject", order.getGoodsTitle());
			String description = order.getGoodsDesc();
			// A null or empty description falls back to the goods title, so body carries the title
			// instead.
			if ((description == null) || (description.length() == 0)) {
				description = order.getGoodsTitle();
			}
			appendParam(params, "body", description);

			// Order money is divided by 100 as a double, so 1999 becomes "19.99" and 100 becomes
			// "1.0".
			appendParam(params, "total_fee", String.valueOf(order.getOrderMoney() / 100.0));

			appendParam(params, "notify_url", URLEncoder.encode(this.request.getNotifyUrl(), "UTF-8"));
			appendParam(params, "payment_type", this.request.getPaymentType());
			appendParam(params, "_input_charset", "utf-8");
			appendParam(params, "it_b_pay", this.request.getItBPay());
			appendParam(params, "app_id", this.request.getAppId());
			appendParam(params, "appenv", this.request.getAppEnv());
			String body = params.toString();
			// The signature covers only the pairs built so far; sign and sign_type are appended
			// afterwards and are not part of the signed text.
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
		// Reached only when URL encoding throws; the stack trace is printed and the failure
		// surfaces as PaymentException code 2.
		throw new PaymentException(2, "encode is not support in urlencde");
	}
}
