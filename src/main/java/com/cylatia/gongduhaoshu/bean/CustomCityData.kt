package com.cylatia.gongduhaoshu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One area of the province / city / district tree: its code (id), its name and the areas under
 * it. Parcelable, so a city list can be handed to the picker screen in an Intent.
 */
class CustomCityData() : Parcelable {
    var id: String = ""
    var name: String = ""
    var list: ArrayList<CustomCityData> = ArrayList()

    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        parcel.readTypedList(list, CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomCityData> {
        override fun createFromParcel(parcel: Parcel): CustomCityData = CustomCityData(parcel)

        override fun newArray(size: Int): Array<CustomCityData?> = arrayOfNulls(size)
    }
}
