/*
 * Rebuilds CheckableSavedState objects from a parcel for the Parcelable machinery, and does so
 * whatever value kind holds.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.widget.CheckableSavedState;

/** Reads saved view states back from a parcel; kind 2 is a checkable view's state. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<CheckableSavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public CheckableSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new CheckableSavedState(source, loader);
    }

    @Override
    public CheckableSavedState createFromParcel(Parcel source) {
        // Without a class loader from the caller, null is passed as the loader to
        // CheckableSavedState.
        return new CheckableSavedState(source, null);
    }

    @Override
    public CheckableSavedState[] newArray(int size) {
        return new CheckableSavedState[size];
    }
}
