/*
 * Holds the avatar body's color, which may be null, and parcels it as a single string.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

data class AvatarBodyOptions(
    val color: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AvatarBodyOptions> {
        override fun createFromParcel(parcel: Parcel): AvatarBodyOptions {
            return AvatarBodyOptions(parcel)
        }

        override fun newArray(size: Int): Array<AvatarBodyOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "AvatarBodyOptions(color=$color)"
    }

    /**
     * Avatar writes and reads this part bare through writeToParcel and CREATOR, so any field added
     * here shifts everything Avatar reads after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

}
