package com.evdenia;

import android.content.Context;

import com.evdenia.stubs.server.ContentServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Paths;

/**
 * Starts the content server stand-in on a free port with stubs/content, points the app's
 * "content_server_url" setting at it and drops the cached AppComponents so each test starts
 * fresh; stops the server after the test.
 */
public class ContentServerRule extends ExternalResource {

    private ContentServer server;

    @Override
    protected void before() throws Throwable {
        server = ContentServer.start(0, Paths.get("stubs/content"));
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit()
                .putString("content_server_url", getBaseUrl())
                .commit();
        resetComponents();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The server's base URL, ending in "/". */
    public String getBaseUrl() {
        return "http://localhost:" + server.getPort() + "/";
    }

    public ContentServer getServer() {
        return server;
    }

    /** Drops the cached AppComponents, as a restart of the app would. */
    public static void resetComponents() throws ReflectiveOperationException {
        Field instance = AppComponents.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
