package com.google.android.navigation;

/**
 * ImageCallback under its short method names: f() starts, a(...) fails, b(...) succeeds.
 */
public interface oh1<T> extends ImageCallback<T> {

    void f();

    void a(Throwable error);

    void b(T result);

    @Override
    default void onStart() {
        f();
    }

    @Override
    default void onError(Throwable error) {
        a(error);
    }

    @Override
    default void onSuccess(T result) {
        b(result);
    }
}
