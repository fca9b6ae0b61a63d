package com.solrerio;

/**
 * Abstract base class for content described by a MIME type.
 */
public abstract class MimeType implements ContentDescriptor {

    /**
     * Kept exactly as given and returned unchanged by getMimeType.
     */
    public final String mimeType;

    /**
     * Creates new instance of this class.
     *
     * @param mimeType MIME type (Content type)
     * @throws IllegalArgumentException if the {@code mimeType} parameter is null.
     */
    public MimeType(final String mimeType) {
        super();
        // Only null is rejected. Empty or slash-free strings such as "text" are stored unchanged.
        if (mimeType == null) {
            throw new IllegalArgumentException("MIME type may not be null");
        }
        this.mimeType = mimeType;
        final int i = this.mimeType.indexOf('/');
        if (i != -1) {
            this.mimeType.substring(0, i);
            this.mimeType.substring(i + 1);
        }
    }

    /**
     * @return MIME Type (Content type)
     */
    @Override
    public String getMimeType() {
        return this.mimeType;
    }

}
