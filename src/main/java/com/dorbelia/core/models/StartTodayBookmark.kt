/*
 * Holds a reading position (cfi) and a date string, offers them as a string map keyed "cfi" and
 * "date", and moves them through an Android Parcel. The parcel order is cfi first, then date.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

data class StartTodayBookmark(
    val cfi: String,
    val date: String,
) : Parcelable {
    val map: Map<String, String>
        get() =
            mapOf(
                "date" to date,
                "cfi" to cfi,
            )

    /**
     * Reads the two strings in the same order that writeToParcel writes them. A null string from
     * the parcel fails the cast and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(cfi)
        parcel.writeString(date)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StartTodayBookmark> {
            override fun createFromParcel(parcel: Parcel) = StartTodayBookmark(parcel)

            override fun newArray(size: Int): Array<StartTodayBookmark?> = arrayOfNulls(size)
        }
    }
}
