/*
 * Plain holder of the text editor's settings, passed between screens as a Parcelable. Fields go
 * into the Parcel and come out in one fixed order: the two flags as bytes, then text, the three
 * ints, and the font name. The constructor and writeToParcel must change together, because a
 * mismatch shifts every later field. The unset sentinels survive the round trip, since they are
 * written like any other value.
 */
package com.evdenia.sections.photoeditor.editor.text;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The text handed to and back from the text editor. A transparent colour and a size of -1 mean a
 * value is not set.
 */
public class TextEditorPayload implements Parcelable {

    private boolean applied;
    private boolean editMode;
    private String text;
    /**
     * Color.TRANSPARENT is 0, so a colour that really is fully transparent reads the same as
     * unset.
     */
    private int textColor = Color.TRANSPARENT;
    private int backgroundColor = Color.TRANSPARENT;
    /**
     * -1 marks an unset size; readers check for it before using the value.
     */
    private int textSize = -1;
    private String fontName;

    public TextEditorPayload() {
    }

    protected TextEditorPayload(Parcel in) {
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        applied = in.readByte() != 0;
        editMode = in.readByte() != 0;
        // A null written by writeString reads back as null, so a missing text or font name stays
        // missing.
        text = in.readString();
        textColor = in.readInt();
        backgroundColor = in.readInt();
        textSize = in.readInt();
        fontName = in.readString();
    }

    /**
     * Parcelable requires this so that getParcelableExtra can rebuild the object.
     */
    public static final Creator<TextEditorPayload> CREATOR = new Creator<TextEditorPayload>() {
        @Override
        public TextEditorPayload createFromParcel(Parcel in) {
            return new TextEditorPayload(in);
        }

        @Override
        public TextEditorPayload[] newArray(int size) {
            return new TextEditorPayload[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (applied ? 1 : 0));
        dest.writeByte((byte) (editMode ? 1 : 0));
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(backgroundColor);
        dest.writeInt(textSize);
        dest.writeString(fontName);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
