package com.google.android.navigation;

/**
 * MediaView under its short method name, as bg1.
 */
public interface dg1 extends bg1 {
}
