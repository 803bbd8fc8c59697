/*
 * Parcelable holder for one media file of a section: title, file and thumbnail locations, a
 * text-to-speech flag and a liked mark. The two parcel methods share one fixed field order: id,
 * sectionId, title, url, thumbUrl, textToSpeechStatus, liked. After creation, only liked can
 * change.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image, audio, video or PDF file of a section. url and thumbUrl are file names or http URLs.
 */
public class MediaFile implements Parcelable {

    private long id;
    private long sectionId;
    private String title;
    private String url;
    /**
     * Like url, either a bare file name or an http URL, so callers must tell the two apart before
     * loading it.
     */
    private String thumbUrl;
    private boolean textToSpeechStatus;
    private boolean liked;

    protected MediaFile(Parcel in) {
        id = in.readLong();
        sectionId = in.readLong();
        title = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        // Two booleans follow each other as single bytes; swapping their order on only one side
        // would quietly swap the two flags with no error.
        textToSpeechStatus = in.readByte() != 0;
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(sectionId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeByte((byte) (textToSpeechStatus ? 1 : 0));
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Android looks this field up by name when it rebuilds a MediaFile from a Parcel.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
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

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public boolean isTextToSpeechStatus() {
        return textToSpeechStatus;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * An unparcelled object is a separate instance, so setting liked here does not change the copy
     * on the other side of an Intent.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
