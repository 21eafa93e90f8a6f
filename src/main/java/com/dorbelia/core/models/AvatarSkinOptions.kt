/*
 * Holds an avatar's skin tone as one string and makes it Parcelable by writing and reading that
 * single string in the same order.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

data class AvatarSkinOptions(
    val skinTone: String
) : Parcelable {
    /**
     * The non-null assertion throws if the parcel holds null, so it must come from writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skinTone)
    }

    companion object CREATOR : Parcelable.Creator<AvatarSkinOptions> {
        override fun createFromParcel(parcel: Parcel) = AvatarSkinOptions(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AvatarSkinOptions?>(size)
    }
}
