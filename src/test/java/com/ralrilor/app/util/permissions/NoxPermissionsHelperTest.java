/*
 * Drives NoxPermissionsHelper's static API through Robolectric shadows and records every callback
 * into seen, so each test compares the exact callback sequence as one string. The runtime test
 * covers a full grant, a partial grant followed by the app-settings dialog, a fragment request and
 * the rationale case, then hasPermissions and isFullScreen. The float test covers the overlay
 * permission through its settings screen. confirm is the shared step that clicks a dialog's
 * positive button and returns the request code.
 */
package com.ralrilor.app.util.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContextWrapper;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import static android.content.pm.PackageManager.*;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.ralrilor.app.util.permissions.NoxPermissionsHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoxPermissionsHelperTest implements OnRequestPermissionCallback, OnFloatWindowPermissionCallback {
    private static final String[] PERMS = {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<String> seen = new ArrayList<>();

    @Test
    public void runtimePermissions() {
        Activity a = newActivity();
        // Registers this test as the callback for request code 7; the same callback still gets b's
        // and c's results below.
        registerPermissionHelper(a, Collections.singletonMap(7, this));
        requestPermissions(a, 7, PERMS);
        assertArrayEquals(PERMS, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // All granted: the test expects one "+" entry with both permissions and activity a to be
        // finishing.
        onRequestPermissionResult(7, PERMS, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertTrue(a.isFinishing());

        Activity b = newActivity();
        requestPermissions(b, 7, PERMS);
        // Partly granted: the expected string holds only a "-" entry for the denied permission,
        // with no "+" entry for the granted one.
        onRequestPermissionResult(7, PERMS, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals("[+" + List.of(PERMS) + ", -[" + PERMS[1] + "]]", seen.toString());
        // The denial shows a dialog whose positive button opens the app's details settings; coming
        // back from it finishes b.
        handleActivityResult(b, confirm(b, Settings.ACTION_APPLICATION_DETAILS_SETTINGS), 0, null);
        assertTrue(b.isFinishing());

        Activity c = newActivity();
        Fragment f = new Fragment();
        c.getFragmentManager().beginTransaction().add(f, "f").commitNow();
        requestPermissions(f, 7, PERMS);
        onRequestPermissionResult(7, PERMS, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        var tips = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's context wraps the fragment's activity c.
        assertSame(c, ((ContextWrapper) tips.getContext()).getBaseContext());
        shadowOf(c.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[1], true);
        // Once the rationale should be shown, a second denial shows no new dialog, so the latest
        // one is still the first.
        onRequestPermissionResult(7, PERMS, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertSame(tips, ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS[0]);
        assertTrue(hasPermissions(a, PERMS[0]));
        // One granted permission out of two is not enough.
        assertFalse(hasPermissions(a, PERMS));
        assertFalse(isFullScreen());
        // isFullScreen takes no activity, yet the test expects it to follow a's window flag.
        a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(isFullScreen());
    }

    @Test
    public void floatWindowPermission() {
        Activity a = newActivity();
        registerFloatPermissionHelper(a, this);
        ShadowSettings.setCanDrawOverlays(false);
        requestFloatPermission(a);
        // With overlays not allowed, the request shows a dialog leading to the overlay settings
        // screen.
        int code = confirm(a, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // Returning while overlays are still not allowed reports "denied". After allowing them,
        // the same return reports "granted", and a new request while allowed reports "granted"
        // without a dialog.
        handleActivityResult(a, code, 0, null);
        ShadowSettings.setCanDrawOverlays(true);
        handleActivityResult(a, code, 0, null);
        requestFloatPermission(a);
        assertEquals("[denied, granted, granted]", seen.toString());
    }

    private static Activity newActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static int confirm(Activity a, String action) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        // Runs what the click queued on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Both the action and this app's package: URI are checked in one string.
        assertEquals(action + " package:com.dalvotor.gameclient", r.intent.getAction() + " " + r.intent.getData());
        // The request code is returned so the caller can hand it back through
        // handleActivityResult.
        return r.requestCode;
    }

    public void onPermissionsGranted(int code, List<String> p) { seen.add("+" + p); }
    public void onPermissionsDenied(int code, List<String> p) { seen.add("-" + p); }
    public void onPermissionGranted() { seen.add("granted"); }
    public void onPermissionDenied() { seen.add("denied"); }
}
