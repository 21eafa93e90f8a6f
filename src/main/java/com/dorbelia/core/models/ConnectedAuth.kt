package com.dorbelia.core.models

import androidx.datastore.preferences.core.MutablePreferences
import android.os.Parcelable
import app.downloads.decryptString
import kotlinx.parcelize.Parcelize

/**
 * @property email The email found in the record, decrypted with the supplied key.
 * @property id The unique id for the record.
 * @property authProvider The type of auth type the record represents.
 */
@Parcelize
data class ConnectedAuth(
    val email: String,
    val id: String,
    val authProvider: AuthProvider,
) : Parcelable {

    companion object {
        private const val EMAIL = "email"
        private const val ID = "id"

        /**
         * A record without a string id yields null; a missing email becomes an empty string
         * instead of dropping the record.
         */
        fun from(
            data: Map<*, *>?,
            authProvider: AuthProvider,
            key: String,
            preferences: MutablePreferences? = null
        ): ConnectedAuth? = data?.let { map ->
            val email = (map[EMAIL] as? String)
                ?.let { decryptString(it, key, preferences) }
                ?: ""
            (map[ID] as? String)?.let { id ->
                ConnectedAuth(
                    email,
                    id,
                    authProvider
                )
            }
        }
    }
}
