/*
 * Parcelable holder for a section's HTML page, carrying its HTML subtitle, the full page markup
 * and a liked mark. The Parcel constructor and writeToParcel must list id, sectionId, title,
 * detail, page and liked in that same order. After creation, only liked can change.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An HTML page of a section: detail is the HTML subtitle, page the full HTML.
 */
public class HtmlTemplatePage implements Parcelable {

    private long id;
    private long sectionId;
    private String title;
    private String detail;
    private String page;
    private boolean liked;

    protected HtmlTemplatePage(Parcel in) {
        id = in.readLong();
        sectionId = in.readLong();
        title = in.readString();
        detail = in.readString();
        // page is read between detail and liked; it must sit at the same place in writeToParcel,
        // or the subtitle and the page would swap.
        page = in.readString();
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(sectionId);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(page);
        // liked is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Android finds CREATOR by name to rebuild a page from a Parcel; newArray serves typed arrays
     * when they are unparcelled.
     */
    public static final Creator<HtmlTemplatePage> CREATOR = new Creator<HtmlTemplatePage>() {
        @Override
        public HtmlTemplatePage createFromParcel(Parcel in) {
            return new HtmlTemplatePage(in);
        }

        @Override
        public HtmlTemplatePage[] newArray(int size) {
            return new HtmlTemplatePage[size];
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

    public String getPage() {
        return page;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
