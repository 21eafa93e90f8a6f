/*
 * Builds the DataStore update that stamps the current time into a mutable copy of the given
 * preferences.
 */
package app.main

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import org.joda.time.DateTime

class SaveTimestampAction(
    private val preferences: Preferences,
    private val timestampKey: Preferences.Key<String>,
) {
    // Records the current time under timestampKey
    suspend fun run(): MutablePreferences {
        // Joda's toString gives an ISO-8601 form that DateTime.parse reads back in
        // SessionExpiryCheck.
        val timestamp = DateTime().toString()
        return preferences.toMutablePreferences().apply {
            set(timestampKey, timestamp)
        }
    }
}
