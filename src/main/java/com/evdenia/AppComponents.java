/*
 * Creates and holds one shared instance each of the app-wide services: ads, navigation, data,
 * analytics, logging, messaging, store and image loading. All of them are reached through a single
 * process-wide holder returned by getInstance. Each getter builds its service on the first call
 * and passes this holder to it, so the service can reach the others through the same object. Later
 * calls return that same instance. Nothing is created until a getter asks for it.
 */
package com.evdenia;

import com.google.android.navigation.AdManager;
import com.google.android.navigation.Analytics;
import com.google.android.navigation.DataManager;
import com.google.android.navigation.HomeNavigator;
import com.google.android.navigation.Logger;
import com.google.android.navigation.Store;
import com.google.android.navigation.ImageLoader;

public class AppComponents {

    /**
     * Set on the first getInstance call and then returned for the rest of the process; the private
     * constructor leaves no other way to create one.
     */
    private static AppComponents instance;
    private ImageLoader imageLoader;
    private DataManager dataManager;
    private com.evdenia.services.messaging.MessagingManager messagingManager;
    private Logger logger;
    private Analytics analytics;
    private HomeNavigator navigator;
    private Store store;
    private AdManager adManager;

    private AppComponents() {
    }

    /**
     * The first call creates the holder; every later call returns the same object, so services
     * stored in it are shared app-wide.
     */
    public static AppComponents getInstance() {
        if (instance == null) {
            instance = new AppComponents();
        }
        return instance;
    }

    public AdManager getAdManager() {
        if (adManager == null) {
            // Handing over this holder lets the new service look up sibling services lazily
            // instead of receiving them up front.
            adManager = new AdManager(this);
        }
        return adManager;
    }

    public HomeNavigator getNavigator() {
        if (navigator == null) {
            navigator = new HomeNavigator(this);
        }
        return navigator;
    }

    public DataManager getDataManager() {
        if (dataManager == null) {
            dataManager = new DataManager(this);
        }
        return dataManager;
    }

    public Analytics getAnalytics() {
        if (analytics == null) {
            analytics = new Analytics(this);
        }
        return analytics;
    }

    public Logger getLogger() {
        if (logger == null) {
            logger = new Logger(this);
        }
        return logger;
    }

    public com.evdenia.services.messaging.MessagingManager getMessagingManager() {
        if (messagingManager == null) {
            messagingManager = new com.evdenia.services.messaging.MessagingManager(this);
        }
        return messagingManager;
    }

    public Store getStore() {
        if (store == null) {
            store = new Store(this);
        }
        return store;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        return imageLoader;
    }
}
