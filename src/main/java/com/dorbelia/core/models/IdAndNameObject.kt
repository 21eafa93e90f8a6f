/*
 * Builds an id and name pair from an untyped map.
 */
package com.dorbelia.core.models

import com.google.firebase.crashlytics.FirebaseCrashlytics

class IdAndNameObject(
    val id: String, val name: String
) {


    companion object {
        /**
         * A missing or non-String id or name makes a cast throw; the exception is reported to
         * Crashlytics and null is returned.
         */
        fun fromMap(data: Map<*, *>): IdAndNameObject? {
            return try {
                val id = data["id"] as String
                val name = data["name"] as String
                IdAndNameObject(id, name)
            } catch (e: Exception) {
                e.message
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }
    }

}
