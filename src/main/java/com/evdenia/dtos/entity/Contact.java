/*
 * Parcelable holder for a section's contact, so it can travel inside an Intent or Bundle; after
 * creation only the liked mark can change.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact of a section; detail is HTML shown in a detail web view.
 */
public class Contact implements Parcelable {

    private long id;
    private long sectionId;
    private String title;
    private String detail;
    private boolean liked;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field on one side only makes every later value read from the wrong place.
     */
    protected Contact(Parcel in) {
        id = in.readLong();
        sectionId = in.readLong();
        title = in.readString();
        detail = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as liked.
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(sectionId);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android looks this static field up by name to rebuild Contact objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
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

    public String getDetail() {
        return detail;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
