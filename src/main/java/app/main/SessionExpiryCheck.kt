/*
 * Enforces a 60-day lifetime on the encrypted DataStore, measured from a timestamp under
 * timestampKey. check reads that key once: when present and more than 60 days old, it clears every
 * entry. When absent, it stores the current time through SaveTimestampAction.
 */
package app.main

import app.downloads.RetryingFlow
import app.downloads.cryptoDataStore
import com.dorbelia.library.App
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime

class SessionExpiryCheck(
    private val application: App,
    private val timestampKey: Preferences.Key<String>,
) {
    suspend fun check() {
        val storedTimestamp = RetryingFlow(
            application
                .cryptoDataStore
                .data,
            timestampKey,
            1,
        ).first() as String?

        if (storedTimestamp != null) {
            // Example: a stamp written on day 0 expires at day 60; a check on day 61 clears the
            // store, stamp included, so the next check writes a fresh stamp.
            val storedDate = DateTime.parse(storedTimestamp)
            val expiryDate = storedDate.plusDays(60)

            val now = System.currentTimeMillis()

            // The stored timestamp has expired
            if (expiryDate.millis < now) {
                val tag = SessionExpiryCheck::class.java.simpleName
                val className = application.javaClass.simpleName
                storedDate.toString()

                application
                    .cryptoDataStore
                    .edit { it.clear() }
            }
        } else {
            application.cryptoDataStore.updateData { preferences ->
                SaveTimestampAction(preferences, timestampKey).run()
            }
        }
    }
}
