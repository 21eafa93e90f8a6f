/*
 * Holds a session's uid, platform and version and turns them into a map keyed by the constants
 * below.
 */
package com.dorbelia.core.models

import com.google.firebase.Timestamp

class UserSession(
    val uid: String,
    val platform: String,
    val version: String,
) {
    companion object {
        const val UID = "uid"
        const val PLATFORM = "platform"
        const val VERSION = "version"
        const val TIMESTAMP = "timestamp"

        /**
         * Each call stamps the current time, so the map's time is not held by the session.
         */
        fun toMap(userSession: UserSession) = mapOf(
            UID to userSession.uid,
            PLATFORM to userSession.platform,
            VERSION to userSession.version,
            TIMESTAMP to Timestamp.now()
        )
    }
}
