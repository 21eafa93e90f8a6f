// Stand-in for the product's own backend (Cloud Functions, not served by any registry here): its
// Firestore trigger on the audiobook stats. An entry the app adds to
// users/{uid}/inbound_stats/audiobook/entries (AudiobookStatEntry's map) adds its duration_seconds
// to the day's audiobook totals in users/{uid}/reading_stats/{year}: {day: {audiobook: {...}}}, the
// day being the entry's event_start_time; an entry marked dismiss_reading_stats is kept, not folded.
package com.google.firebase.functions

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirestoreBackend
import com.google.firebase.firestore.SetOptions
import java.text.SimpleDateFormat

internal object StatsTriggers {
    fun register() {
        FirestoreBackend.onCreate("shared/application_data/users/{uid}/inbound_stats/audiobook/entries") { app, params, entry ->
            foldAudiobook(CallContext(app, null), params.getValue("uid"), entry)
        }
    }

    private fun foldAudiobook(c: CallContext, uid: String, entry: Map<String, Any?>) {
        if (entry["dismiss_reading_stats"] == true) return
        val time = entry["event_start_time"] as? Timestamp ?: return
        val day = SimpleDateFormat("yyyy-MM-dd").format(time.toDate())
        val seconds = entry["duration_seconds"].asLong() ?: return
        c.user(uid).collection("reading_stats").document(day.take(4))
            .set(mapOf(day to mapOf("audiobook" to mapOf("duration_seconds" to FieldValue.increment(seconds)))), SetOptions.merge())
        if (seconds > 0) extendStreak(c, uid, day)
    }
}

/**
 * A day with reading extends the reading streak (days in a row) that the app reads from
 * users/{uid}/public_info/general: {reading_streak: {count, valid_until: the last day read, yyyy-MM-dd}}.
 * The day after the last one adds a day, a later day starts a new streak, an earlier one changes nothing.
 */
internal fun extendStreak(c: CallContext, uid: String, day: String) {
    val streak = c.publicInfo(uid).read().get("reading_streak") as? Map<*, *>
    val last = streak?.get("valid_until") as? String
    if (last != null && last >= day) return
    val count = if (last == java.time.LocalDate.parse(day).minusDays(1).toString()) (streak?.get("count").asLong() ?: 0L) + 1 else 1L
    c.publicInfo(uid).set(mapOf("reading_streak" to mapOf("count" to count, "valid_until" to day)), SetOptions.merge())
}
