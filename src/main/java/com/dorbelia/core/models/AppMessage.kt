/*
 * Holds a text message with the instant it was created and carries it across Android parcels.
 * CREATOR rebuilds a message by reading the string and then the serialized Instant, in the same
 * order writeToParcel writes them. fromMap builds a message from a key/value map.
 */
package com.dorbelia.core.models

import com.google.firebase.Timestamp
import android.os.Parcel
import android.os.Parcelable
import org.joda.time.Instant
import app.time.toJodaInstant

class AppMessage(
    val message: String,
    val created: Instant
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeSerializable(created)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "AppMessage(message=$message created=$created)"
    }

    class Creator : Parcelable.Creator<AppMessage> {
        /**
         * The message is asserted non-null, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel): AppMessage =
            AppMessage(parcel.readString()!!, parcel.readSerializable() as Instant)
        override fun newArray(size: Int): Array<AppMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppMessage> = Creator()

        fun fromMap(data: Map<String, Any?>): AppMessage {
            // If "created" is missing or is not a Timestamp, the current instant is used.
            return AppMessage(
                data["message"] as String,
                (data["created"] as? Timestamp)?.toJodaInstant() ?: Instant()
            )
        }
    }
}
