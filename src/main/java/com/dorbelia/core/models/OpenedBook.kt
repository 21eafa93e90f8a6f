/*
 * Describes a book that has been opened (id, isbn, title, type, optional lix and last-opened
 * time), readable from a string-keyed map and convertible to and from an Android Parcel. fromMap
 * fills both id and isbn from the document key. The Parcel path writes fields in the order Creator
 * reads them, storing lastOpenedAt as a serialized DateTime.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import app.downloads.toInt
import org.joda.time.DateTime
import org.joda.time.chrono.ISOChronology

class OpenedBook(
    override val id: String,
    val isbn: String,
    val title: String,
    val type: BookType,
    val lix: Int? = null,
    val lastOpenedAt: DateTime = DateTime()
) : Mappable, Parcelable {

    companion object : Mapper {
        private const val LAST_OPENED_AT = "last_opened_at"

        @JvmField
        val CREATOR: Parcelable.Creator<OpenedBook> = Creator()

        override fun toMap(obj: Mappable): Map<String, Any?> {
            return emptyMap()
        }

        /**
         * A missing title becomes "", a missing type is passed to BookType.from as "", and a
         * missing or non-Timestamp last_opened_at becomes the current time.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): OpenedBook {
            // Only whole seconds are kept, so a Timestamp of 5 s and 900000000 ns gives 5000 ms.
            return OpenedBook(
                id = key,
                isbn = key,
                title = data["title"] as? String ?: "",
                type = BookType.from(data["type"] as? String ?: ""),
                lix = (data["lix"]).toInt(),
                // Timestamp seconds converted to epoch milliseconds
                lastOpenedAt = (data["last_opened_at"] as? Timestamp)?.let { DateTime(it.seconds * 1000, ISOChronology.getInstance()) }
                    ?: DateTime()
            )
        }
    }

    /**
     * Only id is compared, so two records with the same id match even if their titles or times
     * differ.
     */
    fun equals(other: OpenedBook): Boolean {
        return id == other.id
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here must match the order of reads in Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(isbn)
        parcel.writeString(title)
        parcel.writeString(type.name)
        // A 0/1 marker tells whether a lix value follows
        val lix = this.lix
        if (lix == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lix)
        }
        // This relies on Joda's DateTime being Serializable; Creator casts the value back to
        // DateTime.
        parcel.writeSerializable(lastOpenedAt)
    }

    class Creator : Parcelable.Creator<OpenedBook> {
        override fun createFromParcel(parcel: Parcel) = OpenedBook(
            id = parcel.readString()!!,
            isbn = parcel.readString()!!,
            title = parcel.readString()!!,
            type = BookType.valueOf(parcel.readString()!!),
            lix = if (parcel.readInt() == 0) null else parcel.readInt(),
            lastOpenedAt = parcel.readSerializable() as DateTime
        )

        override fun newArray(size: Int): Array<OpenedBook?> = arrayOfNulls(size)
    }
}
