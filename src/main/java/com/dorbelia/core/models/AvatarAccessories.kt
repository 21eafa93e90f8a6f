/*
 * Wraps the avatar's glasses part so that it can be parcelled as one nested Parcelable.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

data class AvatarAccessories(
    val glasses: AvatarPartOptions,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AvatarAccessories> {
        override fun createFromParcel(parcel: Parcel): AvatarAccessories {
            return AvatarAccessories(parcel)
        }

        override fun newArray(size: Int): Array<AvatarAccessories?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<AvatarPartOptions>(AvatarAccessories::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(glasses, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
