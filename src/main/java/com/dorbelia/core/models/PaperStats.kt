/*
 * Holds the paper-reading totals for a dateKey, and carries them across Android Parcels or builds
 * them from a stored map. fromMap reads the end_page, pages_read and seconds_read keys into
 * nullable fields. writeToParcel and CREATOR must keep the same field order. Each nullable value
 * is preceded by an Int flag, 0 for null and 1 for present.
 */
package com.dorbelia.core.models

import app.downloads.toInt
import app.downloads.toLong

import android.os.Parcel
import android.os.Parcelable

import kotlin.math.floor

class PaperStats(
    val dateKey: String,
    val endPage: Int?,
    val pagesRead: Int?,
    val secondsRead: Long?,
) : Parcelable {
    /**
     * Whole minutes, rounded down: 150 seconds gives 2.5, floored to 2. A null secondsRead counts
     * as 0.
     */
    val minutesRead: Long get() = floor((this.secondsRead ?: 0L).toDouble() / 60).toLong()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.dateKey)
        // The presence flag is written before the value, so the reader must consume the flag
        // before it decides whether a value follows.
        if (this.endPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.endPage)
        }
        if (this.pagesRead == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.pagesRead)
        }
        if (this.secondsRead == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.secondsRead)
        }
    }

    companion object {
        const val END_PAGE = "end_page"
        const val PAGES_READ = "pages_read"
        const val SECONDS_READ = "seconds_read"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaperStats> {
            override fun createFromParcel(parcel: Parcel): PaperStats {
                // Reads in exactly the order writeToParcel wrote. A null dateKey string makes the
                // !! throw.
                return PaperStats(
                    dateKey = parcel.readString()!!,
                    endPage = if (parcel.readInt() == 0) null else parcel.readInt(),
                    pagesRead = if (parcel.readInt() == 0) null else parcel.readInt(),
                    secondsRead = if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<PaperStats?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * The date comes from key, not from the map; the other three fields are read under the
         * shared key constants.
         */
        fun fromMap(data: Map<*, *>, key: String): PaperStats {
            return PaperStats(
                dateKey = key,
                endPage = data[END_PAGE].toInt(),
                pagesRead = data[PAGES_READ].toInt(),
                secondsRead = data[SECONDS_READ].toLong()
            )
        }
    }

}
