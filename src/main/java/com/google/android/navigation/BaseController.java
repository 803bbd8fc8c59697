/*
 * Gives each shared component a single reference to the AppComponents holder it was built with.
 */
package com.google.android.navigation;

import com.evdenia.AppComponents;

/**
 * Base of the shared components. Each one is built with the AppComponents holder and reaches the
 * other components through it.
 */
public class BaseController {

    private final AppComponents appComponents;

    public BaseController(AppComponents appComponents) {
        // Final, so a component always reaches the holder it was given at construction.
        this.appComponents = appComponents;
    }

    public AppComponents getComponents() {
        return appComponents;
    }
}
