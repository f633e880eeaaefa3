/*
 * Immutable value holding a bitmap, a rectangle (left, top, width, height) and a creation time in
 * milliseconds, with value-based equals, hashCode and toString.
 */
package app.core;

import android.graphics.Bitmap;

import app.checks.AppUtils;

public final class TransitionSnapshot {
    public final Bitmap bitmap;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final long createdAt;
    public TransitionSnapshot(Bitmap bitmap, int left, int top, int width, int height, long createdAt) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.createdAt = createdAt;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransitionSnapshot)) return false;
        TransitionSnapshot snapshotData = (TransitionSnapshot) other;
        Bitmap bitmap = snapshotData.bitmap;
        // The bitmap goes through AppUtils.objectsEqual and the five numbers compare by value. Two
        // snapshots made at different milliseconds are never equal, even with the same bitmap and
        // rectangle.
        if (!AppUtils.objectsEqual(this.bitmap, bitmap)) return false;
        if (this.left != snapshotData.left) return false;
        if (this.top != snapshotData.top) return false;
        if (this.width != snapshotData.width) return false;
        if (this.height != snapshotData.height) return false;
        return this.createdAt == snapshotData.createdAt;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, multiplying by 31 at each step, so
        // equal snapshots hash alike; Long.hashCode folds the time into an int.
        int result = this.bitmap.hashCode();
        result = (result * 31) + this.left;
        result = (result * 31) + this.top;
        result = (result * 31) + this.width;
        result = (result * 31) + this.height;
        return (result * 31) + Long.hashCode(this.createdAt);
    }

    @Override
    public String toString() {
        // Prints like "TransitionSnapshotData(bitmap=..., left=0, top=0, width=100, height=50,
        // createdAt=...)".
        StringBuilder stringBuilder = new StringBuilder("TransitionSnapshotData(bitmap=").append(this.bitmap).append(", left=");
        stringBuilder.append(this.left).append(", top=").append(this.top).append(", width=").append(this.width);
        stringBuilder.append(", height=").append(this.height).append(", createdAt=").append(this.createdAt);
        return stringBuilder.append(")").toString();
    }
}
