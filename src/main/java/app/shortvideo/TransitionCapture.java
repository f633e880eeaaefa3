/*
 * Immutable pair of a bitmap and its on-screen bounds, with value equality over both fields. The
 * constructor rejects a null bitmap through a parameter check, and the bounds are stored as given.
 */
package app.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.checks.AppUtils;

public final class TransitionCapture {
    public final Bitmap bitmap;
    public final Rect boundsOnScreen;

    public TransitionCapture(Bitmap bitmap, Rect rect) {
        AppUtils.checkNotNullParameter(bitmap, "bitmap");
        this.bitmap = bitmap;
        this.boundsOnScreen = rect;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionCapture)) {
            return false;
        }

        TransitionCapture transitioncapture = (TransitionCapture) obj;

        if (!AppUtils.objectsEqual(this.bitmap, transitioncapture.bitmap)) {
            return false;
        }

        if (!AppUtils.objectsEqual(this.boundsOnScreen, transitioncapture.boundsOnScreen)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the field hashes as 31 times the bitmap hash plus the bounds hash, so captures
        // that are equal also hash equally.
        int bitmapHash = this.bitmap.hashCode() * 31;

        return this.boundsOnScreen.hashCode() + bitmapHash;
    }

    public String toString() {
        return "TransitionCapture(bitmap=" + this.bitmap + ", boundsOnScreen=" + this.boundsOnScreen + ")";
    }
}
