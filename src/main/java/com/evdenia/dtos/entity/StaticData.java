/*
 * Parcelable holder for one row of a static-data section: its ids, title, description and a liked
 * mark. The Parcel constructor reads id, sectionId, title, description and liked in the order
 * writeToParcel writes them.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of a static-data section, served in pages by the content server.
 */
public class StaticData implements Parcelable {

    private long id;
    private long sectionId;
    private String title;
    private String description;
    private boolean liked;

    protected StaticData(Parcel in) {
        id = in.readLong();
        sectionId = in.readLong();
        title = in.readString();
        description = in.readString();
        // liked is rebuilt from its byte; any nonzero value means true.
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(sectionId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Android finds this field by name to rebuild StaticData rows from a Parcel.
     */
    public static final Creator<StaticData> CREATOR = new Creator<StaticData>() {
        @Override
        public StaticData createFromParcel(Parcel in) {
            return new StaticData(in);
        }

        @Override
        public StaticData[] newArray(int size) {
            return new StaticData[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * The only setter, so a row's liked state can change after the row arrives in a page while its
     * text stays fixed.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
