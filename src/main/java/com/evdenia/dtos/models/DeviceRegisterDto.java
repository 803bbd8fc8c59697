/*
 * Write-only holder filled field by field with the OS name and version, app id, version name and
 * code, a device id and the push token. It has no getters, and every field stays null until its
 * setter is called.
 */
package com.evdenia.dtos.models;

/**
 * The device registration sent to the content server (POST devices) on each new push token.
 */
public class DeviceRegisterDto {

    private String osName;
    private String osVersion;
    private String appId;
    private String versionName;
    private String versionCode;
    private String deviceId;
    private String fcmId;

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * versionCode is stored as a String, so a numeric version code must be converted before it is
     * set.
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }
}
