/*
 * Parcelable holder for a menu's section: its ids, title, logo, type name, item count, JSON detail
 * text, background, theme, and switches for content search and likes. Because it can be passed in
 * Intents or Bundles, the Parcel constructor and writeToParcel must keep the same order of eleven
 * fields. Only itemCount can change after creation.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A section of a menu. sectionType holds a SectionType value; detail holds JSON text ("layout",
 * "list"). itemCount is the number of items the content document holds for the section.
 */
public class Section implements Parcelable {

    private long id;
    private long menuId;
    private String title;
    private String logo;
    private String sectionType;
    private int itemCount;
    private String detail;
    private String bgImageUrl;
    private String themeType;
    private boolean searchContentsEnable;
    private boolean likesEnable;

    /**
     * Leaves every field at its default: 0 ids and count, null strings, false flags; with only
     * itemCount settable, a Section built this way keeps null title, type and detail.
     */
    public Section() {
    }

    protected Section(Parcel in) {
        id = in.readLong();
        menuId = in.readLong();
        title = in.readString();
        logo = in.readString();
        sectionType = in.readString();
        // itemCount is an int and is written with writeInt; reading it with any other width would
        // shift every field after it.
        itemCount = in.readInt();
        detail = in.readString();
        bgImageUrl = in.readString();
        themeType = in.readString();
        searchContentsEnable = in.readByte() != 0;
        // The two flags come last as single bytes, searchContentsEnable first, and writeToParcel
        // writes them in the same order.
        likesEnable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(menuId);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(sectionType);
        dest.writeInt(itemCount);
        dest.writeString(detail);
        dest.writeString(bgImageUrl);
        dest.writeString(themeType);
        dest.writeByte((byte) (searchContentsEnable ? 1 : 0));
        dest.writeByte((byte) (likesEnable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Android finds CREATOR by name to rebuild a Section from a Parcel.
     */
    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getMenuId() {
        return menuId;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getSectionType() {
        // Returned as a raw string; nothing here checks it, so an unknown or null type reaches the
        // caller unchanged.
        return sectionType;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getDetail() {
        // Unparsed JSON text; parsing is left to the caller, so a null or malformed detail shows
        // up there and not here.
        return detail;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getThemeType() {
        return themeType;
    }

    public boolean isSearchContentsEnable() {
        return searchContentsEnable;
    }

    public boolean isLikesEnable() {
        return likesEnable;
    }
}
