package com.telvovex.sdk.payment.ui.view;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.nox.client.server.NoxServer;
import com.telvovex.sdk.Await;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class ConsumeFragmentTest {
    private final NoxServer server = NoxServer.getInstance();
    private View root;

    @Test
    public void picksAnOfferAndPaysInCoin() {
        String uid = open("buyer1", 100, 80);
        click("Voucher 30");
        click("Price: 50");
        click("Discount 0.8");
        click("Price: 64");
        click("Voucher 30");
        click("Pay");
        Await.until(() -> "Paid".equals(getTextOfLatestToast()));
        assertEquals(50, server.balance(uid).getData().getBalanceCoin());
        assertEquals(uid + "80", server.consumes(uid, 0, 0).getData().get(0).getOrderId());
    }

    @Test
    public void aFailedOrderStillEndsTheLoading() {
        open("buyer2", 100, 0);
        assertEquals("The order can't be loaded", getTextOfLatestToast());
    }

    private String open(String account, long coin, long price) {
        SdkContext.init(RuntimeEnvironment.getApplication());
        String uid = server.register(account, "pw").getData().getUid();
        server.setBalance(uid, coin);
        server.addVoucher(uid, "game1", 30);
        server.addDiscount(uid, "game1", "0.8");
        ((UserContext) ContextRegistry.get("user_context")).login(account, "pw");
        Bundle args = new Bundle();
        args.putString("orderId", uid + price);
        args.putString("goodsTitle", "Sword");
        args.putLong("coin", price);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsumeFragment fragment = (ConsumeFragment) Fragment.instantiate(activity, ConsumeFragment.class.getName(), args);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getViewHolder().getRoot();
        Await.until(() -> fragment.getViewHolder().getLoadingView().getVisibility() == View.GONE);
        return uid;
    }

    private void click(String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }
}
