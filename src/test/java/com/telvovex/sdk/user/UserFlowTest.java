/*
 * Runs the login, registration, auto-login and password recovery dialogs end to end against
 * NoxServer. Each open launches the game's MainActivity, replays the intent it started into a
 * NoxActivity and waits for the dialog fragment to attach. Fields are filled by child position and
 * results are read from toasts, so the dialogs' child order is part of what is checked. The first
 * test also follows the heartbeat thread that a login starts until it stops.
 */
package com.telvovex.sdk.user;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotor.gameclient.MainActivity;
import com.nox.client.server.NoxServer;
import com.telvovex.sdk.Await;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.services.UserOnlineReportService;
import com.telvovex.sdk.user.ui.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Comparator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFlowTest {
    private static final String EMPTY = "Please fill in every field";
    private final NoxServer server = NoxServer.getInstance();
    private NoxActivity nox;

    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void loginAndHeartbeat() {
        server.register("ann8", "pw");
        server.register("bob8", "pw");
        server.flagAccount("bob8", 10156, "flagged", "bob8 is locked");
        LoginDialog login = open(LoginDialog.class);
        // The login children are account, password and the login button, then register at 3 and
        // find password at 4.
        fill(login, "ann8", "");
        toast(EMPTY);
        fill(login, "ann8", "bad");
        toast("wrong account or password");
        click(login, 3);
        shown(RegisterDialog.class);
        click(login, 4);
        shown(FindPassInputTelDialog.class);
        // Showing login with carl8's entity must fill the account field and close the
        // find-password dialog.
        nox.getLoginController().showLoginWithEntity(server.register("carl8", "pw").getData());
        assertEquals("carl8", login.fields()[0]);
        assertNull(find(FindPassInputTelDialog.class));
        nox.getLoginController().showLoginForced();
        // A forced login ignores Back.
        login.getDialog().onBackPressed();
        assertTrue(login.getDialog().isShowing());
        // The server's message for a flagged account is shown, and the dialog stays.
        fill(login, "bob8", "pw");
        toast("bob8 is locked");
        assertTrue(login.isAdded());

        // The heartbeat thread found before login, possibly null; the wait below needs a different
        // one that is sleeping.
        Thread old = beat();
        fill(login, "ann8", "pw");
        Await.until(() -> nox.isFinishing() && !login.isAdded() && beat() != old
                && beat().getState() == Thread.State.TIMED_WAITING);
        Thread beat = beat();
        // The report is cancelled and the sleeping thread interrupted; it is then expected to log
        // heartBeat 0 and exit.
        UserOnlineReportService.cancelReport();
        beat.interrupt();
        Await.until(() -> ShadowLog.getLogs().stream().anyMatch(log -> "heartBeat 0".equals(log.msg)));
        Await.until(() -> !beat.isAlive());
        UserContext user = (UserContext) ContextRegistry.get("user_context");
        // The first heartbeat kept for the login token must carry the user's uid and the app id
        // game1.
        var sent = server.getHeartBeats(user.getLastUser().getToken()).get(0);
        assertEquals(user.getUid() + "game1", sent.getUid() + sent.getAppId());
    }

    @Test
    public void registerThenAutoLogin() {
        server.register("dan9", "pw");
        click(open(LoginDialog.class), 3);
        RegisterDialog register = shown(RegisterDialog.class);
        fill(register, "", "pw");
        toast(EMPTY);
        // A taken name fails, and eve9 then registers and finishes the activity.
        fill(register, "dan9", "pw");
        toast("the account dan9 already exists");
        fill(register, "eve9", "pw");
        Await.until(nox::isFinishing);

        // After the registration the next launch shows the auto-login prompt, which logs in once 2
        // seconds of looper time pass.
        AutoLoginPrompt prompt = open(AutoLoginPrompt.class);
        Await.until(() -> "Logging in as eve9…".equals(shadowOf(prompt.getDialog()).getTitle()));
        later();
        Await.until(nox::isFinishing);

        // Button 0 of the prompt is expected to stop the delayed login and show the login dialog
        // instead.
        click(open(AutoLoginPrompt.class), 0);
        shown(LoginDialog.class);
        later();
        assertFalse(nox.isFinishing());

        // With the token expired, auto-login fails and forces a login dialog that cannot be
        // cancelled.
        server.expireToken("eve9");
        open(AutoLoginPrompt.class);
        later();
        toast("the login has expired, please log in again");
        assertFalse(shown(LoginDialog.class).isCancelable());
    }

    @Test
    public void passwordRecovery() {
        server.register("fay10", "old");
        server.bindPhone("fay10", "5550100");
        LoginDialog login = open(LoginDialog.class);
        click(login, 4);
        FindPassInputTelDialog tel = shown(FindPassInputTelDialog.class);
        fill(tel, "");
        toast(EMPTY);
        fill(tel, "5550199");
        toast("no account is bound to this phone");
        assertNull(find(FindPassVerifyDialog.class));
        fill(tel, "5550100");
        FindPassVerifyDialog verify = shown(FindPassVerifyDialog.class);
        // The verify dialog takes phone, code and new password; the real code is read from the
        // server.
        fill(verify, "5550100", "x", "new");
        toast("the verification code is wrong");
        fill(verify, "5550100", server.readSmsCode("5550100"), "new");
        toast("Password changed, please log in");
        assertNull(find(FindPassVerifyDialog.class));
        // Only the new password works afterwards.
        fill(login, "fay10", "old");
        toast("wrong account or password");
        fill(login, "fay10", "new");
        Await.until(nox::isFinishing);
    }

    private <T extends DialogFragment> T open(Class<T> type) {
        var main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nox = Robolectric.buildActivity(NoxActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return shown(type);
    }

    private <T extends DialogFragment> T find(Class<T> type) {
        return type.cast(nox.getFragmentManager().findFragmentByTag(type.getName()));
    }

    /**
     * Waits until the fragment is attached and has a view, since fill and click read its children.
     */
    private <T extends DialogFragment> T shown(Class<T> type) {
        Await.until(() -> find(type) != null && find(type).getView() != null);
        return find(type);
    }

    /** Types the texts into the dialog's first fields and clicks the button after them. */
    private static void fill(DialogFragment dialog, String... texts) {
        ViewGroup root = (ViewGroup) dialog.getView();
        for (int i = 0; i < texts.length; i++) {
            ((TextView) root.getChildAt(i)).setText(texts[i]);
        }
        root.getChildAt(texts.length).performClick();
    }

    private static void click(DialogFragment dialog, int button) {
        ((ViewGroup) dialog.getView()).getChildAt(button).performClick();
    }

    /**
     * An equal toast left from an earlier step satisfies the wait at once.
     */
    private static void toast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Advances the main looper's clock by 2 seconds, running tasks posted that far ahead.
     */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * The heartbeat thread with the highest id, taken as the newest, or null when none runs.
     */
    private static Thread beat() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof UserOnlineReportService.HeartBeatThread)
                .max(Comparator.comparingLong(Thread::getId)).orElse(null);
    }
}
