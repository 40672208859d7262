/*
 * Runs as a JUnit test or through main. Starting from the app's launch intent, it builds each
 * activity with Robolectric and prints its views and fragments. It then lets the main looper run
 * for 1.5 s and follows the next activity the current one started, for at most five activities.
 */
package com.dalvotor.gameclient;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would, under Robolectric as the host: the launcher activity, then each
 * activity it opens, printing which activity shows and what its screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // The exit code is 0 only when the test passed, and 1 otherwise.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws ClassNotFoundException {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Stops when an activity starts nothing or after five activities, which ends any loop of
        // activities opening each other.
        for (int step = 0; next != null && step < 5; step++) {
            // setup() carries the activity through create, start and resume so its screen exists
            // before printing.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("== showing " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                System.out.println("  fragment " + fragment.getClass().getSimpleName());
                // A dialog fragment's dialog has its own window, so its views are printed from
                // that window's decor view.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    print(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "    ");
                }
            }
            // Moves the looper clock 1.5 s on so delayed work, such as a splash's timed start,
            // runs before the next activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // Hidden views and all their children are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
                    + (text.getHint() == null ? "" : " (hint \"" + text.getHint() + "\")"));
        } else if (view.getBackground() != null && view.getParent() instanceof View) {
            // Non-text views are printed only when they have a background and their parent is a
            // View, so the top decor view is never listed.
            System.out.println(indent + view.getClass().getSimpleName() + " (background image)");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
