/*
 * Opens ConsumeFragment in NoxActivity for orders set up on NoxServer and drives its checkout by
 * the texts on screen. It covers choosing offers, paying from balance, abandoning a web payment,
 * an order that fails to load, and loads whose page disappears. Each open call makes a fresh
 * account with a 30 voucher and a 0.8 discount, logs it in and starts a new activity. That
 * replaces the fields nox and root, which find and click read.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.Intent;
import android.view.View;

import com.nox.client.server.NoxServer;
import com.telvovex.sdk.Await;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.payment.ui.presenter.ConsumePresenter;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class ConsumeFragmentTest {
    private final NoxServer server = NoxServer.getInstance();
    private NoxActivity nox;
    private View root;

    @Test
    public void checkoutLoadsPicksAndPays() throws Exception {
        String uid = open("ck1", 100, 80);
        click("Discount 0.8");
        // The 0.8 discount gives 80 × 0.8 = 64.
        assertEquals(1, find("Price: 64").size());
        click("Voucher 30");
        // The voucher replaces the discount: 80 − 30 = 50, not 64 − 30.
        assertEquals(1, find("Price: 50").size());
        click("Pay");
        Await.until(() -> "Paid".equals(getTextOfLatestToast()));
        // 100 coin less the 50 paid, with one consume recorded on the server.
        assertEquals(50, server.balance(uid).getData().getBalanceCoin());
        assertEquals(1, server.consumes(uid, 0, 0).getData().size());

        uid = open("ck2", 10, 80);
        click("Web payment");
        click("Pay");
        // Dismissing the web payment dialog must leave the order unpaid and the 10 coin untouched.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Await.until(() -> "The order was not paid".equals(getTextOfLatestToast()));
        assertEquals(10, server.balance(uid).getData().getBalanceCoin());
        // An order price of 0 is expected to end on the Order not loaded text.
        open("ck3", 10, 0);
        assertEquals(1, find("Order not loaded").size());

        open("ck4", 10, 80);
        ConsumeFragment page = (ConsumeFragment) nox.getFragmentManager().findFragmentByTag(ConsumeFragment.class.getName());
        // gone loses its page when the Reference in its fragment field is cleared during load, and
        // left loses it when the page is removed mid-load; both loaders must still finish.
        ConsumePresenter gone = new ConsumePresenter(page), left = new ConsumePresenter(page);
        gone.load();
        Field ref = ConsumePresenter.class.getDeclaredField("fragment");
        ref.setAccessible(true);
        ((Reference<?>) ref.get(gone)).clear();
        left.load();
        nox.getFragmentManager().beginTransaction().remove(page).commitNow();
        Await.until(() -> left.getConsumeLoader().isFinished() && left.getDiscountLoader().isFinished());
    }

    /**
     * The order id is uid + price, so every account gets its own order.
     */
    private String open(String account, long coin, long price) {
        String uid = server.register(account, "pw").getData().getUid();
        server.setBalance(uid, coin);
        server.addVoucher(uid, "game1", 30);
        server.addDiscount(uid, "game1", "0.8");
        new UserContext(SdkContext.init(RuntimeEnvironment.getApplication())).login(account, "pw");
        nox = Robolectric.buildActivity(NoxActivity.class, new Intent().putExtra(NoxActivity.EXTRA_PAGE, ConsumeFragment.class.getName())
                .putExtra("orderId", uid + price).putExtra("goodsTitle", "Sword").putExtra("coin", price)).setup().get();
        root = nox.getWindow().getDecorView();
        Await.until(() -> find("Loading").isEmpty());
        return uid;
    }

    /**
     * findViewsWithText matches case-insensitively on contained text, so a label only has to
     * include the searched words.
     */
    private ArrayList<View> find(String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private void click(String text) {
        find(text).get(0).performClick();
    }
}
