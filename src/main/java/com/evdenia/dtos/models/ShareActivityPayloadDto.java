/*
 * Immutable holder set once through a constructor and read through getters when a share is
 * prepared. The seven-argument constructor passes type 0 to the eight-argument one, so every field
 * is assigned in a single place.
 */
package com.evdenia.dtos.models;

/**
 * What a share Intent carries: the chooser title, subject, text, an optional stream URI and its
 * MIME type.
 */
public class ShareActivityPayloadDto {

    private final String title;
    private final String subject;
    private final String text;
    private final String streamUri;
    private final String mimeType;
    private final String packageName;
    private final String extra;
    private final int type;

    public ShareActivityPayloadDto(String title, String subject, String text, String streamUri,
                                   String mimeType, String packageName, String extra) {
        this(title, subject, text, streamUri, mimeType, packageName, extra, 0);
    }

    public ShareActivityPayloadDto(String title, String subject, String text, String streamUri,
                                   String mimeType, String packageName, String extra, int type) {
        // Values are stored as given, with nulls kept, so any getter may return null; for example,
        // a text-only share passes a null streamUri.
        this.title = title;
        this.subject = subject;
        this.text = text;
        this.streamUri = streamUri;
        this.mimeType = mimeType;
        this.packageName = packageName;
        this.extra = extra;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    /**
     * A string and not a Uri; whoever builds the Intent must parse it.
     */
    public String getStreamUri() {
        return streamUri;
    }

    public String getMimeType() {
        return mimeType;
    }
}
