/*
 * Opens each payment list page in NoxActivity for freshly logged-in accounts and checks row
 * counts, paging buttons, the empty view, the QR payment code and the coin log text. Orders are
 * paid through PaymentContext by checkout. The open method waits for the page's loading view to go
 * before it reads the PageViewHolder.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nox.client.server.NoxServer;
import com.telvovex.sdk.Await;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private final NoxServer server = NoxServer.getInstance();
    private PaymentContext payment;

    @Test
    public void consumesOrdersAndQrPayment() throws Exception {
        String uid = login();
        for (int i = 1; i <= 3; i++) {
            checkout(uid + i, null);
        }
        payment.getOrder(uid + "q", "gem", 5);
        // Three paid consumes show as 2 rows at first; button 0 below the list is expected to load
        // the third.
        ViewGroup consumes = open(ConsumeListView.class, null, 2);
        click(consumes, 0);
        Await.until(() -> consumes.getChildCount() == 3);
        // Four orders: the three paid ones and the unpaid q order.
        open(OrderListFragment.class, null, 4);

        ViewGroup qr = open(QrPaymentFragment.class, uid + "q", 1);
        // The 300 × 300 image in the page's first child is read as ARGB pixels and decoded with
        // ZXing, and its text must equal the order's payment address.
        int[] pixels = new int[300 * 300];
        ((BitmapDrawable) ((ImageView) qr.getChildAt(0)).getDrawable()).getBitmap().getPixels(pixels, 0, 300, 0, 0, 300, 300);
        assertEquals(payment.getPaymentAddress(uid + "q").getData(), new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)))).getText());
        click(qr, 0);
        Await.until(() -> "Unpaid".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh account has no consumes, so the empty view must show.
        login();
        open(ConsumeListView.class, null, 0);
    }

    @Test
    public void walletListsAndCoinLog() {
        String uid = login();
        for (int i = 1; i <= 3; i++) {
            server.addVoucher(uid, "game1", i);
        }
        String discount = server.addDiscount(uid, "game1", "0.8");
        server.addDiscount(uid, "game1", "0.9");
        server.setExclusive(uid, "game1", "G", 20);
        server.addNews("news", "text");
        // Each page below is expected to list one row after this purchase used the 0.8 discount.
        checkout(uid + "a", discount);
        for (Class<?> page : new Class<?>[]{CouponListFragment.class, CouponHistoryListFragment.class,
                ExclusiveListFragment.class, ExclusiveLogFragment.class, NewsListFragment.class}) {
            open(page, null, 1);
        }
        ViewGroup vouchers = open(VoucherListFragment.class, null, 2);
        // Two of the three vouchers show; button 1 is expected to show all three, and button 0 to
        // go back to two.
        click(vouchers, 1);
        Await.until(() -> vouchers.getChildCount() == 3);
        click(vouchers, 0);
        Await.until(() -> vouchers.getChildCount() == 2);

        open(NoxCoinLogFragment.class, null, 1);
        checkout(uid + "b", null);
        // The newest log row comes first and reads as the goods title followed by the 10 coin
        // taken.
        assertEquals("goods " + uid + "b -10", ((TextView) open(NoxCoinLogFragment.class, null, 2).getChildAt(0)).getText());

        login();
        open(VoucherListFragment.class, null, 0);
    }

    /**
     * SdkContext.init is expected to register payment_context and user_context in ContextRegistry.
     * The account name uses System.nanoTime, so each call gets an unused account whose empty
     * history the final empty-list checks rely on. Every account starts with 100 coin.
     */
    private String login() {
        SdkContext.init(RuntimeEnvironment.getApplication());
        payment = (PaymentContext) ContextRegistry.get("payment_context");
        String account = "lists" + System.nanoTime();
        server.register(account, "pw");
        String uid = ((UserContext) ContextRegistry.get("user_context")).login(account, "pw").getData().getUid();
        server.setBalance(uid, 100);
        return uid;
    }

    /**
     * Retries the whole create, load and submit sequence until submitConsume succeeds. A null
     * discount submits without one, and each order costs 10.
     */
    private void checkout(String orderId, String discount) {
        Await.until(() -> {
            payment.getOrder(orderId, "goods " + orderId, 10);
            var consume = payment.getConsume(orderId).getData();
            consume.setDisKey(discount);
            return payment.submitConsume(consume).isSuccess();
        });
    }

    /**
     * The fragment is found by its class name as tag, and the root's fourth child is expected to
     * be visible exactly when the list has no rows.
     */
    private ViewGroup open(Class<?> page, String orderId, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoxActivity.class)
                .putExtra(NoxActivity.EXTRA_PAGE, page.getName()).putExtra("orderId", orderId);
        PageViewHolder holder = ((SdkFragment) Robolectric.buildActivity(NoxActivity.class, intent).setup().get()
                .getFragmentManager().findFragmentByTag(page.getName())).getViewHolder();
        Await.until(() -> holder.getLoadingView().getVisibility() == View.GONE);
        assertEquals(rows, holder.getContent().getChildCount());
        assertEquals(rows == 0, ((ViewGroup) holder.getRoot()).getChildAt(3).isShown());
        return holder.getContent();
    }

    /**
     * Clicks a button in the row that is the second child of the list's parent.
     */
    private static void click(ViewGroup content, int button) {
        ((ViewGroup) ((ViewGroup) content.getParent()).getChildAt(1)).getChildAt(button).performClick();
    }
}
