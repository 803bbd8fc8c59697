/*
 * A JUnit rule that gives each test its own content server and a freshly configured app. before
 * starts the server on a port the system picks, writes its address into the "settings"
 * preferences, then clears the app's cached singletons, so the next AppComponents.getInstance
 * starts from nothing; after stops the server. Tests reach the server through getServer, for
 * example to stop it and watch the app fail, and can serve changed content from a folder made by
 * copyOfStubContent.
 */
package com.evdenia;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.evdenia.services.messaging.NotificationHelper;
import com.evdenia.stubs.server.ContentServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Starts the content server stand-in on a free port with stubs/content, points the app's
 * "content_server_url" setting at it and drops the app's cached static state so each test starts
 * fresh; stops the server after the test.
 */
public class ContentServerRule extends ExternalResource {

    private final Path contentDirectory;
    private ContentServer server;

    public ContentServerRule() {
        this(Paths.get("stubs/content"));
    }

    /** Serves another content folder, laid out as stubs/content. */
    public ContentServerRule(Path contentDirectory) {
        this.contentDirectory = contentDirectory;
    }

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port; getBaseUrl reads the one actually bound.
        server = ContentServer.start(0, contentDirectory);
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit()
                .putString("content_server_url", getBaseUrl())
                .commit();
        // Done after the setting is written, so components built from here on start after the new
        // address is in place.
        resetComponents();
        // Static state that outlives a test's application: FileProvider keeps the folders it first
        // saw, and the notification helper its first context.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field helper = NotificationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** A copy of stubs/content to change for one test; its files folder is shared. */
    public static Path copyOfStubContent() throws IOException {
        Path dir = Files.createTempDirectory("content");
        // Only top-level files are copied; the files folder is linked instead, so it stays the
        // same folder as in stubs/content.
        for (File file : new File("stubs/content").listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), dir.resolve(file.getName()));
            }
        }
        Files.createSymbolicLink(dir.resolve("files"), Paths.get("stubs/content/files").toAbsolutePath());
        return dir;
    }

    /** The server's base URL, ending in "/". */
    public String getBaseUrl() {
        // Ends in a slash, so paths such as "devices" or "staticdata?..." are appended directly.
        return "http://localhost:" + server.getPort() + "/";
    }

    public ContentServer getServer() {
        return server;
    }

    /** Drops the cached AppComponents, as a restart of the app would. */
    public static void resetComponents() throws ReflectiveOperationException {
        Field instance = AppComponents.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance call start from null; DataTest uses
        // this to act out a restart.
        instance.set(null, null);
    }
}
