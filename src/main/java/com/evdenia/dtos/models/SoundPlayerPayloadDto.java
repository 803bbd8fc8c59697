/*
 * Immutable, parcelable holder of a title, a file path and a logo, so it can travel in an Intent
 * extra and be rebuilt on the player side. Both constructors set all three final fields. The
 * Parcel constructor reads them in the order writeToParcel writes them: title, filePath, logo.
 */
package com.evdenia.dtos.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the media player screens receive under "PAYLOAD": a title, the file to play and a logo.
 */
public class SoundPlayerPayloadDto implements Parcelable {

    private final String title;
    private final String filePath;
    private final String logo;

    public SoundPlayerPayloadDto(String title, String filePath, String logo) {
        this.title = title;
        this.filePath = filePath;
        this.logo = logo;
    }

    /**
     * The fields are final, so they can only be assigned here and in the public constructor; a
     * null written by writeString reads back as null.
     */
    protected SoundPlayerPayloadDto(Parcel in) {
        title = in.readString();
        filePath = in.readString();
        logo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(filePath);
        dest.writeString(logo);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Android finds CREATOR by name when it unparcels the payload from an Intent extra.
     */
    public static final Creator<SoundPlayerPayloadDto> CREATOR = new Creator<SoundPlayerPayloadDto>() {
        @Override
        public SoundPlayerPayloadDto createFromParcel(Parcel in) {
            return new SoundPlayerPayloadDto(in);
        }

        @Override
        public SoundPlayerPayloadDto[] newArray(int size) {
            return new SoundPlayerPayloadDto[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLogo() {
        return logo;
    }
}
