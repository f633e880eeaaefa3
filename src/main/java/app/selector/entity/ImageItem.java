package app.selector.entity;

import android.net.Uri;

/**
 * One picture of the image selector: its file path, its content uri and its MIME type. Two
 * entries with the same path are the same picture.
 */
public final class ImageItem {
    public final String path;
    public final Uri uri;
    public final String mimeType;

    public ImageItem(String path, Uri uri, String mimeType) {
        this.path = path;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ImageItem && java.util.Objects.equals(path, ((ImageItem) other).path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

    /** When the picture was added, in milliseconds; the selector orders pictures by it. */
    public long time;
}
