package com.telvovex.sdk.user;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotor.gameclient.MainActivity;
import com.nox.client.entity.KSUserEntity;
import com.nox.client.entity.KSUserHeartBeatEntity;
import com.nox.client.server.NoxServer;
import com.telvovex.sdk.Await;
import com.telvovex.sdk.bean.MyBean;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.services.UserOnlineReportService;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFlowTest {
    private static final String EMPTY = "Please fill in every field";
    private final NoxServer server = NoxServer.getInstance();

    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void loginFromMainActivityStartsTheHeartbeat() throws Exception {
        server.register("ann8", "pw");
        server.register("bob8", "pw");
        server.flagAccount("bob8", 10156, "flagged", "bob8 is locked");
        NoxActivity nox = open();
        LoginDialog login = shown(nox, LoginDialog.class);
        type(login, 0, "ann8");
        click(login, 2);
        toast(EMPTY);
        type(login, 1, "bad");
        click(login, 2);
        toast("wrong account or password");
        click(login, 3);
        shown(nox, RegisterDialog.class);
        click(login, 4);
        shown(nox, FindPassInputTelDialog.class);
        KSUserEntity carl = new KSUserEntity();
        carl.setAccount("carl");
        nox.getLoginController().showLoginWithEntity(carl);
        assertEquals("carl", login.fields()[0]);
        assertNull(nox.getFragmentManager().findFragmentByTag(FindPassInputTelDialog.class.getName()));
        nox.getLoginController().showLoginForced();
        login.getDialog().onBackPressed();
        assertTrue(login.getDialog().isShowing());
        type(login, 0, "bob8");
        type(login, 1, "pw");
        click(login, 2);
        toast("bob8 is locked");
        assertTrue(login.isAdded());

        Thread old = newest();
        type(login, 0, "ann8");
        click(login, 2);
        Await.until(() -> nox.isFinishing() && !login.isAdded());
        Await.until(() -> newest() != old && newest().getState() == Thread.State.TIMED_WAITING);
        Thread beat = newest();
        UserOnlineReportService.cancelReport();
        beat.interrupt();
        Await.until(() -> ShadowLog.getLogs().stream().anyMatch(log -> "heartBeat 0".equals(log.msg)));
        beat.join(5000);
        assertFalse(beat.isAlive());
        UserContext user = (UserContext) MyBean.bean("user_context");
        List<KSUserHeartBeatEntity> beats = server.getHeartBeats(user.getLastUser().getToken());
        assertEquals(1, beats.size());
        assertEquals(user.getUid(), beats.get(0).getUid());
        assertEquals("game1", beats.get(0).getAppId());
    }

    @Test
    public void registerThenAutoLogin() {
        server.register("dan9", "pw");
        NoxActivity nox = open();
        click(shown(nox, LoginDialog.class), 3);
        RegisterDialog register = shown(nox, RegisterDialog.class);
        click(register, 2);
        toast(EMPTY);
        type(register, 0, "dan9");
        type(register, 1, "pw");
        click(register, 2);
        toast("the account dan9 already exists");
        type(register, 0, "eve9");
        click(register, 2);
        Await.until(nox::isFinishing);

        nox = open();
        AutoLoginPrompt prompt = shown(nox, AutoLoginPrompt.class);
        Await.until(() -> "Logging in as eve9…".equals(((TextView) child(prompt, 0)).getText().toString()));
        later();
        Await.until(nox::isFinishing);

        nox = open();
        click(shown(nox, AutoLoginPrompt.class), 1);
        shown(nox, LoginDialog.class);
        later();
        assertFalse(nox.isFinishing());

        server.expireToken("eve9");
        nox = open();
        shown(nox, AutoLoginPrompt.class);
        later();
        toast("the login has expired, please log in again");
        assertFalse(shown(nox, LoginDialog.class).isCancelable());
    }

    @Test
    public void passwordRecovery() {
        server.register("fay10", "old");
        server.bindPhone("fay10", "5550100");
        NoxActivity nox = open();
        LoginDialog login = shown(nox, LoginDialog.class);
        click(login, 4);
        FindPassInputTelDialog tel = shown(nox, FindPassInputTelDialog.class);
        click(tel, 1);
        toast(EMPTY);
        type(tel, 0, "5550100");
        click(tel, 1);
        FindPassVerifyDialog verify = shown(nox, FindPassVerifyDialog.class);
        Await.until(() -> server.readSmsCode("5550100") != null);
        type(verify, 0, "wrong");
        type(verify, 1, "new");
        click(verify, 2);
        toast("the verification code is wrong");
        type(verify, 0, server.readSmsCode("5550100"));
        click(verify, 2);
        toast("Your password is changed, please log in");
        assertNull(nox.getFragmentManager().findFragmentByTag(FindPassVerifyDialog.class.getName()));
        type(login, 0, "fay10");
        type(login, 1, "old");
        click(login, 2);
        toast("wrong account or password");
        type(login, 1, "new");
        click(login, 2);
        Await.until(nox::isFinishing);
    }

    private static NoxActivity open() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(NoxActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static <T extends DialogFragment> T shown(Activity activity, Class<T> type) {
        Await.until(() -> {
            Fragment dialog = activity.getFragmentManager().findFragmentByTag(type.getName());
            return dialog != null && dialog.isAdded() && dialog.getView() != null;
        });
        return type.cast(activity.getFragmentManager().findFragmentByTag(type.getName()));
    }

    private static android.view.View child(DialogFragment dialog, int index) {
        return ((ViewGroup) dialog.getView()).getChildAt(index);
    }

    private static void type(DialogFragment dialog, int index, String text) {
        ((TextView) child(dialog, index)).setText(text);
    }

    private static void click(DialogFragment dialog, int index) {
        child(dialog, index).performClick();
    }

    private static void toast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Thread newest() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof UserOnlineReportService.HeartBeatThread)
                .max(Comparator.comparingLong(Thread::getId)).orElse(null);
    }
}
