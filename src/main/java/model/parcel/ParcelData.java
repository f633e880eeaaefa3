/*
 * Parcelable holder for a name, a description and a list of items. writeToParcel writes them in
 * that order, so the GenericCreator(16) that reads them back must consume the fields in the same
 * order.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import creator.GenericCreator;

public final class ParcelData implements Parcelable {
    public static final Creator<ParcelData> CREATOR = new GenericCreator(16);
    public String description;
    public String name;
    public ArrayList items;

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getDescription() {
        String str = this.description;
        // A null description becomes an empty string, so callers of this getter never see null.
        return str == null ? "" : str;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeTypedList(this.items);
    }
}
