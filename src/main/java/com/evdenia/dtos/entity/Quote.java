/*
 * Parcelable holder for a quote: its ids, HTML content and a liked mark, written and read in the
 * order id, sectionId, content, liked.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quote of a section; content is HTML.
 */
public class Quote implements Parcelable {

    private long id;
    private long sectionId;
    private String content;
    private boolean liked;

    protected Quote(Parcel in) {
        id = in.readLong();
        sectionId = in.readLong();
        content = in.readString();
        // Reads back the byte writeToParcel wrote; any nonzero value means liked.
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(sectionId);
        dest.writeString(content);
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Android finds this field by name to rebuild Quotes from a Parcel.
     */
    public static final Creator<Quote> CREATOR = new Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getContent() {
        return content;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * The only setter; the ids and content stay as they were when the quote was created.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
