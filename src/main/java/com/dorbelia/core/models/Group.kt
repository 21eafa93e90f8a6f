/*
 * Builds Group objects from a data map and derives deletion state from the TTL end. The
 * companion's map reads each key and decrypts the description author when an encrypted value and
 * its id are both present. fromMapOrigin wraps map with a fixed origin, while fromMap always uses
 * the Dorbelia origin.
 */
package com.dorbelia.core.models

import androidx.datastore.preferences.core.MutablePreferences
import app.time.toJodaInstant
import com.google.firebase.Timestamp
import android.os.Parcelable
import app.coroutines.NotImplementedException
import kotlinx.parcelize.Parcelize
import app.downloads.decryptString
import app.downloads.toInt
import org.joda.time.Instant
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * Represents a group
 */
@Parcelize
class Group(
    override val id: String,
    val name: String,
    val organization: String?,
    val owners: List<String>,
    val level: Int,
    val description: String,
    val descriptionBy: String? = null,
    val hideStats: Boolean = false,
    val origin: ProviderOrigin = ProviderOrigin.Dorbelia,
    val ttlEnd: Instant? = null
) : Parcelable, Mappable {
    companion object : Mapper {
        // Keys of the properties in the data map
        const val NAME = "name"
        const val ORGANIZATION = "organization"
        const val OWNERS = "owners"
        const val LEVEL = "level"
        const val DESCRIPTION = "description"
        const val DESCRIPTION_BY = "description_by"
        const val HIDE_STATS = "hide_stats"
        const val TTL_END = "ttl_end"

        /**
         * These private keys hold the decryption id and the encrypted author; neither value is
         * stored on Group itself.
         */
        private const val DESCRIPTION_BY_ID = "description_by_id"
        private const val ENCRYPTED_DESCRIPTION_BY = "encrypted_description_by"

        internal fun map(
            data: Map<String, Any?>,
            key: String,
            origin: ProviderOrigin,
            preferences: MutablePreferences? = null
        ): Group {
            val id = data[DESCRIPTION_BY_ID] as? String
            // A missing or non-String name makes this cast throw, so name is the only required
            // field in the map.
            val name = data[NAME] as String
            val organization = data[ORGANIZATION] as? String
            val owners = data[OWNERS] as? List<String> ?: listOf()
            // A null result from toInt becomes level 0.
            val level = data[LEVEL].toInt() ?: 0
            val description = data[DESCRIPTION] as? String ?: ""

            val encryptedDescriptionBy = data[ENCRYPTED_DESCRIPTION_BY] as? String
            // Decryption runs only when both the encrypted author and its id are present. A null
            // here falls back to the plain description_by value.
            val decryptedDescriptionBy = if (encryptedDescriptionBy != null && id != null)
                decryptString(encryptedDescriptionBy, id, preferences) else null
            val descriptionBy = decryptedDescriptionBy ?: data[DESCRIPTION_BY] as? String

            val hideStats = data[HIDE_STATS] as? Boolean ?: false

            // Only a Firebase Timestamp is read; any other type or an absent value leaves ttlEnd
            // null.
            val timestamp = (data[TTL_END] as? Timestamp)?.toJodaInstant()

            return Group(
                key, name, organization, owners, level, description, descriptionBy, hideStats, origin, timestamp
            )
        }

        /**
         * Returns a three-argument loader with the origin fixed, so callers can pass preferences,
         * which fromMap never does.
         */
        fun fromMapOrigin(origin: ProviderOrigin): (data: Map<String, Any?>, key: String, preferences: MutablePreferences?) -> Group {
            return { data: Map<String, Any?>, key: String, preferences: MutablePreferences? ->
                map(data, key, origin, preferences)
            }
        }

        override fun toMap(obj: Mappable): Map<String, Any> {
            throw NotImplementedException()
        }

        /**
         * Always assigns the Dorbelia origin and passes no preferences, so decryption runs
         * without a preference store.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): Group {
            return map(data, key, ProviderOrigin.Dorbelia)
        }
    }

    /**
     * Compares by id alone, so two Groups with the same id but different names are equal here.
     */
    fun equals(other: Group): Boolean {
        return this.id == other.id
    }

    val daysUntilDeletion: Int? get() {
        if (ttlEnd != null) {
            // Counts whole days from now to ttlEnd, truncated, and negative once ttlEnd has
            // passed; for example, 2.5 days ahead gives 2.
            val period = Period(Instant(), ttlEnd, PeriodType.days())
            return period.days
        }
        return null
    }

    /**
     * True whenever a TTL end is set, even if it still lies in the future.
     */
    val isDeleted get() = ttlEnd != null
}
