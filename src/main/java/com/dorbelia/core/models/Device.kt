/*
 * Represents one device with its last-used time, name and type, parsed from a stored map. Any
 * failure is reported to Crashlytics and yields null instead of throwing.
 */
package com.dorbelia.core.models

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.time.toJodaInstant
import com.google.firebase.Timestamp
import org.joda.time.Instant

class Device(val id: String,
             val lastUsed: Instant,
             val name: String,
             val type:DeviceType
) {

    companion object {
        const val ID = "id"
        const val LAST_USED = "last_used"
        const val NAME = "name"
        const val TYPE = "type"

        /**
         * The id and last_used must be present with the right types, or the cast throws; the name
         * defaults to empty and unknown types become Invalid.
         */
        fun fromMap(data: Map<*, *>): Device? {
            try {
                return Device(
                    data[ID] as String,
                    (data[LAST_USED] as Timestamp).toJodaInstant(),
                    data[NAME] as? String ?: "",
                    (data[TYPE] as? String)?.let { DeviceType.from(it) } ?: DeviceType.Invalid

                )
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                return null
            }
        }
    }
}
