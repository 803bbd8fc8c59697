package com.google.android.navigation;

/**
 * LauncherCallback under its short method names: f() starts, a(...) completes.
 */
public interface lh1 extends LauncherCallback {

    void f();

    void a(boolean success, String... messages);

    @Override
    default void onStart() {
        f();
    }

    @Override
    default void onComplete(boolean success, String... messages) {
        a(success, messages);
    }
}
