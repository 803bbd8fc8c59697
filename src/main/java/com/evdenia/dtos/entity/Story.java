/*
 * Parcelable holder for a story of a section: its ids, HTML title and content, a logo and a liked
 * mark, parcelled in the order id, sectionId, title, logo, content, liked.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A story of a section; title and content are HTML.
 */
public class Story implements Parcelable {

    private long id;
    private long sectionId;
    private String title;
    private String logo;
    private String content;
    private boolean liked;

    protected Story(Parcel in) {
        id = in.readLong();
        sectionId = in.readLong();
        title = in.readString();
        // logo sits between title and content in both parcel methods; moving it on one side only
        // would read the content into logo.
        logo = in.readString();
        content = in.readString();
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(sectionId);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(content);
        // liked travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Android finds CREATOR by name to rebuild a Story from a Parcel.
     */
    public static final Creator<Story> CREATOR = new Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel in) {
            return new Story(in);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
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

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * The only setter; all other fields stay as created.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
