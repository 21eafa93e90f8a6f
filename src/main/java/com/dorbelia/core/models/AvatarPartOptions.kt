/*
 * Describes one avatar part as a numeric id and an optional color, parcelled as an int then a
 * string. It is open so AvatarHairOptions can extend it. Its set methods return new instances, and
 * the subclass overrides them to keep its own type. equals is not overridden, so Avatar compares
 * part ids instead of parts.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

open class AvatarPartOptions(
    open val id: Int,
    open val color: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AvatarPartOptions> {
        override fun createFromParcel(parcel: Parcel): AvatarPartOptions {
            return AvatarPartOptions(parcel)
        }

        override fun newArray(size: Int): Array<AvatarPartOptions?> {
            return arrayOfNulls(size)
        }
    }

    open fun setColor(color: String?) = AvatarPartOptions(
        id = this.id,
        color = color,
    )

    open fun setId(id: Int) = AvatarPartOptions(
        id = id,
        color = this.color,
    )

    override fun toString(): String {
        return "AvatarPartOptions(id=$id, color=$color)"
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

}
