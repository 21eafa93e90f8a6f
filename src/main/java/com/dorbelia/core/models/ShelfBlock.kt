/*
 * Holds shelf entries grouped into top, middle and bottom string lists, built from a map or
 * restored from a Parcel. toList flattens the three groups in that order. writeToParcel and
 * CREATOR must keep the same top, middle, bottom sequence.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

class ShelfBlock(
    val top: List<String> = listOf(),
    val middle: List<String> = listOf(),
    val bottom: List<String> = listOf()
) : Parcelable {
    /**
     * Order is kept: top [a], middle [] and bottom [b, c] give [a, b, c].
     */
    fun toList(): List<String> = top + middle + bottom

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three lists in a fixed order, which createFromParcel reads back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(top)
        parcel.writeStringList(middle)
        parcel.writeStringList(bottom)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShelfBlock> = object : Parcelable.Creator<ShelfBlock> {
            override fun createFromParcel(parcel: Parcel): ShelfBlock {
                return ShelfBlock(
                    top = parcel.createStringArrayList()!!,
                    middle = parcel.createStringArrayList()!!,
                    bottom = parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<ShelfBlock?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null map, a missing key, or a value that is not a list each gives an empty group.
         */
        fun fromMap(data: Map<String, Any>?): ShelfBlock {
            if (data == null) return ShelfBlock()

            val top = (data["top"] as? List<String>) ?: listOf()
            val middle = (data["middle"] as? List<String>) ?: listOf()
            val bottom = (data["bottom"] as? List<String>) ?: listOf()

            return ShelfBlock(
                top = top,
                middle = middle,
                bottom = bottom
            )
        }
    }
}
