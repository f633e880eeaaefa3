/*
 * Immutable pair of a bitmap and the content rectangle inside its view; equals, hashCode and
 * toString all use both fields. The constructor checks neither field for null.
 */
package app.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.checks.AppUtils;

public final class VisibleVideoSnapshot {
    public final Bitmap bitmap;
    public final Rect contentRectInView;

    public VisibleVideoSnapshot(Bitmap bitmap, Rect contentRectInView) {
        this.bitmap = bitmap;
        this.contentRectInView = contentRectInView;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VisibleVideoSnapshot)) {
            return false;
        }

        VisibleVideoSnapshot visiblevideosnapshot = (VisibleVideoSnapshot) other;

        if (!AppUtils.objectsEqual(bitmap, visiblevideosnapshot.bitmap)) {
            return false;
        }
        if (!AppUtils.objectsEqual(contentRectInView, visiblevideosnapshot.contentRectInView)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the bitmap hash plus the rectangle hash, over the same two fields
        // equals compares, so equal snapshots give equal hashes.
        return contentRectInView.hashCode() + (bitmap.hashCode() * 31);
    }

    public final String toString() {
        return "VisibleVideoSnapshot(bitmap=" + bitmap + ", contentRectInView=" + contentRectInView + ')';
    }
}
