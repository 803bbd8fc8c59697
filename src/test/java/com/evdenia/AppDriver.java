/*
 * Every wait goes through idleUntil, which alternates running the main looper with short real
 * sleeps so background threads can post their results back; settle, launch, nextIntent and open
 * are all built on it. The usual order is launch or startApp, then next or nextIntent on the
 * screen that was left, since both read that screen's shadow for the activity it started last.
 */
package com.evdenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evdenia.widget.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as a user would: starts it from its launcher and follows the
 * activities it starts, running the main looper while background work (network, images) goes on.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Runs the main looper, moving its clock on as time passes, until the condition holds; fails
     * after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is real time: ten seconds of waiting, while each pass moves the looper
        // clock on by only 10 ms.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // idleFor runs the due tasks and advances the looper clock, so posted delays and
            // timeouts can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for the app");
            }
            try {
                // The real sleep gives background threads time to finish work before the next pass
                // checks again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that posted and background work settles. */
    public static void settle() {
        // About 300 ms of real time, roughly thirty passes of idleUntil with the looper moved 10
        // ms each.
        long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Starts the launcher and returns it once it has synced and started the next screen. */
    public static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The launcher finishes itself once it has started the next screen, so finishing marks the
        // end of its sync.
        idleUntil(() -> splash.isFinishing());
        return splash;
    }

    /** Starts the app and returns the home screen it opens. */
    public static <T extends Activity> T startApp() {
        return next(launch());
    }

    /** The intent of the activity that the screen started last; waits for it. */
    public static Intent nextIntent(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        // peek leaves the intent in place and getNextStartedActivity then removes it, so a second
        // call waits for a newer one.
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** Builds the activity that the screen started last, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        return open(nextIntent(from));
    }

    /** Builds and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // Only explicit intents can be opened: an implicit one has a null component and this
            // line throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets the new screen load its data before the caller inspects it.
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
