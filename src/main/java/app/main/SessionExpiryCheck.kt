package app.main

import app.downloads.RetryingFlow
import app.downloads.cryptoDataStore2
import com.dorbelia.library.App
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime

class SessionExpiryCheck(
    private val application: App,
    private val dataStore: Preferences.Key<String>,
) {
    suspend fun check() {
        val storedTimestamp = RetryingFlow(
            application
                .cryptoDataStore2
                .data,
            dataStore,
            1,
        ).first() as String?

        if (storedTimestamp != null) {
            val storedDate = DateTime.parse(storedTimestamp)
            // Expiry is the stored date plus 60 units, as computed by o; the entry counts as
            // expired once that moment is before now.
            val expiryDate = storedDate.o(60)

            val now = System.currentTimeMillis()

            // The stored timestamp has expired
            if (expiryDate.millis < now) {
                val tag = App.initialValue
                val className = application.tag
                storedDate.toString()

                // Expired entries are cleared through the store with key 2; no new timestamp is
                // saved here, so the next check finds none and starts over.
                application
                    .cryptoDataStore2
                    .a(AttributeKey(2, null))
            }
        } else {
            // With no timestamp yet, the current time is saved so later checks have a starting
            // point.
            application.cryptoDataStore2.a { session ->
                SaveTimestampAction(session, dataStore).run()
            }
        }
    }
}
