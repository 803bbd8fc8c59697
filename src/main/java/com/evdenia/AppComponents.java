package com.evdenia;

import com.google.android.navigation.ah1;
import com.google.android.navigation.ch1;
import com.google.android.navigation.dh1;
import com.google.android.navigation.eh1;
import com.google.android.navigation.ih1;
import com.google.android.navigation.kh1;
import com.google.android.navigation.ph1;

/**
 * Process-wide holder of shared components. Each one is created on first request and given this
 * instance, so components can reach each other through it.
 */
public class AppComponents {

    private static AppComponents instance;
    private ph1 imageLoader;
    private dh1 dataManager;
    private com.evdenia.services.messaging.MessagingManager messagingManager;
    private ih1 logger;
    private ch1 analytics;
    private eh1 navigator;
    private kh1 store;
    private ah1 adManager;

    private AppComponents() {
    }

    /**
     * Creates the single instance on first call; later calls return that same object.
     */
    public static AppComponents getInstance() {
        if (instance == null) {
            instance = new AppComponents();
        }
        return instance;
    }

    /**
     * Every getter below follows the same pattern: it constructs its component once, on first use,
     * then returns the cached object.
     */
    public ah1 getAdManager() {
        if (adManager == null) {
            adManager = new ah1(this);
        }
        return adManager;
    }

    public eh1 getNavigator() {
        if (navigator == null) {
            navigator = new eh1(this);
        }
        return navigator;
    }

    public dh1 getDataManager() {
        if (dataManager == null) {
            dataManager = new dh1(this);
        }
        return dataManager;
    }

    public ch1 getAnalytics() {
        if (analytics == null) {
            analytics = new ch1(this);
        }
        return analytics;
    }

    public ih1 getLogger() {
        if (logger == null) {
            logger = new ih1(this);
        }
        return logger;
    }

    public com.evdenia.services.messaging.MessagingManager getMessagingManager() {
        if (messagingManager == null) {
            messagingManager = new com.evdenia.services.messaging.MessagingManager(this);
        }
        return messagingManager;
    }

    public kh1 getStore() {
        if (store == null) {
            store = new kh1(this);
        }
        return store;
    }

    public ph1 getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ph1(this);
        }
        return imageLoader;
    }
}
