/*
 * Models a reservation that is read from a keyed map with Firebase Timestamp values and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR must handle the fields in
 * exactly the same order, because a parcel holds no field names. The optional duration uses a
 * presence flag.
 */
package com.dorbelia.core.models

import app.downloads.toDouble
import org.joda.time.format.ISODateTimeFormat
import app.time.toJodaInstant
import com.google.firebase.Timestamp

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Instant

class Reservation(
    override val id: String,
    val uid: String,
    val materialId: String,
    val timestamp: Instant,
    val loanDate: Instant,
    val reservationType: ReservationType,
    val materialType: BookType,
    val wordCount: Long,
    val duration: Double?,
) : Mappable, Parcelable {
    /**
     * Counts the whole days from now until loanDate. A date today or in the past gives slot 1;
     * otherwise the slot is 1 + days / 10 with integer division, so 25 days ahead gives 1 + 2 = 3.
     */
    fun queueSlot(): Int {
        val now = DateTime()
        val x = Days.daysBetween(now, loanDate).days
        return when {
            x > 0 -> 1 + x / 10
            else -> 1
        }
    }

    /**
     * Compares reservations by id only, so two reservations with the same id count as equal
     * whatever their other fields hold.
     */
    fun equals(other: Reservation): Boolean = id == other.id

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(uid)
        out.writeString(materialId)
        // Instants are written as ISO strings, and createFromParcel reads them back with
        // Instant.parse.
        out.writeString(ISODateTimeFormat.dateTime().print(timestamp))
        out.writeString(ISODateTimeFormat.dateTime().print(loanDate))
        out.writeString(reservationType.name)
        out.writeString(materialType.name)
        out.writeLong(wordCount)
        // The 0 or 1 flag goes before the double, so the reader knows whether a double follows.
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(duration)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The constants are the key names that fromMap looks up in the source map.
     */
    companion object : Mapper {
        const val UID = "uid"
        const val MATERIAL_ID = "material_id"
        const val TIMESTAMP = "timestamp"
        const val LOAN_DATE = "loan_date"
        const val TYPE = "type"
        const val MATERIAL_TYPE = "material_type"
        const val WORD_COUNT = "word_count"
        const val DURATION = "duration"

        override fun toMap(obj: Mappable): Map<String, Any> {
            throw NotImplementedError()
        }

        /**
         * The id comes from the key, not from the data. A missing or wrongly typed field falls
         * back to a default: empty strings, Instant.EPOCH, ReservationType.Reservation or
         * BookType.Unknown.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): Reservation {
            return Reservation(
                id = key,
                uid = data[UID] as? String ?: "",
                materialId = data[MATERIAL_ID] as? String ?: "",
                timestamp = data[TIMESTAMP]?.let { it as? Timestamp }?.toJodaInstant() ?: Instant.EPOCH,
                loanDate = data[LOAN_DATE]?.let { it as? Timestamp }?.toJodaInstant() ?: Instant.EPOCH,
                reservationType = (data[TYPE] as? String)?.let { ReservationType.from(it) }
                    ?: ReservationType.Reservation,
                materialType = (data[MATERIAL_TYPE] as? String)?.let { BookType.from(it) }
                    ?: BookType.Unknown,
                wordCount = data[WORD_COUNT] as? Long ?: 100000,
                duration = data["duration_seconds"].toDouble()
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {
            override fun createFromParcel(parcel: Parcel): Reservation {
                // The reads follow the write order exactly. A null string for id, uid, materialId
                // or either enum name throws.
                return Reservation(
                    id = parcel.readString()!!,
                    uid = parcel.readString()!!,
                    materialId = parcel.readString()!!,
                    timestamp = Instant.parse(parcel.readString()),
                    loanDate = Instant.parse(parcel.readString()),
                    reservationType = ReservationType.valueOf(parcel.readString()!!),
                    materialType = BookType.valueOf(parcel.readString()!!),
                    wordCount = parcel.readLong(),
                    duration = if (parcel.readInt() == 0) null else parcel.readDouble(),
                )
            }

            override fun newArray(size: Int): Array<Reservation?> = arrayOfNulls(size)
        }
    }
}
