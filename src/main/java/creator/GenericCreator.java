package creator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import model.parcel.ParcelData;

/**
 * Parcelable creator the app build shares between parcelable classes, chosen by kind. Kind 16
 * reads a ParcelData in the order its writeToParcel writes it: name, description, then the item
 * list (ParcelData nodes themselves).
 */
public final class GenericCreator implements Parcelable.Creator {
    public final int kind;

    public GenericCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        ParcelData data = new ParcelData();
        data.name = source.readString();
        data.description = source.readString();
        data.items = source.createTypedArrayList(this);
        return data;
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelData[size];
    }
}
