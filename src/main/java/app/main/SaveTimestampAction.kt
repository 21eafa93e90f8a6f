package app.main

import org.joda.time.DateTime

class SaveTimestampAction(
    private val session: C2.b_2,
    private val dataStore: C2.e_2,
) {
    // Records the current time under dataStore
    suspend fun run(): C2.b_2 {
        // Formats the current moment as the string that SessionExpiryCheck later parses back with
        // DateTime.parse.
        val timestamp = wd.t_2.E.d(DateTime())
        return session.f().apply {
            e(dataStore, timestamp)
        }
    }
}
