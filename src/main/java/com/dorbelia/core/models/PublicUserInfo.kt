/*
 * Holds another user's public profile, built from a loosely typed map or passed between components
 * as a Parcelable. fromMap fills defaults for absent or mistyped fields and turns the stored
 * reading streak into a current count. writeToParcel and Creator must agree on field order.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.downloads.toInt
import org.joda.time.DateTime

class PublicUserInfo(
    val id: String,
    val name: String,
    val displayName: String,
    val organizations: List<String>,
    val groups: List<String>,
    val readingStreak: Int
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This write order is the parcel layout: createFromParcel reads fields back in exactly this
     * sequence, so adding or moving a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        with(out) {

            writeString(id)
            writeString(name)
            writeString(displayName)
            writeStringList(organizations)
            writeStringList(groups)
            writeInt(readingStreak)
        }
    }

    class Creator : Parcelable.Creator<PublicUserInfo> {
        /**
         * The non-null assertions hold for parcels written by writeToParcel, because every field
         * it writes is non-null.
         */
        override fun createFromParcel(parcel: Parcel): PublicUserInfo = PublicUserInfo(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            displayName = parcel.readString()!!,
            organizations = parcel.createStringArrayList()!!,
            groups = parcel.createStringArrayList()!!,
            readingStreak = parcel.readInt()
        )

        override fun newArray(size: Int): Array<PublicUserInfo?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PublicUserInfo> = Creator()

        fun fromMap(data: Map<String, Any?>, key: String): PublicUserInfo {

            val readingStreakData =
                (data.get("reading_streak") as? Map<String, Any?>)

            val readingStreak =
                readingStreakData?.let { streak ->

                    val count = streak.get("count")?.toInt()
                    val validUntil = (streak["valid_until"] as? String) ?: ""

                    // The streak counts until one day after its stored end date
                    val isValid =
                        !validUntil.isNullOrEmpty() && DateTime.parse(validUntil).plusDays(1).compareTo(DateTime().withTimeAtStartOfDay()) >= 0

                    // An expired streak or a missing count both become 0 through the elvis below.
                    // For example, valid_until of yesterday at midnight plus one day equals
                    // today's start of day, so it still counts.
                    if (isValid) count else null
                } ?: 0

            return PublicUserInfo(
                id = key,
                name = ((data["name"] as? String) ?: ""),
                displayName = ((data["display_name"] as? String) ?: ""),
                organizations = when {
                    // A value that is present but not a list casts to null and falls back to an
                    // empty list, the same as a missing key.
                    data.containsKey("organizations") -> data.get("organizations") as? List<String>
                    else -> null
                } ?: emptyList(),
                groups = when {
                    data.containsKey("groups") -> data.get("groups") as? List<String>
                    else -> null
                } ?: emptyList(),
                readingStreak = readingStreak
            )
        }
    }
}
