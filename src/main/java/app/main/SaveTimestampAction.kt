package app.main

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import org.joda.time.DateTime

class SaveTimestampAction(
    private val session: Preferences,
    private val dataStore: Preferences.Key<String>,
) {
    // Records the current time under dataStore
    suspend fun run(): MutablePreferences {
        // Formats the current moment as the string that SessionExpiryCheck later parses back with
        // DateTime.parse.
        val timestamp = DateTime().toString()
        return session.toMutablePreferences().apply {
            set(dataStore, timestamp)
        }
    }
}
