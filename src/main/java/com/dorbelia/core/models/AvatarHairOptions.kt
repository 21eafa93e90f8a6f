/*
 * Describes the hair part: an id, an optional color and a style. It extends AvatarPartOptions and
 * overrides its id and color. Its equals, hashCode, set methods and toString all include style.
 * Its Parcel form is the parent's int and string followed by the style's enum name.
 * describeContents is inherited from the parent.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

data class AvatarHairOptions(
    override val id: Int,
    override val color: String? = null,
    val style: AvatarHairStyle = AvatarHairStyle.NoHair,
) : AvatarPartOptions(
    id = id,
    color = color,
), Parcelable {
    companion object CREATOR : Parcelable.Creator<AvatarHairOptions> {
        override fun createFromParcel(parcel: Parcel): AvatarHairOptions {
            return AvatarHairOptions(parcel)
        }

        override fun newArray(size: Int): Array<AvatarHairOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another AvatarHairOptions can be equal, so a plain AvatarPartOptions with the same
        // id and color never is.
        if (other !is AvatarHairOptions) return false
        if (this.id != other.id) return false
        if (this.color != other.color) return false
        if (this.style != other.style) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: id 2, null color, style Long gives 31 * (31 * 2 + 0) + Long's hash.
        var result = this.id
        result = 31 * result + (this.color?.hashCode() ?: 0)
        result = 31 * result + style.hashCode()
        return result
    }

    /**
     * These overrides return AvatarHairOptions, so the style survives a change of color or id.
     */
    override fun setColor(color: String?) = AvatarHairOptions(
        id = this.id,
        color = color,
        style = this.style,
    )

    override fun setId(id: Int) = AvatarHairOptions(
        color = this.color,
        id = id,
        style = this.style,
    )

    override fun toString(): String {
        return "AvatarHairOptions(id=$id, color=$color, style=$style)"
    }

    /**
     * Style is parcelled by its enum name, not its map value; a null or unknown name makes !! or
     * valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        AvatarHairStyle.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(color)
        parcel.writeString(style.name)
    }

}
