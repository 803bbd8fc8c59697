/*
 * Handles Firebase Cloud Messaging callbacks. A new token is packed into a DeviceRegisterDto with
 * OS, app version and device details, then passed to the data manager. An incoming message that
 * has a notification payload is shown through NotificationHelper, unless both its title and body
 * equal "DND", ignoring case. Data payloads are only logged. Any registration error is logged and
 * swallowed, so it does not crash the service.
 */
package com.evdenia.services.messaging;

import android.content.pm.PackageInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evdenia.AppComponents;
import com.evdenia.dtos.models.DeviceRegisterDto;

public class CloudMessagingService extends FirebaseMessagingService {

    private final String tag = getClass().getSimpleName();

    private void registerDevice(String refreshedToken) {
        // Any exception in this block ends in the catch below, including a failed package lookup
        // or a failure inside the data manager call, and nothing here retries the registration.
        try {
            int androidVersion = android.os.Build.VERSION.SDK_INT;
            String deviceId = AppComponents.getInstance().getImageLoader().getDeviceId(this);
            AppComponents.getInstance().getLogger().debug(tag, "Device ID: " + deviceId + ",    Refreshed token: " + refreshedToken);

            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            int versionNumber = pInfo.versionCode;

            DeviceRegisterDto dto = new DeviceRegisterDto();
            dto.setOsName("Android");
            // Numbers are sent as decimal strings: SDK level 29 becomes "29", and version code 12
            // becomes "12" two lines down.
            dto.setOsVersion(androidVersion + "");
            dto.setAppId("514");
            dto.setVersionName(versionName);
            dto.setVersionCode(versionNumber + "");
            dto.setDeviceId(deviceId);
            dto.setFcmId(refreshedToken);

            AppComponents.getInstance().getDataManager().registerDevice(this, dto);
        } catch (Exception e) {
            AppComponents.getInstance().getLogger().error(tag, "Device register error", e);
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppComponents.getInstance().getLogger().debug(tag, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            AppComponents.getInstance().getLogger().debug(tag, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            AppComponents.getInstance().getLogger().debug(tag, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();

            // Both fields must match for the message to be suppressed: a title of "dnd" with body
            // "Dnd" is dropped, but a title "DND" with any other body, or with a null body, is
            // still shown.
            if (title != null && title.equalsIgnoreCase("DND")
                    && body != null && body.equalsIgnoreCase("DND")) {
                //do nothing
            } else {
                NotificationHelper.getInstance(this).show(title, body);
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        // Each new token goes straight to registration.
        registerDevice(s);
    }
}
