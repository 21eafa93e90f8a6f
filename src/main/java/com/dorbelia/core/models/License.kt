/*
 * Holds one license record and moves it between a key plus field map whose dates are Firebase
 * Timestamp values, the in-memory object, and an Android Parcel. fromMap fills missing optional
 * fields with defaults. writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order. Both day counts are fixed from the device clock when the object is built.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import app.coroutines.NotImplementedException
import app.time.toJodaInstant
import org.joda.time.DateTime
import org.joda.time.Days

class License(
        override val id: String,
        override val type: LicenseType,
        override val target: LicenseTarget,
        override val organization: String,
        override val origin: ProviderOrigin,
        override val passedTo: String?,
        override val assignedTo: String?,
        override val priority: Long,
        override val start: DateTime,
        override val end: DateTime,
) : BaseLicense, Parcelable {

    companion object : Mapper {
        const val ID = "id"
        const val TYPE = "type"
        const val TARGET = "target"
        const val ORGANIZATION = "organization"
        const val ORIGIN = "origin"
        const val PASSED_TO = "passed_to"
        const val ASSIGNED_TO = "assigned_to"
        const val PRIORITY = "priority"
        const val START = "start"
        const val END = "end"
        const val ACTIVE = "active"

        override fun toMap(obj: com.dorbelia.core.models.Mappable): Map<String, Any> {
            throw NotImplementedException()
        }

        /**
         * Missing optional strings become empty strings, not null, and an unknown origin falls
         * back to Dorbelia. Priority, type, target, start and end must be present and valid, or
         * the casts and !! throw.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): License {
            // The id comes from the key argument; data[ID] is never read here.
            return License(
                    id = key,
                    organization = (data[ORGANIZATION] as? String) ?: "",
                    origin = ProviderOrigin.from((data[ORIGIN] as? String) ?: "") ?: ProviderOrigin.Dorbelia,
                    assignedTo = (data[ASSIGNED_TO] as? String) ?: "",
                    passedTo = (data[PASSED_TO] as? String) ?: "",
                    priority = data[PRIORITY] as Long,
                    type = LicenseType.from(data[TYPE] as String)!!,
                    start = DateTime((data[START] as Timestamp).toJodaInstant()),
                    end = DateTime((data[END] as Timestamp).toJodaInstant()),
                    target = LicenseTarget.from(data[TARGET] as String)!!
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<License> = Creator()
    }

    /**
     * Inclusive whole-day count from start to now, fixed at construction: on the start day it is 0
     * + 1 = 1, and 36 hours after start it is 1 + 1 = 2.
     */
    val daysPassedOfLicense = Days.daysBetween(start, DateTime()).days + 1
    /**
     * Also fixed at construction and counts the current day: an end 10 full days ahead gives 11,
     * while an end 2 days past gives -2 + 1 = -1.
     */
    val daysRemainingOfLicense = Days.daysBetween(DateTime(), end).days + 1

    override fun describeContents() = 0

    /**
     * This field order is the layout Creator.createFromParcel reads back. passedTo and assignedTo
     * may be null, which writeString accepts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeString(target.name)
        parcel.writeString(organization)
        parcel.writeString(origin.name)
        parcel.writeString(passedTo)
        parcel.writeString(assignedTo)
        parcel.writeLong(priority)
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
    }

    class Creator : Parcelable.Creator<License> {
        /**
         * Reads fields back in writeToParcel's order. Enum names go through valueOf, which throws
         * on an unknown name. passedTo and assignedTo keep any null instead of turning it into an
         * empty string as fromMap does.
         */
        override fun createFromParcel(parcel: Parcel) = License(
                id = parcel.readString()!!,
                type = LicenseType.valueOf(parcel.readString()!!),
                target = LicenseTarget.valueOf(parcel.readString()!!),
                organization = parcel.readString()!!,
                origin = ProviderOrigin.valueOf(parcel.readString()!!),
                passedTo = parcel.readString(),
                assignedTo = parcel.readString(),
                priority = parcel.readLong(),
                start = parcel.readSerializable() as DateTime,
                end = parcel.readSerializable() as DateTime,
        )

        override fun newArray(size: Int): Array<License?> = arrayOfNulls(size)
    }
}
