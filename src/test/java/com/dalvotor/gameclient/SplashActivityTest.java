/*
 * Checks SplashActivity's two outcomes under Robolectric. With the default manifest it opens
 * MainActivity after at least one second and finishes. With the meta-data key pointed at a class
 * that does not exist, it starts nothing and stays open.
 */
package com.dalvotor.gameclient;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensMainActivityAfterOneSecond() {
        // Robolectric plays the splash's one-second animation through, moving its clock on.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock must have moved by at least 1000 ms during setup.
        assertTrue(SystemClock.uptimeMillis() - start >= 1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashStaysWhenTheNamedActivityIsMissing() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Rewrites the app's meta-data in the shadow package manager before the splash is built,
        // so the splash reads the missing class name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
                .applicationInfo.metaData.putString("dalvotor_MainActivity", "com.dalvotor.gameclient.Missing");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds is past the one-second delay, so any start would have happened by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
