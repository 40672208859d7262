package com.dalvotor.gameclient;

import android.app.Activity;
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
 * Starts the app as a phone would, under Robolectric as the host: the launcher activity first,
 * then each activity it opens, printing which activity shows and what its screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = open(intent);
        for (int step = 0; activity != null && step < 5; step++) {
            print(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                System.out.println("(stays on " + activity.getClass().getSimpleName() + ")");
                return;
            }
            activity = open(next);
        }
    }

    private static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== showing " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        if (activity.getFragmentManager().getFragments() != null) {
            for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
                System.out.println("  fragment " + fragment.getClass().getSimpleName());
                if (fragment instanceof android.app.DialogFragment && ((android.app.DialogFragment) fragment).getDialog() != null) {
                    print(((android.app.DialogFragment) fragment).getDialog().getWindow().getDecorView(), "    ");
                }
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof TextView && ((TextView) view).getHint() != null) {
            text += " (hint \"" + ((TextView) view).getHint() + "\")";
        }
        boolean image = view.getBackground() != null && !(view instanceof TextView) && view.getParent() instanceof View;
        if (!(view instanceof ViewGroup) || !text.isEmpty() || image) {
            System.out.println(indent + view.getClass().getSimpleName() + text + (image ? " (background image)" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
