/*
 * Drives the cloud messaging service directly with built messages and checks what it leaves
 * behind: a notification whose tap opens the launcher, nothing for the dnd message, and a device
 * registration that reaches the content server. Each test gets its own service, created in
 * startService, and the application's notification manager, whose shadow lists what was posted.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.evdenia.services.messaging.CloudMessagingService;
import com.evdenia.widget.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    private CloudMessagingService service;
    private NotificationManager notificationManager;

    @Before
    public void startService() {
        service = Robolectric.buildService(CloudMessagingService.class).create().get();
        notificationManager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds a message from a bundle with a notification title and body, as a push would arrive.
     */
    private static RemoteMessage notification(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void aNotificationShowsAndOpensTheApp() {
        service.onMessageReceived(notification("Guru Purnima", "New greetings are here"));
        // Reads the first posted notification; if the service showed nothing the list is empty and
        // get(0) throws.
        Notification shown = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("Guru Purnima", shown.extras.getString(Notification.EXTRA_TITLE));
        // The content intent's saved intent names the activity a tap on the notification would
        // start.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void doNotDisturbShowsNothing() {
        // Only the title and body differ from the test above, and nothing may be posted.
        service.onMessageReceived(notification("dnd", "DND"));
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void aNewTokenRegistersTheDevice() {
        service.onNewToken("token-42");
        // Registration is sent in the background, so the test polls the server's devices listing
        // until the new token appears.
        AppDriver.idleUntil(() -> devices().contains("\"fcmId\":\"token-42\""));
        // The same listing must also carry the app id.
        assertTrue(devices().contains("\"appId\":\"514\""));
    }

    private String devices() {
        // Reads the server's devices listing as raw text; the checks above match substrings of its
        // JSON.
        try (InputStream in = new URL(server.getBaseUrl() + "devices").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
