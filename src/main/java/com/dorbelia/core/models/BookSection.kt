/*
 * Carries a section's file name and word count across Android Parcels. writeToParcel writes the
 * name and then the count, and CREATOR reads them back in that same order, so the two sides must
 * change together.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

class BookSection(
    val filename: String,
    val wordCount: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filename)
        parcel.writeInt(wordCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookSection> {
            override fun createFromParcel(parcel: Parcel): BookSection {
                return BookSection(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<BookSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
