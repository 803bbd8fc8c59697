/*
 * Parcelable holder for a section's web link. How the link is opened depends on webUrlType, the
 * HTML detail and a filepath that may be a URL or a file name. The Parcel constructor and
 * writeToParcel share the order id, sectionId, title, detail, filepath, webUrlType, liked. After
 * creation, only liked can change.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web link of a section. webUrlType is "INTERNAL", "EXTERNAL" or "HTML_SOURCE"; detail is HTML
 * (the page source for HTML_SOURCE); filepath is an http URL or a file name.
 */
public class WebUrl implements Parcelable {

    private long id;
    private long sectionId;
    private String title;
    private String detail;
    private String filepath;
    /**
     * Kept as a raw string; a value other than the three named types is not rejected here and goes
     * to the caller as it is.
     */
    private String webUrlType;
    private boolean liked;

    protected WebUrl(Parcel in) {
        id = in.readLong();
        sectionId = in.readLong();
        title = in.readString();
        detail = in.readString();
        filepath = in.readString();
        // webUrlType is read right after filepath; both are strings, so a swap on one side would
        // go unnoticed until a link opens wrongly.
        webUrlType = in.readString();
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(sectionId);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(filepath);
        dest.writeString(webUrlType);
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Android finds CREATOR by name to rebuild a WebUrl from a Parcel.
     */
    public static final Creator<WebUrl> CREATOR = new Creator<WebUrl>() {
        @Override
        public WebUrl createFromParcel(Parcel in) {
            return new WebUrl(in);
        }

        @Override
        public WebUrl[] newArray(int size) {
            return new WebUrl[size];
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

    public String getFilepath() {
        return filepath;
    }

    public String getWebUrlType() {
        return webUrlType;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
